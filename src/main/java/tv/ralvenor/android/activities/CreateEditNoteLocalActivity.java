/*
 * Edits a personal note attached to a video and, when the user is logged in, also sends it to a
 * server. Loading starts on the first resume: loadNote looks the note up by movie id and url id,
 * and showNote fills the form either for a new note or with the stored note. save checks both
 * inputs and resolves the url id. It then replaces any stored note for that pair, queues the
 * upload, broadcasts NoteEditedEvent and closes the screen. The fields are filled by the subclass
 * from intent extras and view lookups before initViews runs.
 */
package tv.ralvenor.android.activities;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;

import data.NoteStore;

import de.greenrobot.event.EventBus;

import events.FetchAllVideosEvent;
import events.NoteEditedEvent;

import prefs.LoginPrefs;

import java.util.Date;

import tv.ralvenor.android.utils.ToastUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchAddNotePadJob;
import tv.ralvenor.android.jobs.FetchAddNotePadJob_;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

public class CreateEditNoteLocalActivity extends BaseFYTVActivity {
    TextView videoTitleText;
    EditText noteTitleEditText;
    EditText noteContentEditText;
    HeadView headView;

    Video video;
    PlayUrlNew playUrl;
    long urlId;
    String subtitle;
    Boolean isEdit;

    LoginPrefs tokenProvider;

    /**
     * True until the first onResume has started the note lookup, so returning to this screen later
     * does not reload the note and overwrite what the user typed.
     */
    private boolean pendingLoad = true;

    JobManager jobManager;


    /**
     * Storage always happens locally first. The upload job is queued only when the saved login
     * token is non-empty, so a logged-out user still keeps the note on the device.
     */
    private void saveNote(NoteVideo2 newNote) {
        NoteStore.getInstance().save(newNote);

        if (!TextUtils.isEmpty(tokenProvider.token().get())) {
            FetchAddNotePadJob addNotePadJob = FetchAddNotePadJob_.getInstance_(this);
            addNotePadJob.setToken(tokenProvider.token().get());
            addNotePadJob.setNoteVideo2(newNote);
            // The job carries the token, the note and the app version. addJobInBackground returns
            // at once, so save can finish the activity without waiting for the network.
            addNotePadJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(addNotePadJob);
        }
    }

    void initViews() {
        headView.setupForNoteEditing();

        // Must run before any save, because saveNote uses jobManager and would fail on null
        // otherwise.
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        EventBus.getDefault().register(this);
    }

    // The generated subclass runs this on a background thread.
    void loadNote() {
        NoteVideo2 note = NoteStore.getInstance().find(video.getMovid(), urlId);
        showNote(note);
    }

    void save() {
        String title = noteTitleEditText.getText().toString();
        String content = noteContentEditText.getText().toString();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(this, "标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "内容不能为空");
            return;
        }

        // A playUrl extra takes priority over the plain urlId extra. For example, with no playUrl
        // and urlId 42 the key is 42, and with neither the key is 0. Both branches under the else
        // give the same value as urlId.
        long _urlId;
        if (playUrl != null) {
            _urlId = playUrl.getUrlid();
        } else {
            if (urlId == 0) {
                _urlId = 0;
            } else {
                _urlId = urlId;
            }
        }

        // At most one note per movie and url id is kept. Any existing one is deleted and a fresh
        // note is built with new timestamps, so editing does not preserve the old creation date.
        NoteVideo2 note = NoteStore.getInstance().find(video.getMovid(), _urlId);

        if (note != null) {
            note.delete();
        }
        NoteVideo2 newNote = new NoteVideo2(new Date(), new Date(), new Date(), title, subtitle,
                content, _urlId, 0L, video.getMovid());

        saveNote(newNote);

        ToastUtils.show(this, "保存成功");
        EventBus.getDefault().post(new NoteEditedEvent());
        finish();
    }

    // The generated subclass posts this to the UI thread.
    void showNote(NoteVideo2 makeNote) {
        // A null result means no note exists yet. The title field is then prefilled from the play
        // url when one was passed, and the content field is left empty.
        if (makeNote == null) {
            headView.setTitle("创建笔记");
            videoTitleText.setText(video.getTitle());
            if (playUrl != null) {
                noteTitleEditText.setText(playUrl.getTitle());
            }
        } else {
            headView.setTitle("编辑笔记");
            videoTitleText.setText(makeNote.getVideo().getTitle());
            noteTitleEditText.setText(makeNote.getTitle());
            noteContentEditText.setText(makeNote.getContent());
        }
    }

    void openVideoDetail() {
        VideoDetailActivity_.intentBuilder(this)
                .video(video).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering is wrapped because it can throw, for instance when initViews never ran
            // and the activity was never registered.
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignore) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoad) {
            loadNote();
            pendingLoad = false;
        }
    }

    /**
     * The empty handler only receives the event and ignores it.
     */
    public void onEventMainThread(FetchAllVideosEvent event) {
    }
}
