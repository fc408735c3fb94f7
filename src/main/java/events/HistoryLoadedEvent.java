/*
 * Wraps a single HistoryResponse by reference; getResponse returns exactly what was passed.
 */
package events;

import tv.ralvenor.android.rest.model.HistoryResponse;

public class HistoryLoadedEvent {

    private final HistoryResponse response;

    public HistoryLoadedEvent(HistoryResponse response) {
        this.response = response;
    }

    public HistoryResponse getResponse() {
        return response;
    }
}
