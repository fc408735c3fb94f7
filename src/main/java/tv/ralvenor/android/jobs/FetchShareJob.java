/*
 * Queue job that requests share data for a movie, url and category and posts the reply in a
 * ShareEvent. The type, ids and appVersion come from the setters; the token is read from the login
 * preferences when the job runs. Only the newest built instance makes the call, and an exception
 * cancels the job without retry.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.ShareEvent;

import prefs.LoginPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.ShareResponse;

public class FetchShareJob extends Job {
    FytvController fytvController;
    LoginPrefs loginPrefs;

    private String type;
    /**
     * Ids left unset stay at 0 and are sent as 0.
     */
    private long movid;
    private long urlid;
    private long catid;
    private String appVersion;
    private String token;

    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchShareJob() {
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
        // The token comes from LoginPrefs at run time, so a token stored between queuing and
        // running is the one sent.
        ShareResponse resp = fytvController.fetchShare(
                loginPrefs.token().get(),
                type,
                movid,
                urlid,
                catid,
                appVersion
        );

        // Posted as returned, with no status check.
        EventBus.getDefault().post(new ShareEvent(resp));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMovid(long movid) {
        this.movid = movid;
    }

    public void setUrlid(long urlid) {
        this.urlid = urlid;
    }

    public void setCatid(long catid) {
        this.catid = catid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
