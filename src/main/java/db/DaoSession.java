/*
 * Holds one DAO per entity for a single session over the database, built from the config map that
 * DaoMaster fills. The constructor clones each DAO's config so that the identity scope made here
 * belongs to this session alone. It then builds the DAOs and registers them by entity class, which
 * lets AbstractDaoSession's generic calls find the right DAO. clear empties those caches without
 * touching the table rows, and the getters hand out the DAOs that the app's cache classes use.
 */
package db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.RecommandMovie;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.Category;
import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.NoteVideo;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.RecommendVideo;
import tv.ralvenor.android.HeadGallery;
import tv.ralvenor.android.HomeCategory;
import tv.ralvenor.android.HotCategory;
import tv.ralvenor.android.Notice;
import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.VideoContent;
import tv.ralvenor.android.PlayUrl;

import tv.ralvenor.android.VideoDao;
import tv.ralvenor.android.RecentVideoDao;
import tv.ralvenor.android.RecommandMovieDao;
import tv.ralvenor.android.PlayUrlNewDao;
import tv.ralvenor.android.CategoryDao;
import tv.ralvenor.android.MovIdCategoryDao;
import tv.ralvenor.android.FavoriteVideoDao;
import tv.ralvenor.android.NoteVideoDao;
import tv.ralvenor.android.NoteVideo2Dao;
import tv.ralvenor.android.RecommendVideoDao;
import tv.ralvenor.android.HeadGalleryDao;
import tv.ralvenor.android.HomeCategoryDao;
import tv.ralvenor.android.HotCategoryDao;
import tv.ralvenor.android.RecentNoticeDao;
import tv.ralvenor.android.DownloadVideoDao;
import tv.ralvenor.android.VideoContentDao;
import tv.ralvenor.android.PlayUrlDao;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master configs; each holds the identity scope that clear
     * empties.
     */
    private final DaoConfig videoDaoConfig;
    private final DaoConfig recentVideoDaoConfig;
    private final DaoConfig recommandMovieDaoConfig;
    private final DaoConfig playUrlNewDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig movIdCategoryDaoConfig;
    private final DaoConfig favoriteVideoDaoConfig;
    private final DaoConfig noteVideoDaoConfig;
    private final DaoConfig noteVideo2DaoConfig;
    private final DaoConfig recommendVideoDaoConfig;
    private final DaoConfig headGalleryDaoConfig;
    private final DaoConfig homeCategoryDaoConfig;
    private final DaoConfig hotCategoryDaoConfig;
    private final DaoConfig recentNoticeDaoConfig;
    private final DaoConfig downloadVideoDaoConfig;
    private final DaoConfig videoContentDaoConfig;
    private final DaoConfig playUrlDaoConfig;

    /**
     * One DAO per table, created once in the constructor; each getter returns the same instance
     * for the whole life of the session.
     */
    private final VideoDao videoDao;
    private final RecentVideoDao recentVideoDao;
    private final RecommandMovieDao recommandMovieDao;
    private final PlayUrlNewDao playUrlNewDao;
    private final CategoryDao categoryDao;
    private final MovIdCategoryDao movIdCategoryDao;
    private final FavoriteVideoDao favoriteVideoDao;
    private final NoteVideoDao noteVideoDao;
    private final NoteVideo2Dao noteVideo2Dao;
    private final RecommendVideoDao recommendVideoDao;
    private final HeadGalleryDao headGalleryDao;
    private final HomeCategoryDao homeCategoryDao;
    private final HotCategoryDao hotCategoryDao;
    private final RecentNoticeDao recentNoticeDao;
    private final DownloadVideoDao downloadVideoDao;
    private final VideoContentDao videoContentDao;
    private final PlayUrlDao playUrlDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the transactions and generic operations it runs.
        super(db);

        // The clone keeps initIdentityScope from changing the master's shared config, so two
        // sessions never share cached objects. A DAO class that DaoMaster did not register yields
        // null here and fails on clone.
        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        // With the Session type each DAO gets a cache mapping keys to loaded objects; the type
        // comes unchanged from DaoMaster.newSession.
        videoDaoConfig.initIdentityScope(type);

        recentVideoDaoConfig = daoConfigMap.get(RecentVideoDao.class).clone();
        recentVideoDaoConfig.initIdentityScope(type);

        recommandMovieDaoConfig = daoConfigMap.get(RecommandMovieDao.class).clone();
        recommandMovieDaoConfig.initIdentityScope(type);

        playUrlNewDaoConfig = daoConfigMap.get(PlayUrlNewDao.class).clone();
        playUrlNewDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        movIdCategoryDaoConfig = daoConfigMap.get(MovIdCategoryDao.class).clone();
        movIdCategoryDaoConfig.initIdentityScope(type);

        favoriteVideoDaoConfig = daoConfigMap.get(FavoriteVideoDao.class).clone();
        favoriteVideoDaoConfig.initIdentityScope(type);

        noteVideoDaoConfig = daoConfigMap.get(NoteVideoDao.class).clone();
        noteVideoDaoConfig.initIdentityScope(type);

        noteVideo2DaoConfig = daoConfigMap.get(NoteVideo2Dao.class).clone();
        noteVideo2DaoConfig.initIdentityScope(type);

        recommendVideoDaoConfig = daoConfigMap.get(RecommendVideoDao.class).clone();
        recommendVideoDaoConfig.initIdentityScope(type);

        headGalleryDaoConfig = daoConfigMap.get(HeadGalleryDao.class).clone();
        headGalleryDaoConfig.initIdentityScope(type);

        homeCategoryDaoConfig = daoConfigMap.get(HomeCategoryDao.class).clone();
        homeCategoryDaoConfig.initIdentityScope(type);

        hotCategoryDaoConfig = daoConfigMap.get(HotCategoryDao.class).clone();
        hotCategoryDaoConfig.initIdentityScope(type);

        recentNoticeDaoConfig = daoConfigMap.get(RecentNoticeDao.class).clone();
        recentNoticeDaoConfig.initIdentityScope(type);

        downloadVideoDaoConfig = daoConfigMap.get(DownloadVideoDao.class).clone();
        downloadVideoDaoConfig.initIdentityScope(type);

        videoContentDaoConfig = daoConfigMap.get(VideoContentDao.class).clone();
        videoContentDaoConfig.initIdentityScope(type);

        playUrlDaoConfig = daoConfigMap.get(PlayUrlDao.class).clone();
        playUrlDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready; each gets its own config and this
        // session, so entities it loads can reach their session.
        videoDao = new VideoDao(videoDaoConfig, this);
        recentVideoDao = new RecentVideoDao(recentVideoDaoConfig, this);
        recommandMovieDao = new RecommandMovieDao(recommandMovieDaoConfig, this);
        playUrlNewDao = new PlayUrlNewDao(playUrlNewDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        movIdCategoryDao = new MovIdCategoryDao(movIdCategoryDaoConfig, this);
        favoriteVideoDao = new FavoriteVideoDao(favoriteVideoDaoConfig, this);
        noteVideoDao = new NoteVideoDao(noteVideoDaoConfig, this);
        noteVideo2Dao = new NoteVideo2Dao(noteVideo2DaoConfig, this);
        recommendVideoDao = new RecommendVideoDao(recommendVideoDaoConfig, this);
        headGalleryDao = new HeadGalleryDao(headGalleryDaoConfig, this);
        homeCategoryDao = new HomeCategoryDao(homeCategoryDaoConfig, this);
        hotCategoryDao = new HotCategoryDao(hotCategoryDaoConfig, this);
        recentNoticeDao = new RecentNoticeDao(recentNoticeDaoConfig, this);
        downloadVideoDao = new DownloadVideoDao(downloadVideoDaoConfig, this);
        videoContentDao = new VideoContentDao(videoContentDaoConfig, this);
        playUrlDao = new PlayUrlDao(playUrlDaoConfig, this);

        // registerDao maps an entity class to its DAO, so the base session's generic calls that
        // take an entity object, such as insert or delete, are routed by the object's class.
        registerDao(Video.class, videoDao);
        registerDao(RecentVideo.class, recentVideoDao);
        registerDao(RecommandMovie.class, recommandMovieDao);
        registerDao(PlayUrlNew.class, playUrlNewDao);
        registerDao(Category.class, categoryDao);
        registerDao(MovIdCategory.class, movIdCategoryDao);
        registerDao(FavoriteVideo.class, favoriteVideoDao);
        registerDao(NoteVideo.class, noteVideoDao);
        registerDao(NoteVideo2.class, noteVideo2Dao);
        registerDao(RecommendVideo.class, recommendVideoDao);
        registerDao(HeadGallery.class, headGalleryDao);
        registerDao(HomeCategory.class, homeCategoryDao);
        registerDao(HotCategory.class, hotCategoryDao);
        // The Notice entity is handled by RecentNoticeDao, so generic session calls given a Notice
        // go to that DAO.
        registerDao(Notice.class, recentNoticeDao);
        registerDao(DownloadVideo.class, downloadVideoDao);
        registerDao(VideoContent.class, videoContentDao);
        registerDao(PlayUrl.class, playUrlDao);
    }
    
    /**
     * Only the in-memory caches are emptied, and the database rows stay. After this, loading a key
     * reads the database again and returns a new object instead of the cached one.
     */
    public void clear() {
        videoDaoConfig.getIdentityScope().clear();
        recentVideoDaoConfig.getIdentityScope().clear();
        recommandMovieDaoConfig.getIdentityScope().clear();
        playUrlNewDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        movIdCategoryDaoConfig.getIdentityScope().clear();
        favoriteVideoDaoConfig.getIdentityScope().clear();
        noteVideoDaoConfig.getIdentityScope().clear();
        noteVideo2DaoConfig.getIdentityScope().clear();
        recommendVideoDaoConfig.getIdentityScope().clear();
        headGalleryDaoConfig.getIdentityScope().clear();
        homeCategoryDaoConfig.getIdentityScope().clear();
        hotCategoryDaoConfig.getIdentityScope().clear();
        recentNoticeDaoConfig.getIdentityScope().clear();
        downloadVideoDaoConfig.getIdentityScope().clear();
        videoContentDaoConfig.getIdentityScope().clear();
        playUrlDaoConfig.getIdentityScope().clear();
    }

    /**
     * All getters return the DAOs built in the constructor and never create new ones.
     */
    public VideoDao getVideoDao() {
        return videoDao;
    }

    public RecentVideoDao getRecentVideoDao() {
        return recentVideoDao;
    }

    public RecommandMovieDao getRecommandMovieDao() {
        return recommandMovieDao;
    }

    /**
     * PlayUrlCache reaches the PlayUrlNew table through this DAO.
     */
    public PlayUrlNewDao getPlayUrlNewDao() {
        return playUrlNewDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    /**
     * MovIdCategoryCache writes and deletes video–category links through this DAO.
     */
    public MovIdCategoryDao getMovIdCategoryDao() {
        return movIdCategoryDao;
    }

    public FavoriteVideoDao getFavoriteVideoDao() {
        return favoriteVideoDao;
    }

    public NoteVideoDao getNoteVideoDao() {
        return noteVideoDao;
    }

    public NoteVideo2Dao getNoteVideo2Dao() {
        return noteVideo2Dao;
    }

    public RecommendVideoDao getRecommendVideoDao() {
        return recommendVideoDao;
    }

    /**
     * HeadGalleryCache reads and writes the banner entries through this DAO.
     */
    public HeadGalleryDao getHeadGalleryDao() {
        return headGalleryDao;
    }

    public HomeCategoryDao getHomeCategoryDao() {
        return homeCategoryDao;
    }

    public HotCategoryDao getHotCategoryDao() {
        return hotCategoryDao;
    }

    /**
     * This DAO stores Notice entities, as registered above.
     */
    public RecentNoticeDao getRecentNoticeDao() {
        return recentNoticeDao;
    }

    public DownloadVideoDao getDownloadVideoDao() {
        return downloadVideoDao;
    }

    public VideoContentDao getVideoContentDao() {
        return videoContentDao;
    }

    /**
     * PlayUrl has its own table and DAO, separate from the PlayUrlNew table that PlayUrlCache
     * uses.
     */
    public PlayUrlDao getPlayUrlDao() {
        return playUrlDao;
    }

}
