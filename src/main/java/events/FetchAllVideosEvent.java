package events;

/**
 * The local videos were refreshed; unchanged when the server had no new ones.
 */
public class LocalNoteChangedEvent {

    private final boolean unchanged;

    public LocalNoteChangedEvent(boolean unchanged) {
        this.unchanged = unchanged;
    }
}
