/*
 * Lists the signed-in user's server-side favorites in a grid, one page at a time. loadNextPage
 * queues a FetchFavoriteIndexJob; the FavoriteLoadedEvent handler appends that page and keeps the
 * response for the last-page check. The grid's infinite scroll asks for further pages. Tapping an
 * item opens its video, and a confirmed long press queues a delete job and drops the item from the
 * list. initView needs gridView, headView and deleteRemindView already set, and userStore must
 * exist before any token is read.
 */
package tv.ralvenor.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.ErrorEvent;
import events.FavoriteLoadedEvent;
import events.LoginStateEvent;

import data.VideoRepository;

import prefs.LoginPrefs;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchDeleteFavoriteJob;
import tv.ralvenor.android.jobs.FetchDeleteFavoriteJob_;
import tv.ralvenor.android.jobs.FetchFavoriteIndexJob;
import tv.ralvenor.android.jobs.FetchFavoriteIndexJob_;
import tv.ralvenor.android.rest.model.FavoriteResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.InfiniteScroll;

import tv.ralvenor.android.utils.ProgressDialogs;

import tv.ralvenor.android.utils.ViewUtils;

import adapters.FavoriteAdapter;

public class MyCollectionActivity extends BaseFYTVActivity {
    HeadView headView;
    GridView gridView;
    View deleteRemindView;
    LoginPrefs userStore;
    private FavoriteAdapter favoriteAdapter;
    FetchFavoriteIndexJob fetchIndexJob;
    JobManager jobManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is closed here so it does not outlive the activity.
        dismissLoading();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
        }
    }

    void openVideo(FavoriteResponse.DataBeanX.DataBean data) {

        // A favorite only carries ids, so the full Video is looked up in VideoRepository by movid.
        Video video = VideoRepository.getInstance().findById(data.getMovid());
        VideoDetailActivity_
                .intentBuilder(this)
                .video(video)
                .start();
    }

    void confirmDelete(final FavoriteResponse.DataBeanX.DataBean data) {
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除该收藏视频吗?")
                .setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item leaves the adapter at once, without waiting for the delete job
                        // to finish.
                        deleteFavorite(data);
                        favoriteAdapter.remove(data);
                    }

                })
                .setNegativeButton(getString(R.string.Cancel), null).show();
    }

    /**
     * Queues a delete that carries the stored token, the favorite's id and its tid as the video
     * id; nothing is sent without a token.
     */
    private void deleteFavorite(FavoriteResponse.DataBeanX.DataBean data) {
        if (!TextUtils.isEmpty(userStore.token().get())) {
            FetchDeleteFavoriteJob deleteJob = FetchDeleteFavoriteJob_.getInstance_(this);
            deleteJob.setToken(userStore.token().get());
            deleteJob.setFavoriteId(data.getId());
            deleteJob.setVideoId(data.getTid());
            deleteJob.setAppVersion(Tools.getVersion(this));

            jobManager.addJobInBackground(deleteJob);
        }
    }

    /**
     * Next page to request; it starts at 1 and rises by one each time a request is queued.
     */
    private int currentPage = 1;
    private FavoriteResponse favoriteResponse;
    private boolean canLoadMore = true;

    private void loadNextPage() {
        // Before the first response, every call fetches. After one, fetching stops once
        // current_page reaches last_page: with current_page 2 and last_page 3, page 3 is
        // requested, but with 3 and 3 the call returns.
        if (!TextUtils.isEmpty(userStore.token().get())) {
            if (favoriteResponse != null) {
                if (favoriteResponse.getData().getCurrent_page() >= favoriteResponse.getData().getLast_page()) {
                    return;
                }
            }
            FetchFavoriteIndexJob indexJob = FetchFavoriteIndexJob_.getInstance_(this);
            indexJob.setToken(userStore.token().get());
            // The post-increment sends the current value and then advances, so the first two
            // requests ask for pages 1 and 2.
            indexJob.setPage(currentPage++);
            indexJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(indexJob);
            showLoading();
        }
    }

    public void showLoading() {
        // Any earlier dialog is cancelled first so that loadingDialog refers to at most one open
        // dialog.
        dismissLoading();
        loadingDialog = ProgressDialogs.show(this);
    }

    private ProgressDialog loadingDialog;

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    void initView() {
        favoriteAdapter = new FavoriteAdapter(getLayoutInflater());
        gridView.setAdapter(favoriteAdapter);
        InfiniteScroll.attach(gridView, new InfiniteScroll.ScrollListener() {

            @Override
            public void onLoadMore(AbsListView absListView) {
                loadNextPage();
            }
        });
        headView.setTitle("我的收藏");
        ViewUtils.hide(deleteRemindView, false);
        // Both are set before the first loadNextPage, which queues its job on this manager.
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        EventBus.getDefault().register(this);
        loadNextPage();

    }

    public void onEventMainThread(final FavoriteLoadedEvent event) {
        // Kept so that loadNextPage can compare current_page with last_page.
        favoriteResponse = event.getResponse();
        dismissLoading();
        favoriteAdapter.addItems(favoriteResponse.getData().getData());
    }

    public void onEventMainThread(final ErrorEvent event) {
        // Any ErrorEvent is turned into a logged-out LoginStateEvent for other subscribers.
        EventBus.getDefault().post(new LoginStateEvent(false));
    }

}
