/*
 * Wraps one DashboardResponse by reference; getResponse hands back exactly what was passed.
 */
package events;

import tv.ralvenor.android.rest.model.DashboardResponse;

public class DashboardEvent {

    private final DashboardResponse response;

    public DashboardEvent(DashboardResponse response) {
        this.response = response;
    }

    public DashboardResponse getResponse() {
        return response;
    }
}
