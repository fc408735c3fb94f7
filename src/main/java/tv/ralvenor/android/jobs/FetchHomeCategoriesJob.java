/*
 * Refreshes the home categories. The job fetches them through the controller, replaces
 * HomeCategoryStore's contents with them, and then posts a HomeCategoriesLoadedEvent that carries
 * no data. Only the most recently built job of this class does the work.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.HomeCategoriesLoadedEvent;

import stores.HomeCategoryStore;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.HomeCategory;

public class FetchHomeCategoriesJob extends Job {

    /**
     * Shared by all instances. Example: if two jobs are built, it reads 2, and the first returns
     * early.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    private final int id;

    FytvController fytvController;

    public FetchHomeCategoriesJob(){
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
        id = idCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int reason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type does its work
        if (id != idCounter.get()) {
            return;
        }
        HomeCategoryStore store = HomeCategoryStore.getInstance();
        List<HomeCategory> results = fytvController.fetchHomeCategories();
        // Clearing happens only right before a save, so a null or empty result keeps the previous
        // categories in the store.
        if (null != results && results.size()>0) {
            store.clear();
            store.save(results);
        }
        // This is posted whether or not the store changed, so it does not tell listeners that new
        // data arrived.
        EventBus.getDefault().post(new HomeCategoriesLoadedEvent());
    }
}
