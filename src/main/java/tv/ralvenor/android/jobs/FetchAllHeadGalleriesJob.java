/*
 * Loads the head galleries from the controller and replaces the contents of the shared
 * HeadGalleryCache with them. It then posts a FetchAllHeadGalleriesEvent with no data, so
 * listeners read the cache. Only the newest instance runs, through the static counter. The token
 * comes from the stored login and the version from setAppVersion.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAllHeadGalleriesEvent;

import cache.HeadGalleryCache;

import prefs.LoginPrefs;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.HeadGallery;

public class FetchAllHeadGalleriesJob extends Job {

    /**
     * Incremented by each construction, so only the job holding the latest value passes the check
     * in onRun.
     */
    private static final AtomicInteger instanceSequence = new AtomicInteger(0);
    private final int id = instanceSequence.incrementAndGet();
    FytvController fytvController;
    LoginPrefs loginPrefs;
    private String appVersion;

    public FetchAllHeadGalleriesJob() {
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

        HeadGalleryCache cache = HeadGalleryCache.getInstance();
        // The token is read from the stored login when the job runs, so a login change between
        // queuing and running is picked up.
        List<HeadGallery> headGalleries = fytvController.getHeadGalleries(loginPrefs.token().get(), appVersion);
        // The cache is cleared and refilled only on a non-empty result. For example, a null or
        // empty list keeps the previous galleries, and the event is still posted.
        if(headGalleries!=null && headGalleries.size()>0){
            cache.clear();
            cache.saveAll(headGalleries);
        }

        EventBus.getDefault().post(new FetchAllHeadGalleriesEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
