/*
 * Network-bound queue job that obtains the PlayUrlLoader singleton if no newer instance of this
 * class has been built; an exception cancels it without retry.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import data.PlayUrlLoader;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchPlayUrlsJob extends Job {
    private String movId;

    private final static AtomicInteger idCounter = new AtomicInteger(0);
    /**
     * Each construction takes the next value of the class-wide counter, so only the newest
     * instance matches it at run time: with jobs 1 and 2 built, job 1 sees 2 and returns.
     */
    private final int id = idCounter.incrementAndGet();

    public FetchPlayUrlsJob(String movId) {
        // requireNetwork holds the job in the queue until a connection is present.
        super(new Params(Priority.PLAY_URLS_PRIORITY).requireNetwork().groupBy("fetch-palyUrls"));
        this.movId = movId;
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

        PlayUrlLoader.getInstance();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
