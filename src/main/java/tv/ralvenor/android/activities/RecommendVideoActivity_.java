/*
 * Wires the recommended-video grid to its layout and moves its loading between threads. onCreate
 * creates the player session and fetch job and registers with the activity's own view notifier.
 * Setting activity_latest_videos then fires onViewChanged, which binds the grid, header and
 * progress views, sends clicks to openVideo and calls setupViews. loadVideos runs on a background
 * thread and showVideos is posted to the UI thread, so the cache read started from onResume ends
 * with an adapter update on the main thread. An intent builder starts the screen from any Context.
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

import java.util.HashMap;
import java.util.Map;

import prefs.PlayerSession;

import tv.ralvenor.android.RecommendVideo;
import tv.ralvenor.android.jobs.FetchAllRecommendVideosJob_;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.ProgressBarCircular;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;

public final class RecommendVideoActivity_
    extends RecommendVideoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate while injector is the current notifier, so the registration
     * reaches this activity's notifier. fetchJob is also set before setupViews queues it with the
     * job manager.
     */
    private void initDependencies(Bundle savedInstanceState) {
        this.dataHelper = new PlayerSession(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.fetchJob = FetchAllRecommendVideosJob_.getInstance_(this, null);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.gridView = ((GridView) finder.internalFindViewById(R.id.gridview));
        this.headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        this.progressBar = ((ProgressBarCircular) finder.internalFindViewById(R.id.progressBarCircular));
        if (this.gridView!= null) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // The adapter must hold RecommendVideo items, otherwise this cast throws on
                    // click.
                    openVideo(((RecommendVideo) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // setupViews calls methods on all three views, so it relies on the layout providing each
        // id.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Set after the previous notifier is restored. setContentView notifies injector directly,
        // so onViewChanged still reaches this activity.
        setContentView(R.layout.activity_latest_videos);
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

    // runs the base implementation on a background thread
    @Override
    void loadVideos() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RecommendVideoActivity_.super.loadVideos();
                } catch (Throwable exception) {
                    // Forwarding to the default handler makes a failure in the cache read surface
                    // like any uncaught exception instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    // posts the base implementation to the UI thread
    @Override
    void showVideos(final List<RecommendVideo> videos) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Posting to the UI thread lets the adapter and spinner be updated even when
                // showVideos is called from the background load.
                RecommendVideoActivity_.super.showVideos(videos);
            }

        }
        , 0L);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the found view, or a
        // ClassCastException appears at the assignment.
        return ((T)findViewById(id));
    }

    public static RecommendVideoActivity_ .RecommendVideoIntentBuilder intentBuilder(Context context) {
        return new RecommendVideoActivity_ .RecommendVideoIntentBuilder(context);
    }

    public static class RecommendVideoIntentBuilder
        extends ActivityIntentBuilder<RecommendVideoActivity_ .RecommendVideoIntentBuilder>
    {

        private Fragment _fragment;

        public RecommendVideoIntentBuilder(Context context) {
            super(context, RecommendVideoActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment. Otherwise an Activity context
            // starts for a result with any stored options, and any other context, such as an
            // application context, can only start the activity without a result.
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
