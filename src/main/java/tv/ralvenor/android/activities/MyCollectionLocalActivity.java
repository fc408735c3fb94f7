/*
 * Shows favorites kept on the device by FavoriteStore in a grid. The list loads on the first
 * onResume and again on each FetchAllVideosEvent. When that event arrives while the screen is not
 * in the foreground, needsRefresh defers the reload to the next onResume. Deleting a favorite
 * removes its record and reloads the whole list; loading and showing are split so they can run on
 * different threads.
 */
package tv.ralvenor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import java.util.List;

import de.greenrobot.event.EventBus;

import events.FetchAllVideosEvent;

import data.FavoriteStore;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.views.HeadView;

import tv.ralvenor.android.utils.ViewUtils;

import adapters.LocalFavoriteAdapter;

public class MyCollectionLocalActivity extends BaseFYTVActivity {
    HeadView headView;
    GridView gridView;
    View deleteRemindView;
    private LocalFavoriteAdapter localAdapter;
    JobManager jobManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
        }
    }

    void openVideo(FavoriteVideo data) {

        // The favorite carries its own Video, so no repository lookup is needed.
        VideoDetailActivity_
                .intentBuilder(this)
                .video(data.getVideo())
                .start();
    }

    void confirmDelete(final FavoriteVideo data) {
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除该收藏视频吗?")
                .setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is deleted before the reload so the new list no longer
                        // includes it.
                        data.delete();
                        loadLocalFavorites();
                    }

                })
                .setNegativeButton(getString(R.string.Cancel), null).show();
    }

    void initView() {

        localAdapter = new LocalFavoriteAdapter(getLayoutInflater());
        gridView.setAdapter(localAdapter);
        headView.setTitle("我的收藏");
        ViewUtils.hide(deleteRemindView, false);
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        // No load happens here; the first onResume does it because needsRefresh starts true.
        EventBus.getDefault().register(this);

    }

    private boolean needsRefresh = true;

    void loadLocalFavorites() {
        showFavorites(FavoriteStore.getInstance().loadAllFavorites());
    }

    void showFavorites(List<FavoriteVideo> favoriteVideoList) {
        localAdapter.setItems(favoriteVideoList);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadLocalFavorites();
            // Cleared after loading so later resumes skip the reload until an event sets it again.
            needsRefresh = false;
        }
    }

    private void refreshIfNeeded() {
        if (isInForeground()) {
            loadLocalFavorites();
        } else {
            needsRefresh = true;
        }
    }

    public void onEventMainThread(final FetchAllVideosEvent event) {
        refreshIfNeeded();
    }

}
