/*
 * Fetches play URLs for one movie id through FytvController.getPlayUrls, stores a non-empty result
 * in the shared PlayUrlCache and then posts an empty CdnPlayUrlEvent. The event carries no data,
 * so subscribers read the URLs from the cache. Set movid and appVersion first; an unset movid
 * stays 0.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import events.CdnPlayUrlEvent;

import controller.FytvController;

import data.PlayUrlCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.PlayUrlNew;

public class FetchNewPlayUrlsJob
    extends Job
{
    private final static AtomicInteger latestJobId = new AtomicInteger(0);
    FytvController fytvController;
    private String appVersion;
    private long movid;

    private final int id = latestJobId.incrementAndGet();

    public FetchNewPlayUrlsJob() {
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onRun() {
        // only the most recently created job of this type runs
        if (id != latestJobId.get()) {
            return;
        }
        PlayUrlCache playUrlCache = PlayUrlCache.getInstance();
        List<PlayUrlNew> list = fytvController.getPlayUrls(movid, appVersion);
        // A null or empty result leaves the cache untouched, but the event is still posted, so
        // listeners must cope with finding no new entries.
        if (list != null && list.size() > 0) {
            playUrlCache.putAll(list);
        }
        EventBus.getDefault().post(new CdnPlayUrlEvent());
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


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMovid(long movid) {
        this.movid = movid;
    }
}
