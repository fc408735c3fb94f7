/*
 * Holds one RecentVideo by reference, returned unchanged by getRecentVideo.
 */
package events;

import tv.ralvenor.android.RecentVideo;

public class RecentVideoEvent {

    private final RecentVideo recentVideo;

    public RecentVideoEvent(RecentVideo recentVideo) {
        this.recentVideo = recentVideo;
    }

    public RecentVideo getRecentVideo() {
        return recentVideo;
    }
}
