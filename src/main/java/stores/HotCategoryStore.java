/*
 * Clears and refills the hot-list category table through the application's DAO session, looking
 * the DAO up on every call.
 */
package stores;

import java.util.List;

import tv.ralvenor.android.HotCategory;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The categories of the home page's hot list.
 */
public class HotCategoryStore {

    private static final HotCategoryStore instance = new HotCategoryStore();

    public static HotCategoryStore getInstance() {
        return instance;
    }

    public void clear() {
        RalveNorTvApplication.getInstance().getDaoSession().getHotCategoryDao().deleteAll();
    }

    /**
     * Writes the list in one transaction, and a category whose id is already stored replaces the
     * old row.
     */
    public void save(List<HotCategory> categories) {
        RalveNorTvApplication.getInstance().getDaoSession().getHotCategoryDao().insertOrReplaceInTx(categories);
    }
}
