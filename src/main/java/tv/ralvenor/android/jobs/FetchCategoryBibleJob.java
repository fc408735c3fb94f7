/*
 * Background job that loads the category list from the controller and posts it as a
 * CategoryBibleEvent. The token sent is read from the injected LoginPrefs at run time, and
 * appVersion comes from its setter, which must be called before the job runs.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.CategoryBibleEvent;

import prefs.LoginPrefs;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.CategoryBibleResponse;

public class FetchCategoryBibleJob extends Job {
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id = FetchCategoryBibleJob.instanceCounter.incrementAndGet();

    FytvController fytvController;

    private String token;
    private String appVersion;

    /**
     * Injected by the subclass; its token is read inside onRun rather than at construction.
     */
    LoginPrefs loginPrefs;

    public FetchCategoryBibleJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchCategoryBibleJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        // The list goes into the event exactly as returned, so an empty or null result reaches
        // subscribers unchanged.
        ArrayList<CategoryBibleResponse> responses = fytvController.getCategoryBible(loginPrefs.token().get(), appVersion);

        EventBus.getDefault().post(new CategoryBibleEvent(responses));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Failures are not retried; the job is cancelled and no event is posted.
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
