package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;

import tv.ralvenor.android.rest.model.HistoryResponse;

/** Grid of the account's play history, filled page by page. */
public class HistoryAdapter extends ItemsAdapter<HistoryResponse.DataBeanX.DataBean> {

    public HistoryAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void addItems(List<HistoryResponse.DataBeanX.DataBean> page) {
        append(page);
    }

    /** Drops that entry; null (no delete pending) changes nothing. */
    public void removeItem(HistoryResponse.DataBeanX.DataBean item) {
        drop(item);
    }

    @Override
    protected void bind(View view, HistoryResponse.DataBeanX.DataBean item) {
        setText(view, R.id.title, item.getTitle());
        setText(view, R.id.subtitle, item.getOriginal_url_title());
        setImage(view, R.id.image, item.getThumb());
    }
}
