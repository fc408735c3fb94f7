/*
 * Sets up AgentWebViewActivity from the intent that launched it. onCreate reads the urlLink,
 * urlName and hideHeader extras and creates the player prefs and about job while its own Injector
 * is swapped in, then sets the web view layout. bindViews finds the holder, the header and an
 * optional button, wires the button to onButtonClick, then shows the page. setIntent reads the
 * extras again, and IntentBuilder writes the urlLink and urlName keys that readExtras looks for.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import tv.ralvenor.android.views.HeadView;

public final class AgentWebViewActivity_
    extends AgentWebViewActivity
    implements ViewFinder, ViewBinder
{

    private final Injector viewInjector = new Injector();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initComponents, including the first readExtras, runs while viewInjector is swapped in.
        // The previous injector comes back after super.onCreate.
        Injector previousInjector = Injector.swap(viewInjector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        // The extras are read before the layout is set, so showWebView, which bindViews calls,
        // already has urlLink, urlName and hideHeader.
        setContentView(R.layout.activity_agent_webview);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.inject(this);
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

    @Override
    public void setIntent(Intent newIntent) {
        // The fields follow the new intent, but a key missing from it keeps the old value, and the
        // page already shown is not rebuilt here.
        super.setIntent(newIntent);
        readExtras();
    }

    private void initComponents(Bundle savedInstanceState) {
        configStore = new PlayerSession(this);
        Injector.register(this);
        fetchAboutJob = FetchAboutJob_.getInstance_(this, null);
        readExtras();
    }

    private void readExtras() {
        // With no extras, urlLink and urlName stay null and hideHeader stays false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is checked on its own, so an absent extra never overwrites a field with a
            // default.
            if (extras_.containsKey("urlLink")) {
                urlLink = extras_.getString("urlLink");
            }
            if (extras_.containsKey("hideHeader")) {
                hideHeader = extras_.getBoolean("hideHeader");
            }
            if (extras_.containsKey("urlName")) {
                urlName = extras_.getString("urlName");
            }
        }
    }

    @Override
    public <T extends View> T findView(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void bindViews(ViewFinder provider) {
        webviewHolder = provider.findView(R.id.webviewHolder);
        headView = ((HeadView) provider.findView(R.id.headView));
        // The button is optional; if the layout has no R.id.button, no listener is set.
        View button = provider.findView(R.id.button);
        if (button != null) {
            button.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AgentWebViewActivity_.this.onButtonClick();
                    }
                }
            );
        }
        // showWebView uses headView and the extras, so it runs after both are in place.
        showWebView();
    }

    public static AgentWebViewActivity_.IntentBuilder createBuilder(Context context) {
        return new AgentWebViewActivity_.IntentBuilder(context);
    }

    public static AgentWebViewActivity_.IntentBuilder createBuilder(Fragment supportFragment) {
        return new AgentWebViewActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AgentWebViewActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            // A plain Context is enough for a normal start. For startForResult to get a result
            // back, that context must be an Activity.
            super(context, AgentWebViewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context is the fragment's current activity.
            super(fragment.getActivity(), AgentWebViewActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // Starting through the fragment sends the result back to that fragment.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code is dropped.
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

        public AgentWebViewActivity_.IntentBuilder url(String url) {
            // The value is stored under urlLink, the key readExtras checks, and becomes the page
            // WebViewFragment loads.
            return super.putString("urlLink", url);
        }

        public AgentWebViewActivity_.IntentBuilder urlName(String urlName) {
            // The value is stored under urlName, which readExtras reads and showWebView puts in
            // the header title.
            return super.putString("urlName", urlName);
        }

    }

}
