/*
 * Holds one VideoListResponse in a final field, returned unchanged by getResponse.
 */
package events;

import tv.ralvenor.android.rest.model.VideoListResponse;

public class VideoListEvent {

    private final VideoListResponse response;

    public VideoListEvent(VideoListResponse response) {
        this.response = response;
    }

    public VideoListResponse getResponse() {
        return response;
    }
}
