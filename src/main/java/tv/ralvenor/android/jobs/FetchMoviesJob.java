/*
 * Job for one category id that the queue holds until a network is available and runs in the shared
 * "fetch-movies" group. Only the newest instance gets past the id check, and a throwable from
 * onRun cancels the job with no retry.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import cache.MovieCache;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchMoviesJob extends Job {

    private static final AtomicInteger latestJobId = new AtomicInteger(0);

    private final int id = latestJobId.incrementAndGet();

    /**
     * Set at construction; no setter changes it.
     */
    private int categoryId;

    public FetchMoviesJob(int categoryId) {
        super(new Params(Priority.MOVIE_LIST).requireNetwork().groupBy("fetch-movies"));
        this.categoryId = categoryId;
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }

        MovieCache.getInstance();
        throw null;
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
}
