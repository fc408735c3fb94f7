/*
 * Shared row binding for the category grids: each row shows the category's name, its video count
 * and its picture in the item_video layout. Subclasses only pass the inflater, and setItems
 * replaces the shown list, with null leaving it empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.Category;

/** Base of the category grids: name, video count and picture of each category. */
public abstract class CategoryItemsAdapter extends ItemsAdapter<Category> {

    protected CategoryItemsAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setItems(List<Category> categories) {
        replace(categories);
    }

    @Override
    protected void bind(View view, Category category) {
        // A null count shows an empty subtitle; a count of 12 shows 12 followed by the suffix.
        Integer count = category.getMoviecount();
        setText(view, R.id.title, category.getCategory());
        setText(view, R.id.subtitle, count == null ? "" : count + "个视频");
        setImage(view, R.id.image, category.getThumb());
    }
}
