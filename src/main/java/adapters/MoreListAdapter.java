/*
 * Lists settings-style rows, each a MoreListItemView that binds one MoreListItemBean. It keeps
 * ItemsAdapter's item list, replace and notification, but overrides getView, because its rows are
 * built in code instead of being inflated from a layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.ralvenor.android.bean.MoreListItemBean;
import tv.ralvenor.android.views.MoreListItemView;
import tv.ralvenor.android.views.MoreListItemView_;

/** The rows of a settings-style list, each a MoreListItemView. */
public class MoreListAdapter extends ItemsAdapter<MoreListItemBean> {

    private final Context context;

    public MoreListAdapter(Context context) {
        // The layout 0 is never inflated, because getView below does not call the base getView.
        super(LayoutInflater.from(context), 0);
        this.context = context;
    }

    public void setItems(ArrayList<MoreListItemBean> list) {
        replace(list);
    }

    @Override
    protected void bind(View view, MoreListItemBean item) {
        ((MoreListItemView) view).bind(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and bind casts it to MoreListItemView.
        View view = convertView != null ? convertView : MoreListItemView_.build(context);
        bind(view, getItem(position));
        return view;
    }
}
