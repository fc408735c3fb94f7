/*
 * Carries one PlayUrlNew by reference, fixed at construction.
 */
package events;

import tv.ralvenor.android.PlayUrlNew;

public class PlayUrlSelectedEvent {

    private final PlayUrlNew playUrl;

    public PlayUrlSelectedEvent(PlayUrlNew playUrl) {
        this.playUrl = playUrl;
    }

    public PlayUrlNew getPlayUrl() {
        return playUrl;
    }
}
