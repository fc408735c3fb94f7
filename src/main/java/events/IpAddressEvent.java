/*
 * Wraps one IpAddressResponse; getIpAddress returns that response object itself, not a plain
 * address string.
 */
package events;

import tv.ralvenor.android.rest.model.IpAddressResponse;

public class IpAddressEvent {

    private final IpAddressResponse response;

    public IpAddressEvent(IpAddressResponse response) {
        this.response = response;
    }

    public IpAddressResponse getIpAddress() {
        return response;
    }
}
