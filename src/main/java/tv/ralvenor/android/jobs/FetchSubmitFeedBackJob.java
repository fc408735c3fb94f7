/*
 * Queue job that sends user feedback text and contact details with the app version and the stored
 * login token, then posts the server reply in a FeedBackEvent. Only the most recently built
 * instance sends; an exception cancels the job with no retry and no event.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FeedBackEvent;

import prefs.LoginPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.FeedBackResponse;

public class FetchSubmitFeedBackJob extends Job {
    FytvController fytvController;
    LoginPrefs loginPrefs;


    private String content;
    private String appVersion;
    private String contact;
    private String token;


    private final static AtomicInteger idCounter = new AtomicInteger(0);
    /**
     * Shared by all instances of this class, including FetchSubmitFeedBackJob_ ones, since their
     * construction runs this initializer too.
     */
    private final int id = idCounter.incrementAndGet();

    public FetchSubmitFeedBackJob() {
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

        // Content, appVersion and contact come from the setters and are null if unset; the token
        // is read from LoginPrefs here.
        FeedBackResponse resp =  fytvController.submitFeedBack(loginPrefs.token().get(),content,appVersion,contact);
        EventBus.getDefault().post(new FeedBackEvent(resp));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
