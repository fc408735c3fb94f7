/*
 * Supplies WebViewActivity's collaborators and extras, binds its views and launches it through a
 * fluent builder. onCreate fills the fields with a per-instance Injector swapped in, restores the
 * previous injector, then sets the activity_webview layout. Every setContentView overload passes
 * this activity to the injector. bindViews attaches the button to notifyJsCallback and finishes
 * with setupWebView, which reads the extras-backed fields, so those must be filled first.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.PlayerSession;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.jobs.FetchAboutJob_;
import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.views.HeadView;

public final class WebViewActivity_
    extends WebViewActivity
    implements ViewFinder, ViewBinder
{

    private final Injector viewInjector = new Injector();
    private final Map<Class<?> , Object> componentCache = new HashMap<Class<?> , Object>();

    private void initialize(Bundle savedInstanceState) {
        urlProvider = new PlayerSession(this);
        Injector.register(this);
        fetchAboutJob = FetchAboutJob_.getInstance_(this, null);
        readIntentExtras();
    }

    /**
     * Fields change only for keys that are present. "urlLink" is passed through
     * AppUtils.absoluteUrl before becoming currentUrl, and "urlName" becomes the title. A
     * replacement Intent passed to setIntent is read the same way.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("urlLink")) {
                currentUrl = AppUtils.absoluteUrl(extras_.getString("urlLink"));
            }
            if (extras_.containsKey("hideHeader")) {
                hideHeader = extras_.getBoolean("hideHeader");
            }
            if (extras_.containsKey("urlName")) {
                title = extras_.getString("urlName");
            }
        }
    }

    /**
     * The button listener is attached only when the layout holds that id. setupWebView runs last
     * because it configures and loads webView and sets headView's title, so both must be bound
     * first.
     */
    @Override
    public void bindViews(ViewFinder finder) {
        webView = ((WebView) finder.findView(R.id.webview));
        headView = ((HeadView) finder.findView(R.id.headView));
        View view_button = finder.findView(R.id.button);
        if (view_button!= null) {
            view_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WebViewActivity_.this.notifyJsCallback();
                }

            }
            );
        }
        setupWebView();
    }

    /**
     * The layout is set last, once initialize has filled the fields and the previous injector is
     * back in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousViewInjector = Injector.swap(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousViewInjector);
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.inject(this);
    }

    public static WebViewActivity_ .WebViewIntentBuilder intentBuilder(Context context) {
        return new WebViewActivity_ .WebViewIntentBuilder(context);
    }

    public static WebViewActivity_ .WebViewIntentBuilder intentBuilder(Fragment fragment) {
        return new WebViewActivity_ .WebViewIntentBuilder(fragment);
    }

    @Override
    public <T extends View> T findView(int id) {
        return ((T) findViewById(id));
    }

    public static class WebViewIntentBuilder
        extends ActivityIntentBuilder<WebViewActivity_ .WebViewIntentBuilder>
    {

        private Fragment fragment;

        public WebViewIntentBuilder(Context context) {
            super(context, WebViewActivity_.class);
        }

        /**
         * Same routing as the detail screen's builder. A fragment launches first, then an Activity
         * context launches with the options, and any other context gets a plain startActivity
         * without a request code.
         */
        @Override
        public IntentResult startForResult(int code) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, code);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, code, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

        public WebViewIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), WebViewActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The builder setters write the keys readIntentExtras reads: url writes "urlLink", title
         * writes "urlName", and hideHeader writes "hideHeader".
         */
        public WebViewActivity_ .WebViewIntentBuilder hideHeader(boolean hideHeader) {
            return super.putBoolean("hideHeader", hideHeader);
        }

        public WebViewActivity_ .WebViewIntentBuilder url(String urlLink) {
            return super.putString("urlLink", urlLink);
        }

        public WebViewActivity_ .WebViewIntentBuilder title(String urlName) {
            return super.putString("urlName", urlName);
        }

        public WebViewActivity_ .WebViewIntentBuilder fromHome(boolean fromHome) {
            return super.putBoolean("fromHome", fromHome);
        }

    }

}
