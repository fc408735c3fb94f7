/*
 * Binds a notice grid screen to the activity_latest_videos layout and splits notice loading across
 * threads. onCreate registers the activity with its own view notifier and gets the fetch job.
 * Setting the layout then fires onViewChanged, which looks up the grid, header and progress views,
 * sends item clicks to openNotice and calls setupViews. loadNotices is moved onto a background
 * thread and bindNotices is posted to the UI thread, so notices bound from the background load
 * reach the views on the main thread.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralvenor.video.R;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.Notice;
import tv.ralvenor.android.jobs.FetchNoticeJob_;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.ProgressBarCircular;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class NoticeActivity_
    extends NoticeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate while injector is the current notifier, so the registration lands
     * on this activity's notifier. The job is set here so it already exists when setupViews runs
     * after the layout is set.
     */
    private void initJobs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.fetchNoticeJob = FetchNoticeJob_.getInstance_(this, null);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Each lookup returns null when the layout lacks that id; only the grid is null-checked
        // before use.
        this.gridView = ((GridView) finder.internalFindViewById(R.id.gridview));
        this.headView = ((HeadView) finder.internalFindViewById(R.id.headView));
        this.progressBar = ((ProgressBarCircular) finder.internalFindViewById(R.id.progressBarCircular));
        if (this.gridView!= null) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // The adapter must hold Notice items, otherwise this cast throws on click.
                    openNotice(((Notice) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initJobs(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before the layout is set. setContentView notifies
        // injector directly, so the notification still reaches this activity.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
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
    void loadNotices() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NoticeActivity_.super.loadNotices();
                } catch (Throwable exception) {
                    // Forwarding to the default handler makes a failure in the background task
                    // surface like any uncaught exception instead of being lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    // posts the base implementation to the UI thread
    @Override
    void bindNotices(final List<Notice> notices) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NoticeActivity_.super.bindNotices(notices);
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

}
