package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import e5.c_2;

import events.AuthWechatAppEvent;

import controller.ApiController;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;

public class FetchLoginMobileJob extends Job {

    ApiController fytvController;
    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    private String appVersion;
    private String vcode;
    private String itc;
    private String mobile;

    private final int id = latestJobId.incrementAndGet();

    public FetchLoginMobileJob() {
        super(new Params(Priority.DEFAULT).g("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        AuthWechatAppResponse response = fytvController.loginMobile(mobile, vcode, itc, appVersion);
        c_2.c().i(new AuthWechatAppEvent(response));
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
