/*
 * Holds one NOTE_VIDEO2 row. Once NoteVideo2Dao attaches it, it can load its linked Video and
 * delete, update or refresh itself. Attachment stores a DaoSession and the matching DAO in
 * transient fields, so they are not serialized and a newly built instance starts detached. movid
 * is the link: getVideo loads the Video by it and caches the result with the key it used, and
 * setVideo replaces all three together.
 */
package tv.ralvenor.android;

import db.DaoSession;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "NOTE_VIDEO2".
 */
public class NoteVideo2 {

    private Long id;
    private java.util.Date date;
    private java.util.Date createdDate;
    private java.util.Date modifiedDate;
    private String title;
    private String subtitle;
    private String content;
    private Long urlid;
    private Long noteid;
    private Long movid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NoteVideo2Dao myDao;

    /**
     * Cached target of getVideo; it is valid only while video__resolvedKey equals movid.
     */
    private Video video;
    private Long video__resolvedKey;

    public NoteVideo2() {
    }

    public NoteVideo2(Long id) {
        this.id = id;
    }

    public NoteVideo2(Long id, java.util.Date date, java.util.Date createdDate, java.util.Date modifiedDate, String title, String subtitle, String content, Long urlid, Long noteid, Long movid) {
        this.id = id;
        this.date = date;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.urlid = urlid;
        this.noteid = noteid;
        this.movid = movid;
    }

    /** A new note, stored under the next free id. */
    public NoteVideo2(java.util.Date date, java.util.Date createdDate, java.util.Date modifiedDate, String title, String subtitle, String content, Long urlid, Long noteid, Long movid) {
        // Passing a null id leaves the choice of key to SQLite on insert, and
        // NoteVideo2Dao.updateKeyAfterInsert then writes the assigned id back.
        this(null, date, createdDate, modifiedDate, title, subtitle, content, urlid, noteid, movid);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both fields are cleared when the session is null, so delete, update and refresh throw
        // DaoException afterwards.
        myDao = daoSession != null ? daoSession.getNoteVideo2Dao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }

    public java.util.Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(java.util.Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getUrlid() {
        return urlid;
    }

    public void setUrlid(Long urlid) {
        this.urlid = urlid;
    }

    public Long getNoteid() {
        return noteid;
    }

    public void setNoteid(Long noteid) {
        this.noteid = noteid;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

    /** To-one relationship, resolved on first access. */
    public Video getVideo() {
        // Reads movid once, so the check and the load use the same key even if movid changes
        // meanwhile.
        Long __key = this.movid;
        // Loads when nothing is cached or movid has changed since the last load. Example: a cached
        // key of 5 with movid now 7 reloads, while a cached 7 with movid 7 returns the cached
        // Video. When movid is null this test is always true, so every call repeats the lookup.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            // The database load runs outside the lock; only the two field writes below hold it.
            Video videoNew = targetDao.load(__key);
            // Writes the video and its key together under the same lock that setVideo uses.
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
            // movid follows the given video, or becomes null with it. The resolved key is set to
            // match, so the next getVideo returns this object without a load.
            movid = video == null ? null : video.getMovid();
            video__resolvedKey = movid;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity that NoteVideo2Dao has not
        // attached has none.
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
