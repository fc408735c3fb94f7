package events;

/**
 * The local videos were refreshed; unchanged when the server had no new ones.
 */
public class FetchAllVideosEvent {

    /**
     * True when the refresh found no new videos on the server.
     */
    private final boolean unchanged;

    public FetchAllVideosEvent(boolean unchanged) {
        this.unchanged = unchanged;
    }
}
