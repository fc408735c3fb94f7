/*
 * Clears and refills the home-block category table through the application's DAO session, looking
 * the DAO up again on every call.
 */
package stores;

import java.util.List;

import tv.ralvenor.android.HomeCategory;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The categories of the home page's blocks.
 */
public class HomeCategoryStore {

    private static final HomeCategoryStore instance = new HomeCategoryStore();

    public static HomeCategoryStore getInstance() {
        return instance;
    }

    public void clear() {
        RalveNorTvApplication.getInstance().getDaoSession().getHomeCategoryDao().deleteAll();
    }

    /**
     * Writes the list in one transaction, and a row whose id is already stored is replaced.
     */
    public void save(List<HomeCategory> categories) {
        RalveNorTvApplication.getInstance().getDaoSession().getHomeCategoryDao().insertOrReplaceInTx(categories);
    }
}
