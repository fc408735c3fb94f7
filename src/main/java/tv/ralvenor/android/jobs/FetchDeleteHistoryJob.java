/*
 * Deletes one watch-history entry, first from the local HistoryStore by video id and then on the
 * server by history id, in the "fetch-movies" queue group. The setters must fill in the token, app
 * version and both ids before the job runs; unset ids stay 0. The server reply is posted on the
 * EventBus inside an ErrorEvent.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.ErrorEvent;

import data.HistoryStore;

import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchDeleteHistoryJob extends Job {

    FytvController fytvController;

    private String token;

    private String appVersion;

    private int historyId;

    private int videoId;

    public FetchDeleteHistoryJob(){
        super(new Params(Priority.DEFAULT).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int reason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A throwable cancels the job at once and never retries it, so no ErrorEvent is posted for
        // that run.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() {
        RecentVideo recentVideo = HistoryStore.getInstance().findRecentVideo(videoId);
        if(null!=recentVideo){
            // The local delete runs before the network call, so it holds even if deleteHistory
            // then throws.
            recentVideo.delete();
        }
        SyncFavoriteResponse response = fytvController.deleteHistory(token, historyId, appVersion);
        EventBus.getDefault().post(new ErrorEvent(response));
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
