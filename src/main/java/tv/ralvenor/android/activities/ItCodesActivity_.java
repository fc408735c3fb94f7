/*
 * Extends ItCodesActivity to obtain its category job, bind its header view, and show the country
 * fragment once the layout is in place. onCreate makes this activity's notifier current while
 * initJobAndInject registers the activity and fetches the job. It then restores the previous
 * notifier before setting the layout. setContentView fires onViewChanged, which binds headView and
 * only then calls showCountryFragment. ItCodesIntentBuilder starts the activity.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.jobs.FetchCategoryBibleJob_;
import tv.ralvenor.android.views.HeadView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;

public final class ItCodesActivity_
    extends ItCodesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    /**
     * Must run while injector is current, since registration goes to the current notifier; the job
     * is obtained before super.onCreate runs.
     */
    private void initJobAndInject(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.fetchCategoryJob = FetchCategoryBibleJob_.getInstance_(this, null);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        headView = ((HeadView) viewFinder.internalFindViewById(R.id.headView));
        // Called on every layout change. The fragment check in showCountryFragment keeps repeat
        // calls from adding another fragment, while the title is set each time.
        showCountryFragment();
    }

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be reinstated after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initJobAndInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set last, after registration, so the notification reaches this activity.
        setContentView(R.layout.activity_it_codes);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Fires onViewChanged for this activity, which binds views against the new layout.
        injector.notifyViewChanged(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Creates an intentBuilder for the {@link ItCodesActivity} component.
     */
    public static ItCodesIntentBuilder createIntentBuilder(Context context) {
      return new ItCodesIntentBuilder(context);
    }

    /**
     * Finds a view of this activity by id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched view type fails where the result is assigned.
        return ((T)(findViewById(id)));
    }

    /**
     * Intent builder for the {@link ItCodesActivity} component.
     *
     * @see #createIntentBuilder
     */
    public static class ItCodesIntentBuilder
        extends ActivityIntentBuilder<ItCodesIntentBuilder>
    {

        private Fragment fragment;

        public ItCodesIntentBuilder(Context context) {
            super(context, tv.ralvenor.android.activities.ItCodesActivity_.class);
        }

        /**
         * Starts the activity for a result, through the fragment when one is set.
         */
        @Override
        public PostActivityStarter startForResult(final int reqCode) {
            // When a fragment is set, it receives the result instead of the context.
            if ((fragment)!= null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                        ((Activity) context),
                        intent, reqCode, lastOptions);
                } else {
                    // Without an Activity context no result can come back, so reqCode is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
