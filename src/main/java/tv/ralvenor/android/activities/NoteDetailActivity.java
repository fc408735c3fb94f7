/*
 * Shows one note fetched from the server for a video. setupViews registers for bus events and
 * calls loadNoteDetail, which queues a FetchNotePadDetailJob only when a login token exists and
 * then shows a progress dialog. The result returns as a NotePadDetailEvent on the main thread, and
 * that handler stores the response, closes the dialog and fills the three text views. A
 * NoteEditedEvent repeats the fetch, and openEditor passes the last loaded note data, or null if
 * none has arrived yet.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import events.FetchAllVideosEvent;
import events.NoteEditedEvent;
import events.NotePadDetailEvent;

import prefs.LoginPrefs;

import tv.ralvenor.android.utils.ProgressDialogs;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchNotePadDetailJob;
import tv.ralvenor.android.jobs.FetchNotePadDetailJob_;
import tv.ralvenor.android.rest.model.NotePadDetailResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

public class NoteDetailActivity
    extends BaseFYTVActivity
{

    TextView videoTitleText;
    TextView noteTitleText;
    TextView noteContentText;
    HeadView headView;
    Video video;
    int urlId;
    FetchNotePadDetailJob fetchDetailJob;
    LoginPrefs userSession;
    /**
     * Null until the first NotePadDetailEvent arrives.
     */
    private NotePadDetailResponse detailResponse;
    JobManager jobManager;
    private boolean needsRefresh = true;
    Boolean isEdit;
    private ProgressDialog progressDialog;

    public void onEventMainThread(NotePadDetailEvent event) {
        detailResponse = event.getResponse();
        dismissProgress();
        videoTitleText.setText(video.getTitle());
        noteTitleText.setText(detailResponse.getData().getTitle());
        noteContentText.setText(detailResponse.getData().getContent());
    }

    private void loadNoteDetail() {
        // Without a token nothing is queued and no dialog is shown, so the texts stay empty.
        if (!TextUtils.isEmpty(userSession.token().get())) {
            FetchNotePadDetailJob job = FetchNotePadDetailJob_.getInstance_(this);
            job.setToken(userSession.token().get());
            // video must be set before this runs, because its movid becomes the job's tid.
            job.setTid(video.getMovid().intValue());
            job.setUrlid(urlId);
            job.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(job);
            // The dialog appears after the job is queued; the matching NotePadDetailEvent closes
            // it.
            showProgress();
        }
    }

    public void onEventMainThread(NoteEditedEvent event) {
        Log.e("sam", "NoteEditedEvent");
        loadNoteDetail();
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
    }

    void setupViews() {
        headView.setTitle("笔记详情");
        headView.showActionButton();
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        // Registered before the first fetch, so the result event can be delivered here.
        EventBus.getDefault().register(this);
        loadNoteDetail();
    }

    void openVideoDetail() {
        VideoDetailActivity_.intentBuilder(this).video(video).start();
    }

    void openEditor() {
        CreateEditNoteActivity_.intent(this).video(video).urlId(urlId).noteData(detailResponse == null ? null : detailResponse.getData()).isEdit(true).start();
    }

    public void showProgress() {
        // Closing any earlier dialog first keeps a single reference, so a later dismiss reaches
        // the dialog that is actually on screen.
        dismissProgress();
        progressDialog = ProgressDialogs.show(this);
    }

    public void dismissProgress() {
        if (progressDialog!= null &&
                progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open dialog so it does not outlive the activity's window, then
        // unregisters; a failure to unregister is ignored.
        dismissProgress();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable localThrowable) {
        }
    }

}
