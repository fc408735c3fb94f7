/*
 * Lists the site notices in item_text rows, each with its title and date. setItems replaces the
 * list, and null leaves it empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.Notice;

/** List of the site notices: title and date. */
public class NoticeAdapter extends ItemsAdapter<Notice> {

    public NoticeAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_text);
    }

    public void setItems(List<Notice> notices) {
        replace(notices);
    }

    @Override
    protected void bind(View view, Notice notice) {
        setText(view, R.id.title, notice.getTitle());
        // A null or zero time gives an empty subtitle; any other value of seconds is formatted by
        // DateFormatter as yyyy-MM-dd.
        setText(view, R.id.subtitle, formatSeconds(notice.getAddtime()));
    }
}
