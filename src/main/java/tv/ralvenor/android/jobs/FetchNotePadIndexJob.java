/*
 * Queued job that loads one page of the note pad index through FytvController.notePadIndex with a
 * token, page number and app version, then posts the NotePadResponse in a NotePadIndexEvent. Only
 * the newest instance runs, so a page 2 job created before the page 1 job has run drops the page 1
 * request, and no event comes for page 1.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.NotePadIndexEvent;

import controller.FytvController;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.NotePadResponse;

public class FetchNotePadIndexJob extends Job {

    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    private final int id = latestJobId.incrementAndGet();
    private String token;
    private String appVersion;
    /**
     * Stays 0 unless setPage is called, and is passed to the controller unchanged.
     */
    private int page;
    FytvController fytvController;


    public FetchNotePadIndexJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        NotePadResponse response = fytvController.notePadIndex(token, page, appVersion);
        EventBus.getDefault().post(new NotePadIndexEvent(response));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return RetryConstraint.CANCEL;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
