/*
 * Carries one CountryBean, the nested ItCodesResponse.DataBean type, held by reference and
 * returned unchanged.
 */
package events;

import tv.ralvenor.android.rest.model.ItCodesResponse;

public class SelectItCodesEvent {

    private final ItCodesResponse.DataBean.CountryBean country;

    public SelectItCodesEvent(ItCodesResponse.DataBean.CountryBean country) {
        this.country = country;
    }

    public ItCodesResponse.DataBean.CountryBean getCountry() {
        return country;
    }
}
