/*
 * Holds one message string, stored and returned unchanged.
 */
package events;

public class ToastEvent {

    private final String message;

    public ToastEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
