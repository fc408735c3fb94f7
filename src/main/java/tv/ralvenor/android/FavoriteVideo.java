package tv.ralvenor.android;

import db.DaoSession;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "FAVORITE_VIDEO".
 */
public class FavoriteVideo {

    /**
     * Stored as milliseconds since the epoch. A null date stays NULL in the column.
     */
    private java.util.Date date;
    /**
     * movid is this row's primary key and also the key of the linked Video. So there is at most
     * one favorite per video, and setVideo changes which row this entity is.
     */
    private Long movid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FavoriteVideoDao myDao;

    private Video video;
    /**
     * Key the cached video was loaded for. getVideo reloads whenever this differs from movid.
     */
    private Long video__resolvedKey;

    public FavoriteVideo() {
    }

    public FavoriteVideo(Long movid) {
        this.movid = movid;
    }

    public FavoriteVideo(java.util.Date date, Long movid) {
        this.date = date;
        this.movid = movid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, and delete, update and refresh then throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getFavoriteVideoDao() : null;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

    /** To-one relationship, resolved on first access. */
    public Video getVideo() {
        Long __key = this.movid;
        // A null movid is never treated as resolved, so every call without a key goes back to the
        // DAO.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            Video videoNew = targetDao.load(__key);
            // The load runs outside the lock. The lock only keeps video and the key it belongs to
            // written together with setVideo.
            synchronized (this) {
                video = videoNew;
            	video__resolvedKey = __key;
            }
        }
        return video;
    }

    public void setVideo(Video video) {
        synchronized (this) {
            this.video = video;
            // Because movid is the primary key, this also changes which row delete, update and
            // refresh address.
            movid = video == null ? null : video.getMovid();
            video__resolvedKey = movid;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
