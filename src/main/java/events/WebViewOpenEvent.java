/*
 * Carries an internal flag, a title and a url for opening a web view, all three fixed at
 * construction.
 */
package events;

public class WebViewOpenEvent {

    private final boolean internal;
    private final String title;
    private final String url;

    public WebViewOpenEvent(boolean internal, String title, String url) {
        this.internal = internal;
        this.title = title;
        this.url = url;
    }

    public boolean isInternal() {
        return internal;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
