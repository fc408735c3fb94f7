/*
 * Stores the home banner entries in the HeadGallery table, fetching the DAO from the application's
 * DaoSession on every call.
 */
package cache;

import java.util.List;

import tv.ralvenor.android.HeadGallery;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The banner items of the home page.
 */
public class HeadGalleryCache {

    private static final HeadGalleryCache instance = new HeadGalleryCache();

    public static HeadGalleryCache getInstance() {
        return instance;
    }

    public void clear() {
        // Deletes every stored entry; saveAll by itself never removes entries that are missing
        // from its list.
        RalveNorTvApplication.getInstance().getDaoSession().getHeadGalleryDao().deleteAll();
    }

    public void saveAll(List<HeadGallery> galleries) {
        // Writes all entries in one transaction; a row whose key already exists is overwritten.
        RalveNorTvApplication.getInstance().getDaoSession().getHeadGalleryDao().insertOrReplaceInTx(galleries);
    }

    public List<HeadGallery> getAll() {
        return RalveNorTvApplication.getInstance().getDaoSession().getHeadGalleryDao().loadAll();
    }
}
