/*
 * Binds the header view for the two-tab notice screen and provides an intent builder for starting
 * it from a fragment. onCreate registers the activity with its own view notifier before the base
 * onCreate runs. The base onCreate sets the layout, which fires onViewChanged to find the header
 * and show the first tab's title.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeadView;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;

public final class NoticeNewActivity_
    extends NoticeNewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    @Override
    public void onViewChanged(final HasViews finder) {
        this.headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        setDefaultTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration has to happen before super.onCreate, because the base class sets its layout
        // there and that triggers the notification at once.
        injectInstance(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made later, outside this activity,
        // from landing on this activity's injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    private void injectInstance(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the found view, or a
        // ClassCastException appears at the assignment.
        return ((T)findViewById(id));
    }

    public static NoticeNewActivity_ .NoticeNewIntentBuilder intentBuilder(Fragment fragment) {
        return new NoticeNewActivity_ .NoticeNewIntentBuilder(fragment);
    }

    public static class NoticeNewIntentBuilder
        extends ActivityIntentBuilder<NoticeNewActivity_ .NoticeNewIntentBuilder>
    {

        private Fragment _fragment;

        public NoticeNewIntentBuilder(Fragment fragment) {
            // Takes the host activity from the fragment, so the fragment must be non-null and
            // attached when the builder is created.
            super(fragment.getActivity(), NoticeNewActivity_ .class);
            _fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment. Otherwise an Activity context
            // starts for a result with any stored options, and any other context starts the
            // activity without a result.
            if (_fragment!= null) {
                _fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
