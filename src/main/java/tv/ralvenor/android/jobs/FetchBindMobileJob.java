/*
 * Background job that sends a mobile number, verification code, itc value, token and app version
 * to the controller's bindMobile call, then posts the result as a BindMobileEvent. All values come
 * from the setters, which are meant to be called before the job runs. Nothing is checked here, so
 * unset values reach the controller as null.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.BindMobileEvent;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchBindMobileJob extends Job {
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * Counter value taken at construction; onRun compares it with the latest value, so only the
     * newest instance of this class calls the controller.
     */
    private final int id = FetchBindMobileJob.instanceCounter.incrementAndGet();

    FytvController fytvController;

    private String mobile;
    private String vcode;
    private String itc;
    private String token;
    private String appVersion;

    public FetchBindMobileJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchBindMobileJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        // The result is typed as SyncFavoriteResponse and passed into the event unchanged, null
        // included if the controller returns null.
        SyncFavoriteResponse response = fytvController.bindMobile(mobile, vcode, itc, token, appVersion);
        EventBus.getDefault().post(new BindMobileEvent(response));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A thrown exception cancels the job instead of retrying it, so the event is never posted.
        return RetryConstraint.CANCEL;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setItc(String itc) {
        this.itc = itc;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
