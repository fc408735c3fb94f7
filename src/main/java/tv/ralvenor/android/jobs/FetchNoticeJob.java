/*
 * Background queue job that fetches notices through the controller, replaces the notice store's
 * contents when any came back, then posts a NoticeEvent. The controller field is filled by the
 * FetchNoticeJob_ subclass, not here.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.NoticeEvent;

import stores.NoticeStore;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.Notice;

public class FetchNoticeJob extends Job {
    FytvController fytvController;
    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchNoticeJob() {
        super(new Params(Priority.HIGH_PRIORITY).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        NoticeStore store = NoticeStore.getInstance();
        List<Notice> notices = fytvController.fetchNotices();
        // A null or empty result keeps the stored notices; clear runs before save so the store
        // ends up holding only the new list.
        if (notices != null && notices.size() > 0){
            store.clear();
            store.save(notices);
        }
        // Posted whether or not anything was saved, so listeners learn the fetch finished either
        // way.
        EventBus.getDefault().post(new NoticeEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // An exception cancels the job without retry, and no event is posted then.
        return RetryConstraint.CANCEL;
    }
}
