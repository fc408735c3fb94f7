/*
 * Lists site notices in a grid. setupViews sets up the adapter, sets the progress bar's flag,
 * queues a FetchNoticeJob and subscribes to bus events. Notices are read from NoticeStore on the
 * first onResume and again on each NoticeEvent, either at once or, if the screen is not in the
 * foreground, at the next resume. openNotice shows the given notice's title as a toast.
 */
package tv.ralvenor.android.activities;

import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import java.util.List;

import events.NoticeEvent;
import events.NoticeUpdateEvent;

import stores.NoticeStore;

import tv.ralvenor.android.utils.ToastUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Notice;
import tv.ralvenor.android.jobs.FetchNoticeJob;
import tv.ralvenor.android.jobs.FetchNoticeJob_;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.ProgressBarCircular;

import adapters.NoticeAdapter;

import de.greenrobot.event.EventBus;
import tv.ralvenor.android.utils.ViewUtils;

public class NoticeActivity
    extends BaseFYTVActivity
{

    GridView gridView;
    HeadView headView;
    ProgressBarCircular progressBar;
    /**
     * Starts true so the first resume loads; it is set again when a NoticeEvent arrives while the
     * screen is in the background.
     */
    private boolean needsRefresh = true;
    private NoticeAdapter adapter;
    FetchNoticeJob fetchNoticeJob;
    JobManager jobManager;

    public void onEventMainThread(NoticeUpdateEvent event) {
    }

    public void onEventMainThread(NoticeEvent event) {
        refreshIfNeeded();
    }

    // Reloads now when in the foreground, otherwise on the next resume
    private void refreshIfNeeded() {
        if (isInForeground()) {
            loadNotices();
        } else {
            needsRefresh = true;
        }
    }

    void setupViews() {
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        adapter = new NoticeAdapter(getLayoutInflater());
        gridView.setAdapter(adapter);

        headView.setTitle("站内公告");
        progressBar.setBackgroundColor(getResources().getColor(R.color.material_deep_teal_500));
        // The progress bar is flagged false here and true only by bindNotices after a non-empty
        // list, so an empty store leaves it as set here.
        ViewUtils.hide(progressBar, false);
        jobManager.addJobInBackground(FetchNoticeJob_.getInstance_(this));
        EventBus.getDefault().register(this);
    }

    void loadNotices() {
        List<Notice> list = NoticeStore.getInstance().getAll();
        bindNotices(list);
    }

    void bindNotices(List<Notice> list) {
        adapter.setItems(list);
        // With an empty list the items are cleared and the progress bar is left as it was.
        if (list.size() > 0) {
            ViewUtils.hide(progressBar, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The first resume may find the store still empty; a later NoticeEvent reloads it.
            loadNotices();
            needsRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure to unregister is swallowed, so onDestroy completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable localThrowable) {
        }
    }

    void openNotice(Notice notice) {
        ToastUtils.show(this, notice.getTitle());
    }

}
