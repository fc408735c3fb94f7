/*
 * Lets the user create a note for a video or edit an existing one, saving it locally and uploading
 * it when a login token exists. populateViews picks create or edit mode by whether note is set,
 * fills the header, the video title and the text fields, and registers for events. submitNote
 * checks the input, works out the url id and subtitle, removes any local note for the same video
 * and url id, and hands the new note to saveNote. The upload job's reply event closes the dialog,
 * posts NoteEditedEvent and finishes the screen; without a token the note is only stored locally
 * and the screen stays open.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;

import events.NoteEditedEvent;
import events.FetchAddNotePadEvent;
import events.SyncFavoriteEvent;

import data.NoteStore;

import prefs.LoginPrefs;

import java.util.Date;

import tv.ralvenor.android.utils.ProgressDialogs;

import de.greenrobot.event.EventBus;

import tv.ralvenor.android.utils.ToastUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchAddNotePadJob;
import tv.ralvenor.android.jobs.FetchAddNotePadJob_;
import tv.ralvenor.android.rest.model.NotePadDetailResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

public class CreateEditNoteActivity extends BaseFYTVActivity {
    Video video;

    NotePadDetailResponse.DataBean note;
    Boolean isEdit;
    PlayUrlNew playUrl;
    /**
     * Used only when playUrl is null; 0 means no url id was given.
     */
    long urlId;

    TextView videoTitleView;
    EditText titleEdit;
    EditText contentEdit;
    HeadView headView;

    LoginPrefs userSession;
    JobManager jobManager;
    private boolean firstLoad = true;

    // Stores the note locally, then uploads it when a login token is present.
    private void saveNote(NoteVideo2 note) {
        NoteStore.getInstance().save(note);
        // A null note means create mode. The two branches differ only in setNoteId, which passes
        // the existing note's id when editing.
        if (this.note == null) {
            if (!TextUtils.isEmpty(userSession.token().get())) {
                FetchAddNotePadJob job = FetchAddNotePadJob_.getInstance_(this);
                job.setToken(userSession.token().get());
                job.setNoteVideo2(note);
                job.setAppVersion(Tools.getVersion(this));
                jobManager.addJobInBackground(job);
                // The dialog stays up until one of the reply handlers below closes it.
                showLoading();
            }
        } else {
            if (!TextUtils.isEmpty(userSession.token().get())) {
                FetchAddNotePadJob job = FetchAddNotePadJob_.getInstance_(this);
                job.setToken(userSession.token().get());
                job.setNoteVideo2(note);
                job.setNoteId(this.note.getId());
                job.setAppVersion(Tools.getVersion(this));
                jobManager.addJobInBackground(job);
                showLoading();
            }
        }

    }

    private ProgressDialog loadingDialog;

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    void populateViews() {
        // Both modes call video.getTitle(), so a video extra is needed.
        headView.setupForNoteEditing();
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        if (note == null) {
            headView.setTitle("创建笔记");
            videoTitleView.setText(video.getTitle());
            // In create mode the title field starts with the play url's title when one was passed.
            if (playUrl != null)
                titleEdit.setText(playUrl.getTitle());
        } else {
            headView.setTitle("编辑笔记");
            videoTitleView.setText(video.getTitle());
            titleEdit.setText(note.getTitle());
            contentEdit.setText(note.getContent());
        }
        // Registers here rather than in saveNote, so the subscriber exists before any upload is
        // queued.
        EventBus.getDefault().register(this);

    }

    void submitNote() {

        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The title is checked first; an empty title or empty content stops with a toast and
        // nothing is saved.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(this, "标题不能为空");
            return;
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "内容不能为空");
            return;
        }

        // The url id comes from playUrl when set, then from a nonzero urlId extra, else 0; for
        // example, no playUrl and urlId 42 gives 42.
        long urlid = 0;
        if (playUrl != null) {
            urlid = playUrl.getUrlid();
        } else if (urlId != 0) {
            urlid = urlId;
        }
        // The subtitle defaults to the video title, or a fixed text when there is no video; an
        // existing note with id above 0 keeps its own subtitle.
        String subTitle = video != null ? video.getTitle() : "无";
        if (note != null && note.getId() > 0) {
            subTitle = note.getSubtitle();

        }

        // Removes the local note that matches this video and url id, so saving does not leave the
        // old copy beside the new one.
        NoteVideo2 noteVideo2 = NoteStore.getInstance().find(video.getMovid(), urlid);
        if (noteVideo2 != null) noteVideo2.delete();
        // All three dates are the current time; 0L is passed as it stands.
        saveNote(new NoteVideo2(new Date(), new Date(), new Date(),
                title, subTitle, content, urlid, 0L, video.getMovid()));
    }

    public void showLoading() {
        // Closes any earlier dialog first, so only the newest one is tracked.
        dismissLoading();
        loadingDialog = ProgressDialogs.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any throwable from unregister is ignored.
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    /**
     * Both reply events end the screen the same way, posting NoteEditedEvent first so other
     * subscribers learn that a note changed.
     */
    public void onEventMainThread(SyncFavoriteEvent event) {
        dismissLoading();
        ToastUtils.show(this, "保存成功");
        EventBus.getDefault().post(new NoteEditedEvent());
        finish();
    }

    public void onEventMainThread(FetchAddNotePadEvent event) {
        dismissLoading();
        ToastUtils.show(this, "保存成功");
        EventBus.getDefault().post(new NoteEditedEvent());
        finish();
    }

    void openVideoDetail() {
        // Opens the detail screen for the same video this note belongs to.
        VideoDetailActivity_.intentBuilder(this).video(video).start();
    }
}
