package repository;

import java.util.Collections;
import java.util.List;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.MovIdCategoryDao;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The videos of a category, through the stored video and category links.
 */
public class CategoryRepository {

    private static final CategoryRepository instance = new CategoryRepository();

    public static CategoryRepository getInstance() {
        return instance;
    }

    /** None for no category (a bible book's screen has none). */
    public List<MovIdCategory> getVideos(Category category) {
        // A null category gives an immutable empty list without a query; callers cannot add to it.
        if (category == null) {
            return Collections.<MovIdCategory>emptyList();
        }
        // Links whose Catid is the category's id, highest movid first.
        return RalveNorTvApplication.getInstance().getDaoSession().getMovIdCategoryDao()
                .queryBuilder().where(MovIdCategoryDao.Properties.Catid.eq(category.getId()))
                .orderDesc(MovIdCategoryDao.Properties.Movid).list();
    }
}
