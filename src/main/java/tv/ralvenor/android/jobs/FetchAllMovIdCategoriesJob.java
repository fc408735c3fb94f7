/*
 * Loads all movid-to-category entries from the controller into the shared MovIdCategoryCache,
 * replacing what it held. It then posts a FetchAllMovIdCategoriesEvent with no data, so listeners
 * read the cache. Only the newest instance runs, through the static counter.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAllMovIdCategoriesEvent;

import cache.MovIdCategoryCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.MovIdCategory;

public class FetchAllMovIdCategoriesJob extends Job {

    /**
     * Incremented by each construction, so it always holds the id of the latest job built. Older
     * jobs return from onRun without fetching.
     */
    private static final AtomicInteger instanceSequence = new AtomicInteger(0);
    private final int id = instanceSequence.incrementAndGet();
    FytvController fytvController;

    public FetchAllMovIdCategoriesJob() {
        super(new Params(Priority.NORMAL).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // only the most recently created job of this type does the work
        if (id != instanceSequence.get()) {
            return;
        }

        MovIdCategoryCache cache = MovIdCategoryCache.getInstance();
        List<MovIdCategory> videoCategories = fytvController.getAllMovIdCategories();
        // Clears and saves only when entries came back. A null or empty reply keeps the old cache,
        // and the event is still posted.
        if(videoCategories!=null && videoCategories.size()>0){
            cache.clear();
            cache.saveAll(videoCategories);
        }

        EventBus.getDefault().post(new FetchAllMovIdCategoriesEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A failure cancels the job with no retry, and the empty onCancel posts nothing.
        return RetryConstraint.CANCEL;
    }
}
