/*
 * Adds one video to the favorites through the controller and posts the reply as a
 * FetchAddFavoriteEvent. The token, version and video must be set before the job runs. The job
 * shares the "fetch-movies" group with the other fetch jobs, so the queue runs them one at a time
 * in order.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAddFavoriteEvent;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchAddFavoriteJob extends Job {

    FytvController fytvController;

    private String token;
    private String appVersion;

    private FavoriteVideo favoriteVideo;

    public FetchAddFavoriteJob() {
        super(new Params(Priority.NORMAL).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Only the video's movid is sent. If this call or the lookup throws, the job is cancelled
        // and, because onCancel is empty, no event is posted.
        SyncFavoriteResponse data = fytvController.addFavorite(token, favoriteVideo.getMovid(), appVersion);
        EventBus.getDefault().post(new FetchAddFavoriteEvent(data));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No throwable is retried: the job is cancelled after its first failed run.
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFavoriteVideo(FavoriteVideo favoriteVideo) {
        this.favoriteVideo = favoriteVideo;
    }
}
