/*
 * Writes and clears the stored links between videos and categories in the MovIdCategory table
 * through the application's DaoSession.
 */
package cache;

import java.util.List;

import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The links between videos and their categories.
 */
public class MovIdCategoryCache {

    private static final MovIdCategoryCache instance = new MovIdCategoryCache();

    public static MovIdCategoryCache getInstance() {
        return instance;
    }

    public void clear() {
        // Deletes every stored link.
        RalveNorTvApplication.getInstance().getDaoSession().getMovIdCategoryDao().deleteAll();
    }

    public void saveAll(List<MovIdCategory> links) {
        // Writes all links in one transaction, replacing rows that have the same key; old links
        // outside the list stay unless clear runs first.
        RalveNorTvApplication.getInstance().getDaoSession().getMovIdCategoryDao().insertOrReplaceInTx(links);
    }
}
