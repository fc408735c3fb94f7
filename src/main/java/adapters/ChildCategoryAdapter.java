/*
 * Shows the video wrapped in each MovIdCategory as an item_video row. setVideos replaces the whole
 * list, and null leaves the grid empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.MovIdCategory;

/** Grid of the videos of a category. */
public class ChildCategoryAdapter extends ItemsAdapter<MovIdCategory> {

    public ChildCategoryAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setVideos(List<MovIdCategory> videos) {
        replace(videos);
    }

    @Override
    protected void bind(View view, MovIdCategory item) {
        // A wrapper with no video gives a row with empty texts and the placeholder picture.
        bindVideo(view, item.getVideo());
    }
}
