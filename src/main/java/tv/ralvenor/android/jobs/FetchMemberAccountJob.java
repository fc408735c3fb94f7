/*
 * Queued job that asks FytvController.memberAccount for the account behind a token and posts the
 * result in a MemberAccountEvent. The result uses the AuthWechatAppResponse type but goes out in
 * its own event, not the login event. Only the newest instance makes the request, and a failure
 * cancels the job with nothing posted.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.MemberAccountEvent;

import controller.FytvController;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;

public class FetchMemberAccountJob
    extends Job
{


    /**
     * Static, so one counter covers all instances of this class and its subclass, while each job
     * class shown here keeps its own counter.
     */
    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    FytvController fytvController;

    private String appVersion;
    private String token;
    private final int id = latestJobId.incrementAndGet();

    public FetchMemberAccountJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        AuthWechatAppResponse response = fytvController.memberAccount(token, appVersion);
        EventBus.getDefault().post(new MemberAccountEvent(response));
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
}
