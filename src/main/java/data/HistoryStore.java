/*
 * Singleton over the RecentVideo table that looks up, counts, lists and clears play records,
 * fetching the DAO from the application's session per call.
 */
package data;

import java.util.List;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.RecentVideoDao;

/**
 * The play history kept on this device, one entry a video.
 */
public class HistoryStore {

    private static final HistoryStore instance = new HistoryStore();

    public static HistoryStore getInstance() {
        return instance;
    }

    private RecentVideoDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getRecentVideoDao();
    }

    public long getCount() {
        return dao().count();
    }

    public RecentVideo findRecentVideo(long movid) {
        // Looks up by primary key, so the record is keyed by movid, and load yields null when the
        // video was never played.
        return dao().load(movid);
    }

    /** Most recently played first. */
    public List<RecentVideo> getAll() {
        return dao().queryBuilder().orderDesc(RecentVideoDao.Properties.CreatedDate).list();
    }

    public void clear() {
        dao().deleteAll();
    }
}
