/*
 * Shows each favorite kept on the device as an item_video row: the video's title and picture, with
 * the date of the favorite as subtitle. setItems replaces the list, and null leaves it empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.Video;

/** Grid of the favorites kept on the device. */
public class LocalFavoriteAdapter extends ItemsAdapter<FavoriteVideo> {

    public LocalFavoriteAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setItems(List<FavoriteVideo> favorites) {
        replace(favorites);
    }

    @Override
    protected void bind(View view, FavoriteVideo item) {
        // The favorite may hold no video; then title and picture are blank while the date still
        // shows.
        Video video = item.getVideo();
        setText(view, R.id.title, video == null ? null : video.getTitle());
        // A null date gives an empty subtitle, otherwise it is formatted as yyyy-MM-dd.
        setText(view, R.id.subtitle, formatDate(item.getDate()));
        setImage(view, R.id.image, video == null ? null : video.getPic());
    }
}
