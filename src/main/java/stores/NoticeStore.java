/*
 * Keeps notice rows through the application's DAO session: clear and save empty and refill the
 * table, and getAll reads it back with the latest add time first.
 */
package stores;

import java.util.List;

import tv.ralvenor.android.Notice;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentNoticeDao;

/**
 * The site notices, newest first.
 */
public class NoticeStore {

    private static final NoticeStore instance = new NoticeStore();

    public static NoticeStore getInstance() {
        return instance;
    }

    /**
     * Looked up again on each call, so this instance holds no DAO of its own.
     */
    private RecentNoticeDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getRecentNoticeDao();
    }

    public void clear() {
        dao().deleteAll();
    }

    public void save(List<Notice> notices) {
        dao().insertOrReplaceInTx(notices);
    }

    public List<Notice> getAll() {
        return dao().queryBuilder().orderDesc(RecentNoticeDao.Properties.Addtime).list();
    }
}
