/*
 * Hands out new introduction dialogs from one shared factory. The dialog takes its Video from the
 * hosting VideoDetailActivity, queues FetchVideoContentJob, and shows whatever the database holds.
 * When a VideoContentEvent arrives, it rereads the database and updates the open dialog.
 */
package tv.ralvenor.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import de.greenrobot.event.EventBus;

import events.VideoContentEvent;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.VideoContent;
import tv.ralvenor.android.activities.VideoDetailActivity;
import tv.ralvenor.android.jobs.FetchVideoContentJob;
import tv.ralvenor.android.jobs.FetchVideoContentJob_;

/**
 * Makes the introduction dialog of the video screen's video.
 */
public final class ContentDialogs {

    private static final ContentDialogs instance = new ContentDialogs();

    private ContentDialogs() {
    }

    public static ContentDialogs getInstance() {
        return instance;
    }

    public DialogFragment newDialog() {
        return new ContentDialog();
    }

    /** The video's introduction: the stored one at once, the server's when FetchVideoContentJob has it. */
    public static class ContentDialog extends DialogFragment {

        private Video video;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The cast requires the dialog to be shown from VideoDetailActivity. onCreate runs
            // before onCreateDialog, so video is set in time for the title.
            video = ((VideoDetailActivity) getActivity()).getVideo();
            // Registered before the null check, so onDestroy's unregister always has a matching
            // register.
            EventBus.getDefault().register(this);
            if (video == null) {
                return;
            }
            FetchVideoContentJob job = FetchVideoContentJob_.getInstance_(getActivity());
            job.setMovid(video.getMovid());
            RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(video == null ? "" : video.getTitle())
                    .setMessage(content())
                    .setPositiveButton("关闭", null)
                    .create();
        }

        private String content() {
            if (video == null) {
                return "视频加载中";
            }
            // A stored row wins over video.getContent(). If a row exists but its text is empty,
            // the fallback message is shown, not the Video's content.
            VideoContent stored = RalveNorTvApplication.getInstance().getDaoSession().getVideoContentDao().load(video.getMovid());
            String content = stored == null ? video.getContent() : stored.getContent();
            return TextUtils.isEmpty(content) ? "暂无简介" : content;
        }

        public void onEventMainThread(VideoContentEvent event) {
            // Before the dialog is created, getDialog() is null and the update is skipped; the
            // database is read anyway when the dialog is built.
            if (getDialog() != null) {
                ((AlertDialog) getDialog()).setMessage(content());
            }
        }
    }
}
