/*
 * Builds a two-tab pager for one Movie: tab 0 shows the movie's content text, and tab 1 shows
 * labelled credit lines built from its fields. Both pages are TextFragments that keep their text
 * in their arguments and show it in a scrolling TextView. FragmentPagerAdapter keeps the pages it
 * has made in the fragment manager, so getItem is asked only when no page exists yet for that
 * position.
 */
package adapters;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvenor.video.R;

import tv.ralvenor.android.Movie;

/** Pages of a movie's detail screen: its introduction and its credits. */
public class DetailPagerAdapter extends FragmentPagerAdapter {

    private final Resources resources;
    private final Movie movie;

    public DetailPagerAdapter(Resources resources, FragmentManager fm, Movie movie) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.resources = resources;
        this.movie = movie;
    }

    @Override
    public int getCount() {
        // The count is fixed; getPageTitle and getItem treat every position other than 0 as the
        // info tab.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return resources.getString(position == 0 ? R.string.detail_tab_intro : R.string.detail_tab_info);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return TextFragment.newInstance(movie.getContent());
        }
        // Example: actor "A", empty director, area "B", no language or time gives "主讲：A\n地区：B\n",
        // and trim drops the final newline. With every field empty, the page shows "".
        StringBuilder info = new StringBuilder();
        line(info, "主讲：", movie.getActor());
        line(info, "导演：", movie.getDirector());
        line(info, "地区：", movie.getArea());
        line(info, "语言：", movie.getLanguage());
        line(info, "更新：", movie.getAddTime());
        return TextFragment.newInstance(info.toString().trim());
    }

    /**
     * Null or empty values are skipped, so a missing field leaves out its label too.
     */
    private static void line(StringBuilder text, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append(label).append(value).append('\n');
        }
    }

    /** A page showing a text. */
    public static class TextFragment extends Fragment {

        /**
         * The text is kept in the arguments under "text" so a page rebuilt by the fragment manager
         * still has it.
         */
        static TextFragment newInstance(String text) {
            Bundle args = new Bundle();
            args.putString("text", text);
            TextFragment fragment = new TextFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            text.setText(requireArguments().getString("text"));
            // A ScrollView takes a single child, here the TextView, so a long introduction can
            // scroll.
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(text);
            return scroll;
        }
    }
}
