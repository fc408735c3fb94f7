/*
 * Shows either a grid of videos for a category or the contents of a bible entry, depending on
 * which of selectedCategory and selectedBible is set before loadContent runs. In bible mode a
 * FetchVideoListJob is queued on the application's JobManager, and its VideoListEvent fills the
 * bible adapter while a progress dialog shows. In category mode, videos come from
 * CategoryRepository for currentCategory and go to the child adapter. EventBus events can switch
 * the current child category or ask for a reload, and a reload is deferred until onResume when the
 * screen is not in the foreground.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import java.util.List;

import events.VideoListEvent;
import events.FetchAllVideosEvent;
import events.CategorySelectedEvent;

import cache.CategoryCache;
import repository.CategoryRepository;

import prefs.PlayerSession;

import tv.ralvenor.android.utils.ProgressDialogs;
import tv.ralvenor.android.utils.ShareUtils;

import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.jobs.FetchVideoListJob;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

import adapters.BibleAdapter;
import adapters.ChildCategoryAdapter;
import de.greenrobot.event.EventBus;

public class VideoCategoryDetailActivity extends BaseFYTVActivity {
    /**
     * Starts true so the first onResume loads videos; reloadOrDefer sets it again when an update
     * arrives while the screen is hidden.
     */
    private boolean needsRefresh = true;
    GridView gridView;

    Category selectedCategory;
    CategoryBibleResponse.ChildEntityX.ChildEntity selectedBible;

    private Category currentCategory;

    HeadView headerView;

    TextView selectedText;

    View topLayout;

    PlayerSession shareHelper;

    JobManager jobManager;

    private ChildCategoryAdapter childAdapter;

    private BibleAdapter bibleAdapter;

    FetchVideoListJob videoListJob;

    private ProgressDialog progressDialog;

    public VideoCategoryDetailActivity() {

    }

    /**
     * Refreshes at once while visible; otherwise it only marks the screen, so onResume does the
     * refresh later.
     */
    private void reloadOrDefer() {
        if (isInForeground()) {
            refreshVideos();
        } else
            needsRefresh = true;
    }

    /**
     * Bible mode wins when both fields are set; with neither set, the screen closes itself.
     */
    void loadContent() {
        if (this.selectedBible != null) {
            // bible
            bibleAdapter = new BibleAdapter(getLayoutInflater());
            gridView.setAdapter(bibleAdapter);

            headerView.setTitle(this.selectedBible.getName());

            EventBus.getDefault().register(this);
            jobManager = RalveNorTvApplication.getInstance().getJobManager();
            videoListJob.setVersion(Tools.getVersion(this));
            videoListJob.setBibleId(this.selectedBible.getBible_id());
            jobManager.addJobInBackground(videoListJob);

            // The dialog stays up until the VideoListEvent handler or onDestroy dismisses it.
            showProgress();
            return;
        }

        if (selectedCategory == null) {
            // Without a category there is nothing to list; returning here also skips EventBus
            // registration, which onDestroy tolerates.
            finish();
            return;
        }
        // currentCategory starts as the opened category and later follows the child picked through
        // CategorySelectedEvent.
        currentCategory = selectedCategory;
        childAdapter = new ChildCategoryAdapter(getLayoutInflater());
        gridView.setAdapter(childAdapter);

        headerView.setTitle(selectedCategory.getCategory());
        ViewUtils.hide(topLayout, false);
        if (CategoryCache.getInstance().getChildren(selectedCategory.getId()).size() > 0)
            headerView.showChildIndicator();
        EventBus.getDefault().register(this);

    }

    void selectChildCategory() {
        SelectChildCategoryActivity_.createBuilder(this).setParentCategory(selectedCategory).start();
    }

    void share() {
        if (selectedBible != null) {
            ShareUtils.share(this, "category", 0L, 0L, selectedBible.getCatid());
            return;
        }
        // Uses currentCategory, so after a child is picked the share points at that child rather
        // than at the opened category.
        ShareUtils.share(this, "category", 0L, 0L, currentCategory.getId());
    }

    void playVideo(MovIdCategory category) {
        if (category.getVideo() == null) {
            ToastUtils.show(this, "视频不存在");
            return;
        }
        VideoDetailActivity_.intentBuilder(this).video(category.getVideo()).start();

    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();

    }

    public void showProgress() {
        // Cancels any dialog already showing, so progressDialog holds only one at a time.
        dismissProgress();
        progressDialog = ProgressDialogs.show(this);
    }


    void refreshVideos() {
        List<MovIdCategory> videos = CategoryRepository.getInstance().getVideos(currentCategory);

        showVideos(videos);

    }

    void showVideos(List<MovIdCategory> videos) {
        // childAdapter is created only in category mode, so in bible mode incoming video lists are
        // ignored.
        if (this.selectedBible != null)
            return;
        childAdapter.setVideos(videos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Any throwable from unregister is swallowed so onDestroy completes, including the case
        // where loadContent returned before registering.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignore) {

        }
    }

    public void onEventMainThread(CategorySelectedEvent event) {
        Log.e("robin", "SelectChildCategoryEvent");
        currentCategory = event.getCategory();

        // Comparing ids with selectedCategory decides the label: picking the opened category again
        // clears the text, and any other choice shows the child's name after a prefix.
        if (!currentCategory.getId().equals(selectedCategory.getId())) {
            selectedText.setText("已选择子分类：" + currentCategory.getCategory());
        } else {
            selectedText.setText("");

        }
        refreshVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshVideos();
            needsRefresh = false;
        }
    }

    public void onEventMainThread(VideoListEvent event) {
        Log.e("robin", "fetchAboutJob");
        dismissProgress();
        // Fills the bible adapter with the response data once the queued job reports back.
        bibleAdapter.setData(event.getResponse().getData(), false, false);
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
        reloadOrDefer();
    }

}
