/*
 * Shows each entry of the on-device play history as an item_video row, with the title and picture
 * of its video and, as subtitle, the title of the part last played. setItems replaces the list;
 * null empties it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;

/** Grid of the play history kept on the device: video and the part last played. */
public class LocalRecentVideoAdapter extends ItemsAdapter<RecentVideo> {

    public LocalRecentVideoAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setItems(List<RecentVideo> recent) {
        replace(recent);
    }

    @Override
    protected void bind(View view, RecentVideo item) {
        // With no video, title and picture are blank and the part title still shows.
        Video video = item.getVideo();
        setText(view, R.id.title, video == null ? null : video.getTitle());
        setText(view, R.id.subtitle, item.getPlayurltitle());
        setImage(view, R.id.image, video == null ? null : video.getPic());
    }
}
