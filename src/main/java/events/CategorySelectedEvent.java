/*
 * Holds the Category passed in and returns it unchanged from getCategory.
 */
package events;

import tv.ralvenor.android.Category;

public class CategorySelectedEvent {

    private final Category category;

    public CategorySelectedEvent(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }
}
