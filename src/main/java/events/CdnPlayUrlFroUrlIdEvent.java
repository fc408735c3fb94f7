/*
 * Carries one PlayUrlNew and a download flag, both fixed when the event is built and read back
 * unchanged.
 */
package events;

import tv.ralvenor.android.PlayUrlNew;

public class CdnPlayUrlFroUrlIdEvent {

    private final PlayUrlNew playUrl;
    private final boolean download;

    public CdnPlayUrlFroUrlIdEvent(PlayUrlNew playUrl, boolean download) {
        this.playUrl = playUrl;
        this.download = download;
    }

    public PlayUrlNew getPlayUrl() {
        return playUrl;
    }

    public boolean isDownload() {
        return download;
    }
}
