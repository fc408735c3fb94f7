/*
 * Deletes one favorite both locally and on the server, as a job in the "fetch-movies" queue group.
 * Callers set the token, app version, favorite id and video id before queuing. onRun drops the
 * matching local FavoriteVideo, asks the controller to delete it on the server, and posts the
 * reply wrapped in an ErrorEvent.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.ErrorEvent;

import data.FavoriteStore;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchDeleteFavoriteJob extends Job {

    /**
     * Package-private so FetchDeleteFavoriteJob_ can assign it. It stays null if this class is
     * built directly.
     */
    FytvController fytvController;

    private String token;

    private String appVersion;

    private int favoriteId;

    private int videoId;

    public FetchDeleteFavoriteJob(){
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
        // Any throwable from onRun cancels the job with no retry, and then the empty onCancel
        // runs.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() {
        FavoriteVideo favoriteVideo = FavoriteStore.getInstance().findFavorite(videoId);
        if(null!=favoriteVideo){
            // The local removal happens before the server call. If that call throws, the job is
            // cancelled but the local favorite is already gone.
            favoriteVideo.delete();
        }
        SyncFavoriteResponse response = fytvController.deleteFavorite(token, favoriteId, videoId, appVersion);
        EventBus.getDefault().post(new ErrorEvent(response));
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
