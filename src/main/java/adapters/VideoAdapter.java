/*
 * Shows the latest videos as item_video rows with title, speaker and picture. setVideos replaces
 * the list, and null leaves the grid empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.Video;

/** Grid of the latest videos. */
public class VideoAdapter extends ItemsAdapter<Video> {

    public VideoAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setVideos(List<Video> videos) {
        replace(videos);
    }

    @Override
    protected void bind(View view, Video video) {
        bindVideo(view, video);
    }
}
