/*
 * Wraps one NotePadDetailResponse in a final field and returns that same reference from
 * getResponse.
 */
package events;

import tv.ralvenor.android.rest.model.NotePadDetailResponse;

public class NotePadDetailEvent {

    private final NotePadDetailResponse response;

    public NotePadDetailEvent(NotePadDetailResponse response) {
        this.response = response;
    }

    public NotePadDetailResponse getResponse() {
        return response;
    }
}
