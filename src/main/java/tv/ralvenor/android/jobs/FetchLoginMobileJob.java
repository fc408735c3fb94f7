/*
 * Queued job that sends a mobile number, vcode, itc and app version to FytvController.loginMobile
 * and posts the returned AuthWechatAppResponse in an AuthWechatAppEvent. All four setters and the
 * controller must be filled before the queue runs it, because onRun reads them without checks.
 * Only the most recently constructed instance calls the controller. A throwable from that call
 * cancels the job, and onCancel posts nothing, so subscribers get no event.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.AuthWechatAppEvent;

import controller.FytvController;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;

public class FetchLoginMobileJob extends Job {

    FytvController fytvController;
    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    private String appVersion;
    private String vcode;
    private String itc;
    private String mobile;

    /**
     * Taken once at construction from the class-wide counter, so building a second job before the
     * first runs makes the first skip its request.
     */
    private final int id = latestJobId.incrementAndGet();

    public FetchLoginMobileJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        AuthWechatAppResponse response = fytvController.loginMobile(mobile, vcode, itc, appVersion);
        EventBus.getDefault().post(new AuthWechatAppEvent(response));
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

    public void setItc(String itc) {
        this.itc = itc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
