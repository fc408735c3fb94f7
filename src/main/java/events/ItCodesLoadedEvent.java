/*
 * Holds one ItCodesResponse by reference, fixed at construction and returned unchanged.
 */
package events;

import tv.ralvenor.android.rest.model.ItCodesResponse;

public class ItCodesLoadedEvent {

    private final ItCodesResponse response;

    public ItCodesLoadedEvent(ItCodesResponse response) {
        this.response = response;
    }

    public ItCodesResponse getResponse() {
        return response;
    }
}
