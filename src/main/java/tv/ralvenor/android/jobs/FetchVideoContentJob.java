/*
 * Job that loads the video content for one movie id through the controller and stores it in the
 * shared ContentCache unless it carries error code 1. It then posts a VideoContentEvent with no
 * payload, so subscribers read the content from the cache.
 */
package tv.ralvenor.android.jobs;

import controller.FytvController;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.VideoContentEvent;

import cache.ContentCache;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.VideoContent;

public class FetchVideoContentJob
    extends Job
{

    private final static AtomicInteger idSequence = new AtomicInteger(0);
    FytvController fytvController;
    
    private final int id;

    private long movid;

    public FetchVideoContentJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
        id = idSequence.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Skips the run unless this is the newest job of this class, judged by the
        // constructor-assigned ids.
        if (id != idSequence.get()) {
            return;
        }

        ContentCache cache = ContentCache.getInstance();
        VideoContent vc = fytvController.getVideoContent(movid);
        if (vc != null) {
            // The null test comes first so the error is not unboxed when absent; error null or 2
            // is cached, error 1 is not.
            if (vc.getError() == null || vc.getError() != 1) {
                cache.put(vc);
            }
        }
        // Posted even when nothing was cached.
        EventBus.getDefault().post(new VideoContentEvent());
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    /**
     * Without this call movid stays 0.
     */
    public void setMovid(long movid) {
        this.movid = movid;
    }
}
