/*
 * Holds one PlayUrlNew, set once and returned unchanged by getPlayUrl.
 */
package events;

import tv.ralvenor.android.PlayUrlNew;

public class PlayUrlEvent {

    private final PlayUrlNew playUrl;

    public PlayUrlEvent(PlayUrlNew playUrl) {
        this.playUrl = playUrl;
    }

    public PlayUrlNew getPlayUrl() {
        return playUrl;
    }
}
