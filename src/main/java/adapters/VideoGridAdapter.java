package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;

import tv.ralvenor.android.Video;

/** Grid of videos: a bible book's, or one list of the top movies. */
public class VideoGridAdapter extends ItemsAdapter<Video> {

    /**
     * Shared by the bible book screen and the top movies pages; rows use item_video.
     */
    public VideoGridAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    /** The two flags are false at every call site and change nothing here. */
    public void setData(List<Video> videos, boolean flag1, boolean flag2) {
        replace(videos);
    }

    @Override
    protected void bind(View view, Video video) {
        bindVideo(view, video);
    }
}
