/*
 * Wraps one PrayerSupportResponse in a final field; getResponse returns that reference unchanged.
 */
package events;

import tv.ralvenor.android.rest.model.PrayerSupportResponse;

public class PrayerSupportEvent {

    private final PrayerSupportResponse response;

    public PrayerSupportEvent(PrayerSupportResponse response) {
        this.response = response;
    }

    public PrayerSupportResponse getResponse() {
        return response;
    }
}
