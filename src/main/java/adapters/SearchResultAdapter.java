/*
 * Shows each video a search found as an item_video row with title, speaker and picture. setItems
 * replaces the results, and null leaves the grid empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.Video;

/** Grid of the videos a search found. */
public class SearchResultAdapter extends ItemsAdapter<Video> {

    public SearchResultAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setItems(List<Video> videos) {
        replace(videos);
    }

    @Override
    protected void bind(View view, Video video) {
        bindVideo(view, video);
    }
}
