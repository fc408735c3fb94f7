package events;

import tv.ralvenor.android.Category;

public class SelectChildCategoryEvent {

    private final Category category;

    public SelectChildCategoryEvent(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }
}
