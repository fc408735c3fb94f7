/*
 * Wraps one VideoInfoResponse by reference; getVideoInfo hands back exactly what was passed.
 */
package events;

import tv.ralvenor.android.rest.model.VideoInfoResponse;

public class VideoInfoEvent {

    private final VideoInfoResponse response;

    public VideoInfoEvent(VideoInfoResponse response) {
        this.response = response;
    }

    public VideoInfoResponse getVideoInfo() {
        return response;
    }
}
