/*
 * Deletes one note both locally and on the server as a job in the "fetch-movies" group. The local
 * NoteVideo2 is found by video id plus url id, while the server request uses the note id, so
 * callers must set all three along with the token and app version. The server's reply is posted
 * inside an ErrorEvent.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.ErrorEvent;

import data.NoteStore;

import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchDeleteNotePadJob extends Job {

    FytvController fytvController;

    private String token;

    private String appVersion;

    private int noteId;

    private int videoId;

    /**
     * Together with videoId, this selects the local note; it is not sent to the server.
     */
    private int urlId;

    public FetchDeleteNotePadJob(){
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
        // Any failure cancels rather than retries the job.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() {
        NoteVideo2 noteVideo = NoteStore.getInstance().find(videoId, urlId);
        if(null!=noteVideo){
            // The local note is removed before the server is asked. A thrown server call therefore
            // leaves the local copy deleted with no event posted.
            noteVideo.delete();
        }
        SyncFavoriteResponse response = fytvController.deleteNotePad(token, noteId, appVersion);
        EventBus.getDefault().post(new ErrorEvent(response));
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrlId(int urlId) {
        this.urlId = urlId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
