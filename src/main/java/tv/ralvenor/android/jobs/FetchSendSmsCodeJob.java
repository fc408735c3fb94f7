/*
 * Queue job that asks the server to send an SMS code to the set mobile number and posts the
 * response in a SendSmsCodeEvent. Mobile, itc and appVersion must be set before the job runs; the
 * controller comes from FetchSendSmsCodeJob_.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.SendSmsCodeEvent;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.SendSmsCodeResponse;

public class FetchSendSmsCodeJob extends Job {
    FytvController fytvController;

    private String itc;
    private String mobile;
    private String appVersion;

    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchSendSmsCodeJob() {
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

        // Arguments go in mobile, itc, appVersion order, unlike the field order; the response is
        // posted without a status check.
        SendSmsCodeResponse resp =  fytvController.requestSmsCode(mobile,itc,appVersion);
        EventBus.getDefault().post(new SendSmsCodeEvent(resp));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setItc(String itc) {
        this.itc = itc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
