/*
 * Backs a two-tab view pager with fixed titles. Its pages exist only once setItems has been given
 * a non-null response. Each page is a VideosFragment that gets its list of videos as a serialized
 * argument and shows it in a two-column grid through VideoGridAdapter. Tapping a video starts the
 * video detail screen with that video.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.activities.VideoDetailActivity_;
import tv.ralvenor.android.rest.model.MovieTopResponse;

/** Tabs of the top movies: the newly added videos and the recently updated ones. */
public class TopMoviesPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index 0 is the new list and index 1 the updated list, the same order getItem uses.
     */
    private static final String[] TITLES = {"最新上线", "最近更新"};

    private MovieTopResponse movies;

    public TopMoviesPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setItems(MovieTopResponse movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero pages until a response is set, so getItem never runs while movies is null.
        return movies == null ? 0 : TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 takes the new list and any other position the updated one; a page keeps the
        // list it was created with.
        return VideosFragment.newInstance(position == 0 ? movies.getNew_list() : movies.getUpdate_list());
    }

    /** A page showing a grid of videos; a video opens its screen. */
    public static class VideosFragment extends Fragment {

        /**
         * Stored in the bundle so the list survives re-creation; a null list is stored as null and
         * shows an empty grid.
         */
        static VideosFragment newInstance(ArrayList<Video> videos) {
            Bundle args = new Bundle();
            args.putSerializable("videos", videos);
            VideosFragment fragment = new VideosFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final VideoGridAdapter adapter = new VideoGridAdapter(inflater);
            // The cast is unchecked because getSerializable returns a plain Serializable. Both
            // flags are false, as at the other call site.
            adapter.setData((List<Video>) requireArguments().getSerializable("videos"), false, false);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(2);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's video is passed to the detail screen, started from this
                    // fragment.
                    VideoDetailActivity_.intentBuilder(VideosFragment.this).video(adapter.getItem(position)).start();
                }
            });
            return grid;
        }
    }
}
