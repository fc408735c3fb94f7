package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;

import tv.ralvenor.android.rest.model.NotePadResponse;

/** Grid of the account's notes, filled page by page. */
public class NotePadAdapter extends ItemsAdapter<NotePadResponse.DataBeanX.DataBean> {

    public NotePadAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void addItems(List<NotePadResponse.DataBeanX.DataBean> page) {
        // Appends a page after the rows already shown; to start again from the first page, call
        // clear() first.
        append(page);
    }

    /** Empties the grid before it is filled again from the first page. */
    public void clear() {
        replace(null);
    }

    public void removeItem(NotePadResponse.DataBeanX.DataBean item) {
        // Removes one note from the grid and leaves the other rows in place.
        drop(item);
    }

    @Override
    protected void bind(View view, NotePadResponse.DataBeanX.DataBean item) {
        setText(view, R.id.title, item.getTitle());
        setText(view, R.id.subtitle, item.getSubtitle());
        setImage(view, R.id.image, item.getThumb());
    }
}
