/*
 * Shows the videos of one Bible category in a grid, loaded through a background job and an event
 * bus. A subclass fills the views, childEntity and videoListJob before loadVideos runs. loadVideos
 * sets up the adapter and title, registers for events, queues the job and shows a progress dialog.
 * The VideoListEvent reply arrives on the main thread, closes the dialog and fills the adapter,
 * and onDestroy closes any dialog left open and unregisters.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import events.VideoListEvent;

import prefs.PlayerSession;

import tv.ralvenor.android.utils.ProgressDialogs;
import tv.ralvenor.android.utils.ShareUtils;

import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchVideoListJob;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

import adapters.VideoGridAdapter;

public class BibleVideoCategoryDetailActivity extends BaseFYTVActivity {
    GridView gridView;
    private VideoGridAdapter adapter;
    HeadView headView;

    CategoryBibleResponse.ChildEntityX.ChildEntity childEntity;
    Category category;
    PlayerSession helper;

    View topLayout;
    FetchVideoListJob videoListJob;
    private ProgressDialog loadingDialog;
    JobManager jobManager;

    /**
     * Does nothing without a category; otherwise passes zeros for both long arguments together
     * with the category's catid.
     */
    void share() {
        if (childEntity != null) ShareUtils.share(this, "bible", 0L, 0L, childEntity.getCatid());
    }

    void openVideoDetail(Video video) {
        // A null grid item gets a toast instead of opening the detail screen.
        if (video == null) {
            ToastUtils.show(this, "视频不存在");
        } else {
            VideoDetailActivity_.intentBuilder(this).video(video).start();
        }
    }

    public void dismissLoadingDialog() {
        // Only cancels a dialog that is showing, so it can be called any number of times.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    void loadVideos() {
        // With no childEntity nothing happens: no event registration, no job and no dialog, and
        // the grid stays empty.
        if (childEntity != null) {

            ViewUtils.hide(topLayout, false);
            adapter = new VideoGridAdapter(getLayoutInflater());
            gridView.setAdapter(adapter);
            headView.setTitle(childEntity.getName());
            // Registers before the job is queued, so the reply event already has a subscriber when
            // it is posted.
            EventBus.getDefault().register(this);
            jobManager = RalveNorTvApplication.getInstance().getJobManager();
            // The job is configured with the app version and this category's bible id before it is
            // queued.
            videoListJob.setVersion(Tools.getVersion(this));
            videoListJob.setBibleId(childEntity.getBible_id());
            jobManager.addJobInBackground(videoListJob);
            showLoading();
        }
    }

    public void showLoading() {
        // Closes any earlier dialog first, so loadingDialog only ever refers to the newest one.
        dismissLoadingDialog();
        loadingDialog = ProgressDialogs.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Registration only happens in loadVideos when childEntity is set; any throwable from
        // unregister is ignored.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }


    public void onEventMainThread(VideoListEvent event) {
        Log.e("sam", "fetchAboutJob");
        dismissLoadingDialog();
        // The adapter receives the response's data list; the two false flags are passed as they
        // are.
        adapter.setData(event.getResponse().getData(), false, false);
    }

}
