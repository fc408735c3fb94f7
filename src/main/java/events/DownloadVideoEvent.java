/*
 * Holds one DownloadVideo, kept by reference and returned as is by getDownloadVideo.
 */
package events;

import tv.ralvenor.android.DownloadVideo;

public class DownloadVideoEvent {

    private final DownloadVideo downloadVideo;

    public DownloadVideoEvent(DownloadVideo downloadVideo) {
        this.downloadVideo = downloadVideo;
    }

    public DownloadVideo getDownloadVideo() {
        return downloadVideo;
    }
}
