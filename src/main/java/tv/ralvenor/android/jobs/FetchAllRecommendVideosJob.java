/*
 * Loads the recommended videos from the controller into the shared RecommendVideoCache, then posts
 * a FetchAllRecommendVideosEvent with no data, so listeners read the cache. Only the newest
 * instance runs, through the static counter. Unlike the other cache jobs here, the cache is not
 * cleared before saving.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAllRecommendVideosEvent;

import cache.RecommendVideoCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.RecommendVideo;

public class FetchAllRecommendVideosJob extends Job {

    /**
     * Incremented by each construction, so only the job holding the latest value passes the check
     * in onRun.
     */
    private static final AtomicInteger instanceSequence = new AtomicInteger(0);
    private final int id = instanceSequence.incrementAndGet();
    FytvController fytvController;

    public FetchAllRecommendVideosJob() {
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

        RecommendVideoCache cache = RecommendVideoCache.getInstance();
        List<RecommendVideo> recommendVideos = fytvController.getRecommendVideos();
        // A null or empty reply saves nothing, but the event below is still posted.
        if(recommendVideos!=null && recommendVideos.size()>0){
            cache.saveAll(recommendVideos);
        }

        EventBus.getDefault().post(new FetchAllRecommendVideosEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A failure cancels the job with no retry, and no event is posted, since onCancel is
        // empty.
        return RetryConstraint.CANCEL;
    }
}
