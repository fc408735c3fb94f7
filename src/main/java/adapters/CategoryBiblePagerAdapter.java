/*
 * Backs the bible study view pager with one tab per testament passed to setData, in list order,
 * titled by the testament's name. Each tab is a BooksFragment that gets its testament as a
 * serialized argument, flattens the testament's groups into one list of books with BookAdapter,
 * and starts the book's video screen when a row is tapped. Until setData is called the pager has
 * no pages.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvenor.video.R;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.activities.BibleVideoCategoryDetailActivity_;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;

/** Tabs of the bible study screen: one per testament, listing its books. */
public class CategoryBiblePagerAdapter extends FragmentPagerAdapter {

    /**
     * Order here is tab order; setData replaces the whole list, so no testament from an earlier
     * call survives.
     */
    private final List<CategoryBibleResponse> testaments = new ArrayList<>();

    public CategoryBiblePagerAdapter(FragmentManager fm) {
        // With this behavior only the visible page's fragment is moved to resumed; pages off
        // screen stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * data must not be null, since addAll would throw before the pager is told of the change.
     */
    public void setData(ArrayList<CategoryBibleResponse> data) {
        testaments.clear();
        testaments.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return testaments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return testaments.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // a page keeps the testament it was created with.
        return BooksFragment.newInstance(testaments.get(position));
    }

    /** A page listing the books of a testament, each under the name of its group; a book opens its videos. */
    public static class BooksFragment extends Fragment {

        /**
         * Put in the argument bundle so it survives the system re-creating the fragment, which a
         * constructor field would not; the testament is copied in by serialization.
         */
        static BooksFragment newInstance(CategoryBibleResponse testament) {
            Bundle args = new Bundle();
            args.putSerializable("testament", testament);
            BooksFragment fragment = new BooksFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reads back what newInstance stored; requireArguments throws if the fragment was
            // built without arguments.
            CategoryBibleResponse testament = (CategoryBibleResponse) requireArguments().getSerializable("testament");
            // One adapter per page view, filled once from the testament.
            final BookAdapter adapter = new BookAdapter(inflater);
            adapter.setData(testament);
            ListView list = new ListView(getContext());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // adapter.getItem(position) is the book at the tapped row, the same object
                    // shown there, handed to the detail screen's builder.
                    BibleVideoCategoryDetailActivity_.builder(getActivity()).categoryBible(adapter.getItem(position)).start();
                }
            });
            return list;
        }
    }

    /** Rows of a testament's books: book name, group name. */
    static class BookAdapter extends ItemsAdapter<CategoryBibleResponse.ChildEntityX.ChildEntity> {

        /**
         * Parallel to items: groups.get(i) is the name of the group that holds items.get(i).
         * setData fills both lists together, so their sizes always match.
         */
        private final List<String> groups = new ArrayList<>();

        BookAdapter(LayoutInflater inflater) {
            super(inflater, R.layout.item_text);
        }

        /**
         * Flattens groups in order. Example: group A with books x and y, then group B with no
         * child list gives items [x, y] and groups [A, A]; B adds no row. A testament with no
         * child list gives an empty list.
         */
        void setData(CategoryBibleResponse testament) {
            items.clear();
            groups.clear();
            if (testament.getChild() != null) {
                for (CategoryBibleResponse.ChildEntityX group : testament.getChild()) {
                    if (group.getChild() == null) {
                        continue;
                    }
                    for (CategoryBibleResponse.ChildEntityX.ChildEntity book : group.getChild()) {
                        items.add(book);
                        groups.add(group.getName());
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super reuses or inflates the row and sets the title through bind; the subtitle is
            // set here because bind gets only the book, not its position in groups.
            View view = super.getView(position, convertView, parent);
            setText(view, R.id.subtitle, groups.get(position));
            return view;
        }

        @Override
        protected void bind(View view, CategoryBibleResponse.ChildEntityX.ChildEntity book) {
            setText(view, R.id.title, book.getName());
        }
    }
}
