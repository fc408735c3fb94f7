/*
 * Shows a note kept in the local NoteStore. The first onResume and each NoteEditedEvent look the
 * note up by the video's movid and urlId and fill the texts, and openEditor sends the video, urlId
 * and current subtitle to the local editor. When no stored note matches, only the video title is
 * shown.
 */
package tv.ralvenor.android.activities;

import android.util.Log;
import android.widget.TextView;

import events.FetchAllVideosEvent;
import events.NoteEditedEvent;

import data.NoteStore;

import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

import de.greenrobot.event.EventBus;

public class NoteDetailLocalActivity
    extends BaseFYTVActivity
{

    TextView videoTitleText;
    TextView noteTitleText;
    TextView noteContentText;
    HeadView headView;
    Video video;
    /**
     * Passed together with the video's movid to NoteStore.find as the lookup key.
     */
    long urlId;
    Boolean isEdit;
    String subtitle;
    
    private boolean needsRefresh = true;

    public void onEventMainThread(NoteEditedEvent event) {
        Log.e("sam", "NoteEditedEvent");
        refreshTitles();
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
    }

    void setupViews() {
        headView.setTitle("笔记详情");
        headView.showActionButton();
        // Only subscribes here, leaving loading to onResume; onDestroy unsubscribes.
        EventBus.getDefault().register(this);
    }

    void openVideoDetail() {
        VideoDetailActivity_.intentBuilder(this).video(video).start();
    }

    void openEditor() {
        CreateEditNoteLocalActivity_.intentFor(this).setVideo(video).setUrlId(urlId).setSubtitle(subtitle).setIsEdit(true).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable localThrowable) {
        }
    }

    private void refreshTitles() {
        NoteVideo2 note = NoteStore.getInstance().find(video.getMovid(), urlId);
        if (note == null) {
            videoTitleText.setText(video.getTitle());
        }
        else {
            // Cached so that openEditor passes the stored note's subtitle rather than only the one
            // from the intent.
            subtitle = note.getSubtitle();
            videoTitleText.setText(note.getVideo().getTitle());
            noteTitleText.setText(note.getTitle());
            noteContentText.setText(note.getContent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsRefresh is never set back to true, so only the first resume loads; later reloads
        // come from NoteEditedEvent.
        if (needsRefresh) {
            refreshTitles();
            needsRefresh = false;
        }
    }

}
