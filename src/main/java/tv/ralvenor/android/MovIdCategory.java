package tv.ralvenor.android;

import db.DaoSession;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "MOV_ID_CATEGORY".
 */
public class MovIdCategory implements java.io.Serializable {

    /**
     * Links one movid to one catid. Only movid has a resolved relation, and catid is a bare value.
     */
    private Long id;
    private Long movid;
    /**
     * The serial form uses the default computed serialVersionUID, so adding or retyping a field
     * makes earlier serialized copies unreadable.
     */
    private Long catid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MovIdCategoryDao myDao;

    /**
     * The session fields are transient, so a deserialized copy is detached. getVideo on an
     * unresolved key, delete, update and refresh then throw DaoException until the DAO attaches it
     * again.
     */
    private Video video;
    private Long video__resolvedKey;

    public MovIdCategory() {
    }

    public MovIdCategory(Long id) {
        this.id = id;
    }

    public MovIdCategory(Long id, Long movid, Long catid) {
        this.id = id;
        this.movid = movid;
        this.catid = catid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMovIdCategoryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

    public Long getCatid() {
        return catid;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    /** To-one relationship, resolved on first access. */
    public Video getVideo() {
        Long __key = this.movid;
        // Reload whenever movid has changed since the last load. A null movid is never cached.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            Video videoNew = targetDao.load(__key);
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
            // Only movid changes here and the row's own id stays, unlike FavoriteVideo, where the
            // link is the key.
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
