/*
 * Fetches the about data from the controller on the job queue and posts it to subscribers as a
 * FetchAboutEvent. A static counter stamps each new instance so that only the newest one makes the
 * request. The token and version are set before the job is queued. A failed run is cancelled
 * without retry, and the cancel path posts an event carrying null so listeners still hear back.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAboutEvent;

import prefs.LoginPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.AboutResponse;

public class FetchAboutJob extends Job {

    /**
     * Shared by every instance, and each construction increments it, so its value is always the id
     * of the latest job built. A job built later, even one never queued, makes every earlier job
     * skip its work.
     */
    private static final AtomicInteger instanceSequence = new AtomicInteger(0);
    private final int id = instanceSequence.incrementAndGet();
    private String token;
    private String appVersion;

    FytvController fytvController;
    LoginPrefs loginPrefs;

    public FetchAboutJob() {
        super(new Params(Priority.NORMAL).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // only the most recently created job of this type does the work
        if (id != instanceSequence.get()) {
            return;
        }
        // A token set through setToken wins. Otherwise the stored login token is read at run time,
        // not when the job was created.
        String token = this.token != null ? this.token : loginPrefs.token().get();
        AboutResponse data = fytvController.getAbout(token, appVersion);
        EventBus.getDefault().post(new FetchAboutEvent(data));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Reached after any throwable, since retries are refused. Listeners get a FetchAboutEvent
        // with null data instead of no event at all.
        EventBus.getDefault().post(new FetchAboutEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
