/*
 * Saves a note for a video through the controller and posts the reply as a FetchAddNotePadEvent. A
 * positive note id edits that note; any other id adds a new note. Both paths post the same event
 * type. The token, version, note and, for edits, the id are set before queuing. A failure cancels
 * the job without retry and without an event.
 */
package tv.ralvenor.android.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import de.greenrobot.event.EventBus;

import events.FetchAddNotePadEvent;

import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.rest.model.AddNotePadRequest;
import tv.ralvenor.android.rest.model.EditNotePadRequest;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchAddNotePadJob extends Job {

    FytvController fytvController;

    private String token;
    private String appVersion;
    private NoteVideo2 noteVideo;
    /**
     * Stays 0 when setNoteId is never called, which sends the job down the add path. Any value of
     * 0 or below also adds rather than edits.
     */
    private int noteId;

    public FetchAddNotePadJob() {
        super(new Params(Priority.NORMAL).groupBy("fetch-movies"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // an existing note id means edit, otherwise a new note is added
        if(noteId>0){
            // An edit carries the id plus content, title and subtitle. The video's movid and urlid
            // are not sent on this path.
            EditNotePadRequest noteRequest = new EditNotePadRequest();
            noteRequest.setId(noteId);
            noteRequest.setContent(noteVideo.getContent());
            noteRequest.setTitle(noteVideo.getTitle());
            noteRequest.setSubtitle(noteVideo.getSubtitle());
            SyncFavoriteResponse data = fytvController.editNotePad(token, noteRequest, appVersion);
            EventBus.getDefault().post(new FetchAddNotePadEvent(data));
        }
        else{
            // A new note is linked to its video by passing the movid as the tid.
            AddNotePadRequest noteRequest = new AddNotePadRequest();
            noteRequest.setTid(noteVideo.getMovid());
            // A missing urlid is sent as 0. For example, a null urlid gives 0, while 7 gives 7.
            noteRequest.setUrlid(noteVideo.getUrlid()==null?0:noteVideo.getUrlid());
            noteRequest.setContent(noteVideo.getContent());
            noteRequest.setTitle(noteVideo.getTitle());
            noteRequest.setSubtitle(noteVideo.getSubtitle());
            SyncFavoriteResponse data = fytvController.addNotePad(token, noteRequest , appVersion);
            EventBus.getDefault().post(new FetchAddNotePadEvent(data));
        }

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The setter's name differs from the field it fills, so callers must use setNoteVideo2.
     */
    public void setNoteVideo2(NoteVideo2 noteVideo) {
        this.noteVideo = noteVideo;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }
}
