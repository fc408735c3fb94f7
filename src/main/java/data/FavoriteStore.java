/*
 * Singleton over the FavoriteVideo table, reached through the application's session anew on each
 * call, for lookup by movid, saving, a date-ordered listing, counting and wiping.
 */
package data;

import java.util.List;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.FavoriteVideoDao;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The favorite videos kept on this device.
 */
public class FavoriteStore {

    private static final FavoriteStore instance = new FavoriteStore();

    public static FavoriteStore getInstance() {
        return instance;
    }

    private FavoriteVideoDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getFavoriteVideoDao();
    }

    public FavoriteVideo findFavorite(long movid) {
        // greenDAO's load returns null when no row has this key.
        return dao().load(movid);
    }

    public void saveFavorite(FavoriteVideo favoriteVideo) {
        // A favorite whose key already exists replaces that row rather than adding a second one.
        dao().insertOrReplace(favoriteVideo);
    }

    /** Newest first. */
    public List<FavoriteVideo> loadAllFavorites() {
        return dao().queryBuilder().orderDesc(FavoriteVideoDao.Properties.Date).list();
    }

    public long getCount() {
        return dao().count();
    }

    public void clearAll() {
        dao().deleteAll();
    }
}
