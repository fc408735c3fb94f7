/*
 * Extends HotVideoActivity to bind its grid and header views once the layout is set, send grid
 * clicks to openVideoDetail, and move loading work between threads. onCreate makes this activity's
 * own notifier current, registers the activity with it, and then restores the previous notifier.
 * The later setContentView fires onViewChanged, which finds the views and calls setupAdapter.
 * loadVideosAsync runs the inherited loader on a background thread, and showVideos hands the list
 * back to the UI thread. HotVideoIntentBuilder starts this activity, with or without a request
 * code.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import java.util.List;

import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;

public final class HotVideoActivity_
    extends HotVideoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView fires this notifier; it holds this activity as a listener once injectFields
     * has run while it was current.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Either lookup yields null when the layout has no such id; only videoGrid is null-checked
        // before use below.
        videoGrid = ((GridView) viewFinder.internalFindViewById(R.id.gridview));
        headView = ((HeadView) viewFinder.internalFindViewById(R.id.headView));
        if (videoGrid != null) {
            videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item at the clicked position is cast to Video, so the grid's
                    // adapter must hold Video items.
                    openVideoDetail(((Video) parent.getAdapter().getItem(position)));
                }

            });
        }
        // Runs after the fields above are assigned, so setupAdapter can rely on the views being
        // bound.
        setupAdapter();
    }

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in injectFields adds to whichever notifier is current, so
        // injector must be installed first and the previous one put back afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after the previous notifier is restored still reaches injector,
        // because the overrides below notify it directly; this is what triggers onViewChanged.
        setContentView(R.layout.activity_latest_videos);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every layout change re-runs onViewChanged, which rebinds the views and calls
        // setupAdapter again.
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
     * Registers this activity for view change callbacks.
     */
    private void injectFields(Bundle savedInstanceState)  {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Creates an intentBuilder for the {@link HotVideoActivity} component.
     */
    public static HotVideoIntentBuilder createIntentBuilder(Context context) {
      return new HotVideoIntentBuilder(context);
    }

    @Override
    void loadVideosAsync() {
        // The task has no delay, so the inherited loader runs off the UI thread straight away.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HotVideoActivity_.super.loadVideosAsync();
                } catch (Throwable e) {
                    // A loader failure goes to the process-wide default handler instead of ending
                    // silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showVideos(final List<Video> videos) {
        // Posts the inherited display step to the UI thread with no delay, so the background
        // loader can call it; videos is final so the runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HotVideoActivity_.super.showVideos(videos);
            }

        }
        , 0L);
    }

    /**
     * Finds a view of this activity by id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned, not here.
        return ((T)(findViewById(id)));
    }

    /**
     * Intent builder for the {@link HotVideoActivity} component.
     *
     * @see #createIntentBuilder
     */
    public static class HotVideoIntentBuilder
        extends ActivityIntentBuilder<HotVideoIntentBuilder>
    {

        private Fragment fragment;

        public HotVideoIntentBuilder(Context context) {
          super(context, tv.ralvenor.android.activities.HotVideoActivity_.class);
        }

        /**
         * Starts the activity for a result, through the fragment when one is set.
         */
        @Override
        public PostActivityStarter startForResult(final int reqCode) {
            // A set fragment takes precedence, so the result is delivered to that fragment.
            if ((fragment)!= null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                        ((Activity) context),
                        intent, reqCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is started plainly and reqCode is dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
