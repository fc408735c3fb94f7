/*
 * Shows a grid of videos that matches the typed search text, or every video in the repository when
 * the text is empty. Text changes and FetchAllVideosEvent both lead to loadVideos, which picks
 * either the full list or the search results and passes them to showVideos. showVideos fills the
 * adapter and toggles the empty label. If the event arrives while the screen is not in the
 * foreground, needsRefresh defers the reload until onResume. initView must run after resultGrid
 * and headView are assigned, because it uses both.
 */
package tv.ralvenor.android.activities;

import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import events.CategorySelectedEvent;
import events.FetchAllVideosEvent;

import data.VideoRepository;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

import adapters.SearchResultAdapter;

import de.greenrobot.event.EventBus;

import tv.ralvenor.android.utils.ViewUtils;

public class SearchVideoActivity extends BaseFYTVActivity {

    /**
     * Starts true so that the first onResume loads the list even though no event has arrived yet.
     */
    private boolean needsRefresh = true;
    HeadView headView;
    GridView resultGrid;
    TextView emptyText;
    Category selectedCategory;
    private SearchResultAdapter videoAdapter;

    private String searchText;

    private void refreshOrDefer() {
        if (isInForeground()) {
            loadVideos();
        } else {
            needsRefresh = true;
        }
    }

    void initView() {
        videoAdapter = new SearchResultAdapter(getLayoutInflater());
        resultGrid.setAdapter(videoAdapter);
        headView.setTitle("搜索");
        EventBus.getDefault().register(this);
    }

    void loadVideos() {
        List<Video> videos;
        // TextUtils.isEmpty treats null as empty, so before anything is typed searchText is null
        // and every video is shown.
        if (TextUtils.isEmpty(searchText)) {
            videos = VideoRepository.getInstance().getAll();
        } else {
            videos = VideoRepository.getInstance().search(searchText);
        }
        showVideos(videos);
    }

    void showVideos(List<Video> videos) {
        // The adapter is filled before videos.size() is read, so a null list from the repository
        // would fail on one of these two lines.
        videoAdapter.setItems(videos);
        if (videos.size() == 0) {
            ViewUtils.hide(emptyText, false);
        } else {
            ViewUtils.hide(emptyText, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable thrown by the bus during teardown is swallowed, so onDestroy always
        // finishes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
        }
    }

    public void onEventMainThread(CategorySelectedEvent event) {
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
        refreshOrDefer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after loading means later resumes skip the reload until refreshOrDefer
        // sets the flag again.
        if (needsRefresh) {
            loadVideos();
            needsRefresh = false;
        }
    }

    void openVideoDetail(Video video) {
        VideoDetailActivity_.intentBuilder(this).video(video).start();
    }

    /**
     * Reloads on every text change, so each keystroke runs a new repository search with the full
     * current text.
     */
    void onSearchChanged(TextView tv) {
        searchText = tv.getText().toString();
        loadVideos();
    }

}
