/*
 * Queue job that submits an error report built by the caller as a FeedBackErrorRequest, along with
 * the app version and the token from the login preferences, and posts the server reply in a
 * FeedBackErrorEvent. The login preferences and controller are supplied by
 * FetchSubmitFeedBackErrorJob_.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FeedBackErrorEvent;

import prefs.LoginPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.FeedBackErrorRequest;
import tv.ralvenor.android.rest.model.FeedBackErrorResponse;

public class FetchSubmitFeedBackErrorJob extends Job {
    FytvController fytvController;
    LoginPrefs loginPrefs;

    private String appVersion;

    private FeedBackErrorRequest feedBackErrorRequest;

    private String token;


    private final static AtomicInteger idCounter = new AtomicInteger(0);
    private final int id = idCounter.incrementAndGet();

    public FetchSubmitFeedBackErrorJob() {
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

        // Request and appVersion are null if their setters were not called; the token is read
        // fresh from LoginPrefs.
        FeedBackErrorResponse resp =  fytvController.submitFeedBackError(loginPrefs.token().get(),appVersion,feedBackErrorRequest);
        EventBus.getDefault().post(new FeedBackErrorEvent(resp));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFeedBackErrorRequest(FeedBackErrorRequest feedBackErrorRequest) {
        this.feedBackErrorRequest = feedBackErrorRequest;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
