package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;

import tv.ralvenor.android.rest.model.FavoriteResponse;

/** Grid of the account's favorites; the screen hands it one page after another. */
public class FavoriteAdapter extends ItemsAdapter<FavoriteResponse.DataBeanX.DataBean> {

    public FavoriteAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    /** Adds a page of favorites after those already shown. */
    public void addItems(List<FavoriteResponse.DataBeanX.DataBean> page) {
        append(page);
    }

    public void remove(FavoriteResponse.DataBeanX.DataBean item) {
        drop(item);
    }

    @Override
    protected void bind(View view, FavoriteResponse.DataBeanX.DataBean item) {
        setText(view, R.id.title, item.getTitle());
        // The subtitle is the time the favorite was added, widened to long for formatSeconds.
        setText(view, R.id.subtitle, formatSeconds((long) item.getAddtime()));
        setImage(view, R.id.image, item.getThumb());
    }
}
