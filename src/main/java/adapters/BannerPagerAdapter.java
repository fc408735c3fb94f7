/*
 * Shows the home banner as swipeable pages, one ImageFragment per HeadGallery picture. setData
 * copies the given entries into the adapter's own list and notifies the pager. Because
 * getItemPosition answers POSITION_NONE, the pager then drops every page and builds new ones
 * through getItem. Each page holds only its picture url, in its arguments, so the fragment manager
 * can recreate it on its own after a state restore.
 */
package adapters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvenor.video.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.HeadGallery;
import tv.ralvenor.android.utils.AppUtils;

/** Pages of the home banner: one picture per gallery entry. */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter's own copy of the entries: setData empties it and refills it, so later changes
     * to the caller's list show only after the next setData.
     */
    private final List<HeadGallery> galleries = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the pages kept beside it stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<HeadGallery> data) {
        galleries.clear();
        galleries.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return galleries.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions from 0 to getCount() - 1; the page receives just the
        // picture string, not the HeadGallery.
        return ImageFragment.newInstance(galleries.get(position).getPic());
    }

    /** New data replaces every page. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** A page showing one picture. */
    public static class ImageFragment extends Fragment {

        /**
         * The url goes into the arguments Bundle under "url", because the fragment may be rebuilt
         * through its no-argument constructor and would lose a plain field.
         */
        static ImageFragment newInstance(String url) {
            Bundle args = new Bundle();
            args.putString("url", url);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder is set first, so it is what stays on screen when the url is null or
            // empty.
            image.setImageResource(R.drawable.placeholder);
            String url = requireArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                // AppUtils.absoluteUrl turns the stored picture path into the address Picasso
                // loads.
                Picasso.get().load(AppUtils.absoluteUrl(url)).placeholder(R.drawable.placeholder).into(image);
            }
            return image;
        }
    }
}
