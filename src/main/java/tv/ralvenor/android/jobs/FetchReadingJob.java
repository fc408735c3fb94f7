/*
 * Queue job that fetches reading data through the controller and posts it in a ReadingEvent,
 * skipping the call if a newer instance of this class has been built. An exception cancels it
 * without retry; the controller is supplied by FetchReadingJob_.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.ReadingEvent;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.ReadingResponse;

public class FetchReadingJob extends Job {
    FytvController fytvController;

    private String appVersion;
    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchReadingJob() {
        super(new Params(Priority.HIGH_PRIORITY).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Skip if a newer job of this type has been created since.
        if (id != idCounter.get()) {
            return;
        }
        // No status check is made here: the response is posted as returned, so listeners handle
        // error responses themselves.
        ReadingResponse resp =  fytvController.fetchReading();

        EventBus.getDefault().post(new ReadingEvent(resp));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
