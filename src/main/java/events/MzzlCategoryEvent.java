/*
 * Holds an ArrayList of MzzlCategoryResponse by reference, so later changes to that list are
 * visible through getResponse.
 */
package events;

import java.util.ArrayList;
import tv.ralvenor.android.rest.model.MzzlCategoryResponse;

public class MzzlCategoryEvent {

    private final ArrayList<MzzlCategoryResponse> response;

    public MzzlCategoryEvent(ArrayList<MzzlCategoryResponse> response) {
        this.response = response;
    }

    public ArrayList<MzzlCategoryResponse> getResponse() {
        return response;
    }
}
