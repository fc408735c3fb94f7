/*
 * Category job in its own "fetch-category" group whose onRun returns after the newest-instance
 * check without further work.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchCategoryJob extends Job {
    private static final String GROUP = "fetch-category";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id = FetchCategoryJob.instanceCounter.incrementAndGet();

    public FetchCategoryJob() {
        // requireNetwork keeps the job queued while the device is offline. The CATEGORY priority
        // and separate group mean it is not serialized behind "fetch-movies" jobs.
        super(new Params(Priority.CATEGORY).requireNetwork().groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchCategoryJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job instead of scheduling a retry.
        return RetryConstraint.CANCEL;
    }
}
