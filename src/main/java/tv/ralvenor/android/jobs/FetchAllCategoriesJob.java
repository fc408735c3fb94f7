/*
 * Loads every category from the controller into the shared CategoryCache, then posts a
 * FetchAllCategoriesEvent. The event carries no data, so listeners read the cache. A static
 * counter lets only the newest instance run. needRefresh decides whether the new categories
 * replace the cached ones or are saved on top of them.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAllCategoriesEvent;

import cache.CategoryCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.Category;

public class FetchAllCategoriesJob extends Job {

    /**
     * Incremented by each construction, so it always holds the id of the latest job built. Every
     * older job sees a mismatch in onRun and returns.
     */
    private static final AtomicInteger instanceSequence = new AtomicInteger(0);
    private final int id = instanceSequence.incrementAndGet();
    FytvController fytvController;
    private boolean needRefresh;

    public FetchAllCategoriesJob() {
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

        CategoryCache cache = CategoryCache.getInstance();
        List<Category> categories = fytvController.getAllCategories();
        // A null or empty result leaves the cache untouched, even when needRefresh is set, and the
        // event is still posted.
        if(categories!=null && categories.size()>0){
            // Clearing comes before saving, so a refresh replaces the old entries rather than
            // mixing with them.
            if(needRefresh) {
                cache.clear();
            }
            cache.saveAll(categories);
        }

        EventBus.getDefault().post(new FetchAllCategoriesEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
