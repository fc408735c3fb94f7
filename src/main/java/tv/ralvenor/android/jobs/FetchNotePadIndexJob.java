package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import e5.c_2;

import events.NotePadIndexEvent;

import controller.ApiController;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.NotePadResponse;

public class FetchNotePadIndexJob extends Job {

    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    private final int id = latestJobId.incrementAndGet();
    private String token;
    private String appVersion;
    private int page;
    ApiController fytvController;


    public FetchNotePadIndexJob() {
        super(new Params(Priority.DEFAULT).g("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        NotePadResponse response = fytvController.notePadIndex(token, page, appVersion);
        c_2.c().i(new NotePadIndexEvent(response));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return RetryConstraint.f;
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
