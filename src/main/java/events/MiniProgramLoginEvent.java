/*
 * Carries one url string, stored and returned unchanged.
 */
package events;

public class MiniProgramLoginEvent {

    private final String url;

    public MiniProgramLoginEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
