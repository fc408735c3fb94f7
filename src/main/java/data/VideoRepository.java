package data;

import java.util.List;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.VideoDao;

/**
 * The videos of the catalog, kept in the local database.
 */
public class VideoRepository {

    private static final VideoRepository instance = new VideoRepository();

    public static VideoRepository getInstance() {
        return instance;
    }

    private VideoDao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getVideoDao();
    }

    /** The video with the highest movid, or null when none is stored. */
    public Video getLastVideo() {
        // unique() on a one-row limit gives that row, or null on an empty table.
        return dao().queryBuilder().orderDesc(VideoDao.Properties.Movid).limit(1).unique();
    }

    public void clear() {
        // Deletes every stored video.
        dao().deleteAll();
    }

    public void saveAll(List<Video> videos) {
        // Rows whose key is already stored are replaced, all in one transaction.
        dao().insertOrReplaceInTx(videos);
    }

    public Video findById(long movid) {
        return dao().load(movid);
    }

    /** Recently updated videos first. */
    public List<Video> getLatestVideos() {
        // Movid breaks ties between equal Modifytime values so the order stays stable.
        return dao().queryBuilder()
                .orderDesc(VideoDao.Properties.Modifytime, VideoDao.Properties.Movid).list();
    }

    /** The most watched videos first. */
    public List<Video> getHotVideos() {
        // Movid breaks ties between equal Click counts so the order stays stable.
        return dao().queryBuilder()
                .orderDesc(VideoDao.Properties.Click, VideoDao.Properties.Movid).list();
    }

    public List<Video> getAll() {
        return dao().queryBuilder().orderDesc(VideoDao.Properties.Movid).list();
    }

    /** Videos whose title contains the text. */
    public List<Video> search(String text) {
        // The text sits between % wildcards, so % or _ in it also act as wildcards; empty text
        // matches every non-null title.
        return dao().queryBuilder()
                .where(VideoDao.Properties.Title.like("%" + text + "%"))
                .orderDesc(VideoDao.Properties.Movid).list();
    }
}
