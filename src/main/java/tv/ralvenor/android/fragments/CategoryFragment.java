/*
 * Lists the top-level categories from CategoryCache in a three-column grid built in code, and
 * refreshes the list when a FetchAllCategoriesEvent arrives on the main thread. A tap opens the
 * category's video screen, plus a child-picker screen when the cache holds children for it. The
 * fragment is registered on the EventBus only between onCreateView and onDestroyView.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import cache.CategoryCache;

import de.greenrobot.event.EventBus;

import events.FetchAllCategoriesEvent;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.activities.SelectChildCategoryActivity_;
import tv.ralvenor.android.activities.VideoCategoryDetailActivity_;

import adapters.AllCategoryAdapter;

/**
 * The 分类 tab: the top-level categories; one opens its videos, with its children on top if it has any.
 */
public class CategoryFragment extends Fragment {

    private AllCategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        adapter = new AllCategoryAdapter(inflater);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(adapter.getItem(position));
            }
        });
        // Filled from the cache at once so the grid is not empty while a fetch is pending; the
        // event handler replaces the list later.
        adapter.setItems(CategoryCache.getInstance().getTopLevel());
        EventBus.getDefault().register(this);
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so no event updates a grid that is gone.
        EventBus.getDefault().unregister(this);
    }

    /** A child chosen on the children's screen is shown by the category's screen below it. */
    private void open(Category category) {
        // With no cached children only this screen opens. Otherwise it is started before the
        // picker, so the picker lies on top of it.
        VideoCategoryDetailActivity_.builder(getActivity()).setCategory(category).start();
        if (!CategoryCache.getInstance().getChildren(category.getId()).isEmpty()) {
            SelectChildCategoryActivity_.createBuilder(getActivity()).setParentCategory(category).start();
        }
    }

    public void onEventMainThread(FetchAllCategoriesEvent event) {
        adapter.setItems(CategoryCache.getInstance().getTopLevel());
    }
}
