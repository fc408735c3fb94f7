/*
 * Reacts to a download-finished broadcast by asking DownloadHelper for the download's status. If
 * the id belongs to a video in DownloadStore and the status is successful, it saves that video to
 * videoStore and posts a DownloadCompleteEvent on the default EventBus. videoStore is not assigned
 * in this class and must be set before onReceive runs, as the subclass does.
 */
package tv.ralvenor.android.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.ralvenor.android.utils.DownloadHelper;
import data.VideoStore;

import events.DownloadCompleteEvent;

import data.DownloadStore;

import tv.ralvenor.android.DownloadVideo;
import de.greenrobot.event.EventBus;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    private Context context;
    private DownloadManager downloadManager;

    private DownloadHelper downloadHelper;

    VideoStore videoStore;

    /**
     * Either check returns silently, leaving the store and the bus untouched for unknown ids and
     * unsuccessful downloads.
     */
    private void handleDownloadComplete(int downloadId, int downloadStatus) {
        DownloadVideo video = DownloadStore.getInstance().getVideo(downloadId);
        if (video == null) return;
        if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) return;
        videoStore.saveVideo(video);
        EventBus.getDefault().post(new DownloadCompleteEvent());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadHelper = new DownloadHelper(downloadManager);
        // A missing extra gives -1; the long id is narrowed to int, the type passed to the helper
        // and the store here.
        int downloadId = (int) intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        int status = downloadHelper.getStatus(downloadId);
        handleDownloadComplete(downloadId, status);
    }
}
