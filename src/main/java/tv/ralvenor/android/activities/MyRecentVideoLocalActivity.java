/*
 * Shows the locally stored play history in a grid. setupViews builds the adapter and registers for
 * bus events, and the first onResume loads every entry from HistoryStore. After that, reloads
 * happen only after a confirmed delete or a RecentVideoEditedEvent. reloadVideos reads the store
 * and passes the list to bindVideos, which is the only step that touches the adapter.
 */
package tv.ralvenor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import java.util.List;

import events.FetchAllVideosEvent;
import events.RecentVideoEditedEvent;

import data.HistoryStore;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.views.HeadView;

import adapters.LocalRecentVideoAdapter;

import de.greenrobot.event.EventBus;
import tv.ralvenor.android.utils.ViewUtils;
import prefs.LoginPrefs;

public class MyRecentVideoLocalActivity
    extends BaseFYTVActivity
{

    GridView gridView;
    HeadView headView;
    LoginPrefs userSession;
    /**
     * True until the first onResume, so the initial load happens once, when the screen first
     * appears.
     */
    private boolean needsRefresh = true;
    View deleteRemindView;
    private LocalRecentVideoAdapter adapter;
    JobManager jobManager;

    public void onEventMainThread(FetchAllVideosEvent event) {
    }

    void setupViews() {
        adapter = new LocalRecentVideoAdapter(getLayoutInflater());
        gridView.setAdapter(adapter);

        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        headView.setTitle("播放记录");
        ViewUtils.hide(deleteRemindView, false);
        // Pairs with the unregister in onDestroy; handlers named onEventMainThread are delivered
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    void openVideoDetail(RecentVideo video) {
        VideoDetailActivity_.intentBuilder(this).video(video.getVideo()).recentVideo(video).start();
    }

    void confirmDelete(final RecentVideo video) {
        // Only the positive button acts, deleting the entry and reloading the list; the null
        // negative listener just closes the dialog.
        new AlertDialog.Builder(this).setMessage("您确定要删除该播放记录吗?").setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                video.delete();
                reloadVideos();
            }
        }).setNegativeButton(getString(R.string.Cancel), null).show();
    }

    void reloadVideos() {
        List<RecentVideo> list = HistoryStore.getInstance().getAll();
        bindVideos(list);
    }

    void bindVideos(List<RecentVideo> list) {
        // Needs the adapter created in setupViews, so it must not run before setupViews.
        adapter.setItems(list);
    }

    public void onEventMainThread(RecentVideoEditedEvent event) {
        Log.e("sam", "RecentVideoEditedEvent");
        reloadVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            reloadVideos();
            needsRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any failure from unregistering is swallowed, so onDestroy completes.
            EventBus.getDefault().unregister(this);
        } catch (Throwable localThrowable) {
        }
    }

}
