/*
 * Holds one recently played item as a database row keyed by movid, with a play position, creation
 * date, audio and local-file flags, URLs and ids. The same movid also serves as the key of a
 * linked Video, which getVideo loads on demand through the session's VideoDao and caches together
 * with the key it was loaded for. RecentVideoDao hands a DaoSession to the entity through
 * __setDaoSession. Until that happens, getVideo, delete, update and refresh throw DaoException.
 * The session and DAO fields are transient, so a deserialized copy starts detached.
 */
package tv.ralvenor.android;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.Date;

import db.DaoSession;

/**
 * Entity mapped to table RecentVideo.
 */
public class RecentVideo implements Serializable{

    private Long lastplaytime;
    private Date createdDate;
    private Boolean isaudio;
    private Boolean islocalfile;
    private String playurltitle;
    private String videoUrl;
    private String videoUrlNetWork;
    private String mediaId;
    private Long urlid;
    /**
     * Primary key of the row and also the key used to look up the linked Video; setVideo
     * overwrites it.
     */
    private Long movid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient tv.ralvenor.android.RecentVideoDao dao;

    /**
     * Cached Video together with the movid it was loaded for. getVideo reloads whenever the two
     * differ, so changing movid invalidates the cache without clearing video.
     */
    private Video video;
    private Long video__resolvedKey;


    public RecentVideo() {
    }

    public RecentVideo(Long movid) {
        this.movid = movid;
    }

    public RecentVideo(Long lastplaytime, Date createdDate, Boolean isaudio, Boolean islocalfile, String playurltitle, String videoUrl, String videoUrlNetWork, String mediaId, Long urlid, Long movid) {
        this.lastplaytime = lastplaytime;
        this.createdDate = createdDate;
        this.isaudio = isaudio;
        this.islocalfile = islocalfile;
        this.playurltitle = playurltitle;
        this.videoUrl = videoUrl;
        this.videoUrlNetWork = videoUrlNetWork;
        this.mediaId = mediaId;
        this.urlid = urlid;
        this.movid = movid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears dao, which detaches the entity for delete, update and
        // refresh.
        dao = daoSession != null ? daoSession.getRecentVideoDao() : null;
    }

    public Long getLastplaytime() {
        return lastplaytime;
    }

    public void setLastplaytime(Long lastplaytime) {
        this.lastplaytime = lastplaytime;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getIsaudio() {
        return isaudio;
    }

    public void setIsaudio(Boolean isaudio) {
        this.isaudio = isaudio;
    }

    public Boolean getIslocalfile() {
        return islocalfile;
    }

    public void setIslocalfile(Boolean islocalfile) {
        this.islocalfile = islocalfile;
    }

    public String getPlayurltitle() {
        return playurltitle;
    }

    public void setPlayurltitle(String playurltitle) {
        this.playurltitle = playurltitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlNetWork() {
        return videoUrlNetWork;
    }

    public void setVideoUrlNetWork(String videoUrlNetWork) {
        this.videoUrlNetWork = videoUrlNetWork;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Long getUrlid() {
        return urlid;
    }

    public void setUrlid(Long urlid) {
        this.urlid = urlid;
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
        // A null resolved key counts as unresolved, so with a null movid every call queries again.
        // Example: the cache was loaded for movid 3, then setMovid(5) is called; the next call
        // sees that 3 differs from 5 and loads key 5.
        if (video__resolvedKey == null || !video__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            // The load runs outside the lock; only the paired assignment is synchronized, so video
            // and its key change together.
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
            // Adopting a Video rewrites this entity's own primary key to the video's movid, or to
            // null. It also marks the cache as resolved, so getVideo returns this object without a
            // query.
            movid = video == null ? null : video.getMovid();
            video__resolvedKey = movid;
        }
    }

    /** Deletes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // dao is set only by __setDaoSession with a non-null session, so a newly constructed or
        // deserialized entity throws here.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        dao.delete(this);
    }

    /** Updates this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        dao.update(this);
    }

    /** Reloads this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        dao.refresh(this);
    }

}
