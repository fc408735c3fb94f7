/*
 * Stores and looks up PlayUrlNew rows through the application's DaoSession. put and putAll insert
 * or replace by key, find loads one row by key, and findByMovid queries every row of one movid.
 */
package data;

import java.util.List;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.PlayUrlNewDao;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The play urls of the episodes, by urlid.
 */
public class PlayUrlCache {

    private static final PlayUrlCache instance = new PlayUrlCache();

    public static PlayUrlCache getInstance() {
        return instance;
    }

    /**
     * The DAO is fetched on each call rather than kept in a field, so every method uses the
     * session the application holds at that moment.
     */
    private PlayUrlNewDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getPlayUrlNewDao();
    }

    public void put(PlayUrlNew playUrl) {
        dao().insertOrReplace(playUrl);
    }

    public void putAll(List<PlayUrlNew> playUrls) {
        dao().insertOrReplaceInTx(playUrls);
    }

    public PlayUrlNew find(long urlId) {
        // Returns null when no row has this key.
        return dao().load(urlId);
    }

    /** The episodes of a video, in their order. */
    public List<PlayUrlNew> findByMovid(long movid) {
        // The rows come back sorted by urlid ascending; a movid with no rows gives an empty list.
        return dao().queryBuilder().where(PlayUrlNewDao.Properties.Movid.eq(movid))
                .orderAsc(PlayUrlNewDao.Properties.Urlid).list();
    }
}
