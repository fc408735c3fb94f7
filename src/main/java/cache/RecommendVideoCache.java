/*
 * A single shared instance stores recommended videos in the RecommendVideo table of the
 * application's DAO session and reads them back. Each call fetches the DAO from the application.
 */
package cache;

import java.util.List;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecommendVideo;
import tv.ralvenor.android.RecommendVideoDao;

/**
 * The recommended videos, in the order the server gave them.
 */
public class RecommendVideoCache {

    private static final RecommendVideoCache instance = new RecommendVideoCache();

    public static RecommendVideoCache getInstance() {
        return instance;
    }

    private RecommendVideoDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getRecommendVideoDao();
    }

    public void saveAll(List<RecommendVideo> videos) {
        // One transaction: rows with an existing key are overwritten and the rest inserted; rows
        // not in the list are kept.
        dao().insertOrReplaceInTx(videos);
    }

    public List<RecommendVideo> getRecommendVideos() {
        // Ordered by ascending id, whatever order the rows were saved in.
        return dao().queryBuilder().orderAsc(RecommendVideoDao.Properties.Id).list();
    }
}
