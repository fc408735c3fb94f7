package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvenor.video.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.utils.AppUtils;

import utils.DateFormatter;

/**
 * Base of the app's list and grid adapters: holds the items and inflates one row layout,
 * which the subclass fills in bind().
 */
public abstract class ItemsAdapter<T> extends BaseAdapter {

    protected final LayoutInflater inflater;
    protected final List<T> items = new ArrayList<>();
    private final int layout;

    protected ItemsAdapter(LayoutInflater inflater, int layout) {
        this.inflater = inflater;
        this.layout = layout;
    }

    protected abstract void bind(View view, T item);

    /** Shows exactly these items. */
    protected void replace(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Shows these items after the ones already shown. */
    protected void append(List<? extends T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Drops that item (the same object) if shown. */
    protected void drop(T item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        bind(view, items.get(position));
        return view;
    }

    protected static void setText(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text == null ? "" : text);
    }

    /** Loads the url into the row's image, or leaves the placeholder when there is none. */
    protected static void setImage(View row, int id, String url) {
        ImageView image = row.findViewById(id);
        if (TextUtils.isEmpty(url)) {
            Picasso.get().cancelRequest(image);
            image.setImageResource(R.drawable.placeholder);
        } else {
            Picasso.get().load(AppUtils.absoluteUrl(url)).placeholder(R.drawable.placeholder).into(image);
        }
    }

    /** Title, speaker and picture of a video in an item_video row; an empty row for none. */
    protected static void bindVideo(View row, Video video) {
        setText(row, R.id.title, video == null ? null : video.getTitle());
        setText(row, R.id.subtitle, video == null ? null : video.getActor());
        setImage(row, R.id.image, video == null ? null : video.getPic());
    }

    protected static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The date of a time given in seconds, as the server sends them. */
    protected static String formatSeconds(Long seconds) {
        return seconds == null || seconds == 0 ? "" : DateFormatter.format(seconds + "", "yyyy-MM-dd");
    }
}
