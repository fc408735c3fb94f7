/*
 * Reads the finished downloads from the app-wide database session and opens the video detail
 * screen for a chosen one, using the activity given at construction as the launch context.
 */
package presenter;

import android.app.Activity;

import java.util.List;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.DownloadVideoDao;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.activities.VideoDetailActivity_;

/**
 * What the downloads list shows and does: the finished downloads, played from the video screen.
 */
public class DownloadsPresenter {

    private final Activity activity;

    DownloadsPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the query on each call, with no caching, and yields an empty list when no download has
     * finished.
     */
    public List<DownloadVideo> loadDownloads() {
        return RalveNorTvApplication.getInstance().getDaoSession().getDownloadVideoDao().queryBuilder()
                .where(DownloadVideoDao.Properties.Finished.eq(true)).list();
    }

    public void play(DownloadVideo download) {
        VideoDetailActivity_.intentBuilder(activity).withDownloadVideo(download).start();
    }
}
