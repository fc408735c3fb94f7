/*
 * Queued job that requests one note pad detail, chosen by tid and urlid, from
 * FytvController.notePadDetail with a token and app version, and posts the NotePadDetailResponse
 * in a NotePadDetailEvent. Callers fill the fields through the setters before adding the job; the
 * int ids stay 0 if left unset. Older instances skip the request once a newer one exists, and
 * errors cancel the job without a retry.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.NotePadDetailEvent;

import controller.FytvController;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.NotePadDetailResponse;

public class FetchNotePadDetailJob extends Job {

    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    private final int id = latestJobId.incrementAndGet();
    private int tid;
    private int urlid;

    private String token;
    private String appVersion;

    FytvController fytvController;

    public FetchNotePadDetailJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        // The arguments go in the order token, tid, urlid, appVersion; both ids are ints, so the
        // compiler would not catch them being swapped.
        NotePadDetailResponse response = fytvController.notePadDetail(token, tid, urlid, appVersion);
        EventBus.getDefault().post(new NotePadDetailEvent(response));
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

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getTid() {
        return tid;
    }

    public void setUrlid(int urlid) {
        this.urlid = urlid;
    }

    public int getUrlid() {
        return urlid;
    }
}
