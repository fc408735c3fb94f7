/*
 * A single shared instance reads and writes the Category table of the application's DAO session.
 * Reads are ordered by sort, then by id; writes replace rows by key; clear deletes all rows. To
 * drop categories the server no longer sends, call clear before saveAll.
 */
package cache;

import java.util.List;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.CategoryDao;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The category tree; a top-level category has no parent (parentid 0).
 */
public class CategoryCache {

    private static final CategoryCache instance = new CategoryCache();

    public static CategoryCache getInstance() {
        return instance;
    }

    /**
     * Fetched on each call instead of being kept, so it always uses the session the application
     * holds at that moment.
     */
    private CategoryDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getCategoryDao();
    }

    public void clear() {
        dao().deleteAll();
    }

    public void saveAll(List<Category> categories) {
        // One transaction: a category whose key exists overwrites that row, the others are
        // inserted, and rows missing from the list stay.
        dao().insertOrReplaceInTx(categories);
    }

    public Category find(long id) {
        // Loads by primary key; gives null when no row has that id.
        return dao().load(id);
    }

    public List<Category> getChildren(Long id) {
        return dao().queryBuilder().where(CategoryDao.Properties.Parentid.eq(id))
                .orderAsc(CategoryDao.Properties.Sort, CategoryDao.Properties.Id).list();
    }

    public List<Category> getTopLevel() {
        // A row with parentid 0 or null counts as top level; ties in sort are ordered by id.
        return dao().queryBuilder()
                .whereOr(CategoryDao.Properties.Parentid.eq(0), CategoryDao.Properties.Parentid.isNull())
                .orderAsc(CategoryDao.Properties.Sort, CategoryDao.Properties.Id).list();
    }
}
