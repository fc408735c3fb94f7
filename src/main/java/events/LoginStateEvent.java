/*
 * Holds a single login flag, fixed when the event is built.
 */
package events;

public class LoginStateEvent {

    private final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
