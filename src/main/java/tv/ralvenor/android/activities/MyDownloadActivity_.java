/*
 * Subclass that completes MyDownloadActivity. During onCreate it installs its own Injector,
 * registers itself, runs the parent's onCreate, restores the previous injector and then sets the
 * download layout. Each setContentView variant passes the activity to its injector once the
 * content exists, and bindViews looks up the header view and calls setupHeader. The nested builder
 * and the intentFor factories create intents that target this subclass.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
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

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.views.HeadView;

public final class MyDownloadActivity_ extends MyDownloadActivity implements ViewFinder, ViewBinder {
    private final Injector injector = new Injector();
    private final Map<Class<?>, Object> components = new HashMap<>();

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // setupHeader runs right after the lookup, so it sees headView as found in the current
        // layout; that is null if the id is not in it.
        headView = (HeadView) viewFinder.findView(R.id.headView);
        setupHeader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injector.swap returns the injector that was current. It is kept so it can be restored
        // after the parent's onCreate, which leaves this instance's injector installed only for
        // that window.
        Injector old_ = Injector.swap(this.injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(old_);
        // The layout is set last, after the previous injector is back; the overrides below still
        // inject through this instance's own injector field.
        setContentView(R.layout.activity_my_download);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.inject(this);
    }

    private void injectFields(Bundle bundle) {
        Injector.register(this);
    }

    public static DownloadActivityBuilder intentFor(Context context) {
        return new DownloadActivityBuilder(context);
    }

    public static DownloadActivityBuilder intentFor(Fragment fragment) {
        return new DownloadActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public static class DownloadActivityBuilder extends ActivityIntentBuilder<DownloadActivityBuilder> {
        private Fragment fragment;

        public DownloadActivityBuilder(Context context) {
            super(context, MyDownloadActivity_.class);
        }

        public DownloadActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyDownloadActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public IntentResult startForResult(int i) {
            // A fragment launch goes through the fragment so the result comes back to it.
            // Otherwise an Activity context gets the request code and options, and any other
            // context falls back to a plain startActivity, where both are dropped.
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.options);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new IntentResult(this.context);
        }
    }
}
