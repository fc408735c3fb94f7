/*
 * Records one played item in the history through the controller and posts the reply as a
 * FetchAddHistoryEvent. The caller sets the token, version and recent video first. The job runs in
 * the shared "fetch-movies" group and is cancelled on failure with no retry and no event.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAddHistoryEvent;

import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchAddHistoryJob extends Job {

    FytvController fytvController;

    private String token;
    private String appVersion;

    private RecentVideo recentVideo;

    public FetchAddHistoryJob() {
        super(new Params(Priority.NORMAL).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    /**
     * Sends movid, urlid, a media type and the last play position. For example, an audio item
     * stopped at 90000 is sent with type 2 and time 90, and a non-audio item with type 1.
     */
    @Override
    public void onRun() {
        // type 2 for audio, 1 otherwise; play time is sent in seconds
        SyncFavoriteResponse data = fytvController.addHistory(token, recentVideo.getMovid(), recentVideo.getUrlid(), recentVideo.getIsaudio()?2:1,
                recentVideo.getLastplaytime()/1000, appVersion);
        EventBus.getDefault().post(new FetchAddHistoryEvent(data));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any failure ends the job at once, and the empty onCancel means listeners get no event
        // for it.
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRecentVideo(RecentVideo recentVideo) {
        this.recentVideo = recentVideo;
    }
}
