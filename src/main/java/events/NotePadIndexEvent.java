/*
 * Holds one NotePadResponse by reference; getResponse hands back exactly what was passed.
 */
package events;

import tv.ralvenor.android.rest.model.NotePadResponse;

public class NotePadIndexEvent {

    private final NotePadResponse response;

    public NotePadIndexEvent(NotePadResponse response) {
        this.response = response;
    }

    public NotePadResponse getResponse() {
        return response;
    }
}
