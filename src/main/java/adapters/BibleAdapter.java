package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;

import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.Video;

/**
 * Grid of the videos of a bible book. Its screen shares one click handler with the category
 * grid, which takes a MovIdCategory, so each video is held inside one.
 */
public class BibleAdapter extends ItemsAdapter<MovIdCategory> {

    public BibleAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    /** The two flags are false at every call site and change nothing here. */
    public void setData(List<Video> videos, boolean flag1, boolean flag2) {
        items.clear();
        if (videos != null) {
            for (Video video : videos) {
                MovIdCategory item = new MovIdCategory();
                item.setVideo(video);
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View view, MovIdCategory item) {
        bindVideo(view, item.getVideo());
    }
}
