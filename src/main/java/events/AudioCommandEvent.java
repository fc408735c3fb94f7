/*
 * Command that Player posts on the EventBus for the sound player: an action code from the
 * constants below, with a uri and title for PLAY_URI and a position in ms for SEEK.
 */
package events;

import android.net.Uri;

/**
 * What the player screens ask of the sound player service (FMPlayService_).
 */
public class AudioCommandEvent {

    public static final int PLAY_URI = 1;
    public static final int PLAY = 2;
    public static final int PAUSE = 3;
    public static final int SEEK = 4;
    public static final int STOP = 5;

    private final int action;
    private final Uri uri;
    private final String title;
    private final long position;

    public AudioCommandEvent(int action, Uri uri, String title, long position) {
        this.action = action;
        this.uri = uri;
        this.title = title;
        this.position = position;
    }

    /**
     * Player uses this form for PLAY, PAUSE and STOP, which need no uri, title or position.
     */
    public AudioCommandEvent(int action) {
        this(action, null, null, 0);
    }

    public int getAction() {
        return action;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public long getPosition() {
        return position;
    }
}
