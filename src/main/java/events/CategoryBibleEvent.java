/*
 * Holds a list of CategoryBibleResponse items by reference, so later changes to that ArrayList
 * show through getResponse.
 */
package events;

import java.util.ArrayList;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;

public class CategoryBibleEvent {

    private final ArrayList<CategoryBibleResponse> response;

    public CategoryBibleEvent(ArrayList<CategoryBibleResponse> response) {
        this.response = response;
    }

    public ArrayList<CategoryBibleResponse> getResponse() {
        return response;
    }
}
