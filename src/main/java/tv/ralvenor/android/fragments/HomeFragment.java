/*
 * Builds the home tab: a HeadGalleryView for banners and reading items, and a LinearLayout with
 * one HomePageListItemView per home category block. onCreateView fills both from cached data right
 * away, then queues background jobs that refresh galleries, reading, home and hot categories,
 * block lists and a dateline. Their results come back as EventBus events handled on the main
 * thread, which redraw the banner, the reading list or all the blocks. Blocks are rebuilt from
 * JSON stored in HomePageCategoryVideosPrefs, so earlier stored blocks show before any job
 * finishes.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cache.CategoryCache;
import cache.HeadGalleryCache;

import com.alibaba.fastjson.JSON;
import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.FetchAllHeadGalleriesEvent;
import events.HomePageCategoryVideosLoadedEvent;
import events.FetchAllVideosEvent;
import events.ReadingEvent;

import java.util.ArrayList;
import java.util.List;

import prefs.HomePageCategoryVideosPrefs;

import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.bean.HomePageCategoryVideosBean;
import tv.ralvenor.android.bean.HomePageGridItemBean;
import tv.ralvenor.android.bean.HomePageVideosBean;
import tv.ralvenor.android.jobs.FetchAllHeadGalleriesJob;
import tv.ralvenor.android.jobs.FetchAllHeadGalleriesJob_;
import tv.ralvenor.android.jobs.FetchDatelineJob_;
import tv.ralvenor.android.jobs.FetchHomeCategoriesJob_;
import tv.ralvenor.android.jobs.FetchHomePageCategoryVideosJob_;
import tv.ralvenor.android.jobs.FetchHotCategoriesJob_;
import tv.ralvenor.android.jobs.FetchReadingJob;
import tv.ralvenor.android.jobs.FetchReadingJob_;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadGalleryView;
import tv.ralvenor.android.views.HomePageListItemView;
import tv.ralvenor.android.views.HomePageListItemView_;

/**
 * The 首页 tab: the banner and reading list of HeadGalleryView, then a block per home category.
 * It starts the home jobs and the catalog refresh, and shows the blocks again when the catalog changes.
 */
public class HomeFragment extends Fragment {

    private HeadGalleryView headGallery;
    private LinearLayout blocksLayout;
    private HomePageCategoryVideosPrefs blocksPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        headGallery = view.findViewById(R.id.headGallery);
        blocksLayout = view.findViewById(R.id.blocksLayout);
        blocksPrefs = new HomePageCategoryVideosPrefs(getActivity());
        // Registered before any job is queued, so no result event those jobs post can be missed.
        EventBus.getDefault().register(this);
        headGallery.setUpBannerData(HeadGalleryCache.getInstance().getAll());
        showBlocks();

        // The app version goes to the gallery and reading jobs only; the other jobs are queued
        // without it.
        String version = Tools.getVersion(getActivity());
        JobManager jobManager = RalveNorTvApplication.getInstance().getJobManager();
        FetchAllHeadGalleriesJob galleries = FetchAllHeadGalleriesJob_.getInstance_(getActivity());
        galleries.setAppVersion(version);
        // addJobInBackground queues the job without blocking the UI thread.
        jobManager.addJobInBackground(galleries);
        FetchReadingJob reading = FetchReadingJob_.getInstance_(getActivity());
        reading.setAppVersion(version);
        jobManager.addJobInBackground(reading);
        jobManager.addJobInBackground(FetchHomeCategoriesJob_.getInstance_(getActivity()));
        jobManager.addJobInBackground(FetchHotCategoriesJob_.getInstance_(getActivity()));
        jobManager.addJobInBackground(FetchHomePageCategoryVideosJob_.getInstance_(getActivity()));
        jobManager.addJobInBackground(FetchDatelineJob_.getInstance_(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it.
        headGallery.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        headGallery.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so events after the view is gone do not touch
        // its views.
        EventBus.getDefault().unregister(this);
    }

    /** One block per category of the server's home list, with its videos from the local catalog. */
    private void showBlocks() {
        // Cleared first so each call rebuilds every block instead of appending duplicates.
        blocksLayout.removeAllViews();
        String json = blocksPrefs.categoryVideos().get();
        // With nothing stored the layout stays empty until a load event calls this again.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        for (HomePageCategoryVideosBean block : JSON.parseArray(json, HomePageCategoryVideosBean.class)) {
            HomePageGridItemBean item = new HomePageGridItemBean();
            // The block's numeric category is looked up in CategoryCache to get the full Category
            // for the item.
            item.setCategory(CategoryCache.getInstance().find(block.getCategory()));
            List<MovIdCategory> movIds = new ArrayList<>();
            for (HomePageVideosBean video : block.getMovids()) {
                // Each link is built in memory with a null id and is never inserted. It carries
                // the movie id and the block's category, widened to long.
                MovIdCategory movId = new MovIdCategory(null, (long) video.getMovid(), (long) block.getCategory());
                // Attaching the app's DaoSession lets getVideo load the Video by movid; on a
                // detached link getVideo throws DaoException.
                movId.__setDaoSession(RalveNorTvApplication.getInstance().getDaoSession());
                movIds.add(movId);
            }
            item.setMovIds(movIds);
            HomePageListItemView view = HomePageListItemView_.build(getActivity());
            view.bind(item);
            blocksLayout.addView(view);
        }
    }

    public void onEventMainThread(FetchAllHeadGalleriesEvent event) {
        headGallery.setUpBannerData(HeadGalleryCache.getInstance().getAll());
    }

    public void onEventMainThread(ReadingEvent event) {
        headGallery.setReadingData(event.getResponse(), 1);
    }

    public void onEventMainThread(HomePageCategoryVideosLoadedEvent event) {
        showBlocks();
    }

    /**
     * A changed video catalog also triggers a full rebuild, since each block's links resolve their
     * videos from the local database.
     */
    public void onEventMainThread(FetchAllVideosEvent event) {
        showBlocks();
    }
}
