package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.bean.MoreListItemBean;
import tv.ralvenor.android.views.MoreListItemView;
import tv.ralvenor.android.views.MoreListItemView_;

/** The rows of a settings-style list, each a MoreListItemView. */
public class MoreListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MoreListItemBean> items = new ArrayList<>();

    public MoreListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<MoreListItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MoreListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreListItemView view = convertView != null ? (MoreListItemView) convertView : MoreListItemView_.build(context);
        view.bind(items.get(position));
        return view;
    }
}
