/*
 * Singleton over the DownloadVideo table, fetching the DAO from the application's session on each
 * call. It counts only rows marked finished and loads one row by key.
 */
package data;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.DownloadVideoDao;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The downloads, by the id DownloadManager gave them.
 */
public class DownloadStore {

    private static final DownloadStore instance = new DownloadStore();

    public static DownloadStore getInstance() {
        return instance;
    }

    private DownloadVideoDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getDownloadVideoDao();
    }

    /** The finished downloads. */
    public long getCount() {
        return dao().queryBuilder().where(DownloadVideoDao.Properties.Finished.eq(true)).count();
    }

    public DownloadVideo getVideo(int downloadId) {
        // The int id is widened to the long primary key.
        return dao().load((long) downloadId);
    }
}
