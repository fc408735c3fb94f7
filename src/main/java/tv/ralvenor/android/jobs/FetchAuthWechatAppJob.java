/*
 * Background job that swaps a WeChat code for a token and openid when a code is set, then calls
 * the controller's authWechatApp and posts the result as an AuthWechatAppEvent on the default
 * EventBus. Callers set either a code, or an access token and openid, plus the app version, before
 * the job runs. Both branches end in the same auth call and post. Only the most recently
 * constructed instance of this class does any work.
 */
package tv.ralvenor.android.jobs;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.AuthWechatAppEvent;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.reflect.TypeToken;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;
import tv.ralvenor.android.rest.model.WechatAccessTokenResponse;

public class FetchAuthWechatAppJob extends Job {
    /**
     * The job queue runs jobs that share a group name one at a time, so this job is serialized
     * with every other job in "fetch-movies".
     */
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * Each construction takes the next counter value. For example, building two jobs gives ids 1
     * and 2 with the counter at 2, so only the second one passes the check in onRun.
     */
    private final int id = FetchAuthWechatAppJob.instanceCounter.incrementAndGet();

    /**
     * Assigned by the subclass's injectFields_ and must be in place before onRun calls it.
     */
    FytvController fytvController;

    private String code;
    private String access_token;
    private String openid;
    private String appVersion;


    public FetchAuthWechatAppJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchAuthWechatAppJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        // A non-empty code takes priority, and any access_token or openid set through the setters
        // is ignored in this branch.
        if (!TextUtils.isEmpty(code)) {
            String accessTokenResponse = fytvController.requestAccessToken(code);

            // Gson returns null for a null or empty body, which is replaced below by an empty
            // response so the auth call still runs with that object's default getters.
            WechatAccessTokenResponse wechatAccessTokenResponse = new Gson().fromJson(accessTokenResponse, new TypeToken<WechatAccessTokenResponse>() {
            }.getType());
            if (wechatAccessTokenResponse == null) {
                wechatAccessTokenResponse = new WechatAccessTokenResponse();
            }

            AuthWechatAppResponse response = fytvController.authWechatApp(wechatAccessTokenResponse.getAccess_token(), wechatAccessTokenResponse.getOpenid(), appVersion);

            EventBus.getDefault().post(new AuthWechatAppEvent(response));


        } else {
            // Without a code, the token and openid supplied through the setters are passed on
            // directly.
            AuthWechatAppResponse response = fytvController.authWechatApp(access_token, openid, appVersion);

            EventBus.getDefault().post(new AuthWechatAppEvent(response));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any exception ends the job with no retry, and no event is posted for that run.
        return RetryConstraint.CANCEL;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
