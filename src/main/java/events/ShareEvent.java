package events;

import tv.ralvenor.android.rest.model.ShareResponse;

/**
 * What to share: the server's answer for a video, a category or a bible book.
 */
public class ShareEvent {

    private final ShareResponse response;

    public ShareEvent(ShareResponse response) {
        this.response = response;
    }

    public String getTitle() {
        return response.getTitle();
    }

    public String getUrl() {
        return response.getUrl();
    }

    public String getImageUrl() {
        return response.getImage();
    }

    public String getDescription() {
        return response.getDescription();
    }
}
