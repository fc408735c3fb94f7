/*
 * Shows the video wrapped in each recommendation as an item_video row through bindVideo. setItems
 * replaces the list, and null leaves it empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.RecommendVideo;

/** Grid of the recommended videos. */
public class RecommendVideoAdapter extends ItemsAdapter<RecommendVideo> {

    public RecommendVideoAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setItems(List<RecommendVideo> videos) {
        replace(videos);
    }

    @Override
    protected void bind(View view, RecommendVideo item) {
        // A recommendation with no video gives an empty row with the placeholder picture.
        bindVideo(view, item.getVideo());
    }
}
