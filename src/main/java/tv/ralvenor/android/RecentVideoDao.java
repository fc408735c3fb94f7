/*
 * Maps RecentVideo entities to and from the RecentVideo SQLite table for greenDAO's AbstractDao,
 * with MOVID as the Long primary key. Column order is fixed in four places that must agree: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes in bindValues and
 * the cursor offsets in both readEntity methods. Dates travel as epoch milliseconds and Booleans
 * as 1 or 0, and every column may be NULL. The DAO keeps the DaoSession so attachEntity can pass
 * it to each entity, which RecentVideo needs for its Video relation and its delete, update and
 * refresh methods.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.Date;

import db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RecentVideo".
*/
public class RecentVideoDao extends AbstractDao<RecentVideo, Long> {

    public static final String TABLENAME = "RecentVideo";

    /**
     * Properties of entity RecentVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position and the boolean marks the primary key; only Movid is
         * true. Adding a column means a new ordinal here plus matching changes in createTable,
         * bindValues and both readEntity methods.
         */
        public final static Property Lastplaytime = new Property(0, Long.class, "lastplaytime", false, "LASTPLAYTIME");
        public final static Property CreatedDate = new Property(1, Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property Isaudio = new Property(2, Boolean.class, "isaudio", false, "ISAUDIO");
        public final static Property Islocalfile = new Property(3, Boolean.class, "islocalfile", false, "ISLOCALFILE");
        public final static Property Playurltitle = new Property(4, String.class, "playurltitle", false, "PLAYURLTITLE");
        public final static Property VideoUrl = new Property(5, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoUrlNetWork = new Property(6, String.class, "videoUrlNetWork", false, "VIDEO_URL_NET_WORK");
        public final static Property MediaId = new Property(7, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property Urlid = new Property(8, Long.class, "urlid", false, "URLID");
        public final static Property Movid = new Property(9, Long.class, "movid", true, "MOVID");
    };

    /**
     * Kept for attachEntity; the base class also receives the session in the constructor.
     */
    private DaoSession daoSession;


    public RecentVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "RecentVideo" (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOVID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so inserting
        // a NULL key lets SQLite choose one.
        db.execSQL("CREATE TABLE " + constraint + "\"RecentVideo\" (" + //
                "\"LASTPLAYTIME\" INTEGER," + // 0: lastplaytime
                "\"CREATED_DATE\" INTEGER," + // 1: createdDate
                "\"ISAUDIO\" INTEGER," + // 2: isaudio
                "\"ISLOCALFILE\" INTEGER," + // 3: islocalfile
                "\"PLAYURLTITLE\" TEXT," + // 4: playurltitle
                "\"VIDEO_URL\" TEXT," + // 5: videoUrl
                "\"VIDEO_URL_NET_WORK\" TEXT," + // 6: videoUrlNetWork
                "\"MEDIA_ID\" TEXT," + // 7: mediaId
                "\"URLID\" INTEGER," + // 8: urlid
                "\"MOVID\" INTEGER PRIMARY KEY );"); // 9: movid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RecentVideo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecentVideo entity) {
        // The statement is reused across rows. Clearing it first makes every parameter that is
        // skipped below NULL, instead of leaving the previous row's value in place.
        stmt.clearBindings();
 
        Long lastplaytime = entity.getLastplaytime();
        if (lastplaytime != null) {
            // Bind indexes are 1-based, one more than the Properties ordinal: ordinal 0 binds at
            // 1, and ordinal 9 (movid) binds at 10.
            stmt.bindLong(1, lastplaytime);
        }
 
        Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // number.
            stmt.bindLong(2, createdDate.getTime());
        }
 
        Boolean isaudio = entity.getIsaudio();
        if (isaudio != null) {
            // true is stored as 1 and false as 0; on read, any non-zero value becomes true.
            stmt.bindLong(3, isaudio ? 1L: 0L);
        }
 
        Boolean islocalfile = entity.getIslocalfile();
        if (islocalfile != null) {
            stmt.bindLong(4, islocalfile ? 1L: 0L);
        }
 
        String playurltitle = entity.getPlayurltitle();
        if (playurltitle != null) {
            stmt.bindString(5, playurltitle);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(6, videoUrl);
        }
 
        String videoUrlNetWork = entity.getVideoUrlNetWork();
        if (videoUrlNetWork != null) {
            stmt.bindString(7, videoUrlNetWork);
        }
 
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(8, mediaId);
        }
 
        Long urlid = entity.getUrlid();
        if (urlid != null) {
            stmt.bindLong(9, urlid);
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            // A null movid stays NULL, so SQLite assigns the key on insert.
            stmt.bindLong(10, movid);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(RecentVideo entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its Video relation and its active-entity methods work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the last column, ordinal 9, so it sits at offset + 9. offset allows this
        // entity's columns to start after other columns in the cursor row.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public RecentVideo readEntity(Cursor cursor, int offset) {
        // Arguments follow the ten-argument constructor order, which matches the column order;
        // each NULL column becomes a null field.
        RecentVideo entity = new RecentVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lastplaytime
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // createdDate
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isaudio
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // islocalfile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // playurltitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoUrlNetWork
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // urlid
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // movid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentVideo entity, int offset) {
        // Overwrites every field of an existing instance, including the key, with the same
        // conversions as the variant that builds a new entity.
        entity.setLastplaytime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setIsaudio(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIslocalfile(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setPlayurltitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoUrlNetWork(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrlid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMovid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecentVideo entity, long rowId) {
        // Copies the SQLite rowid into movid; because MOVID aliases the rowid, both hold the same
        // value. Example: inserting with movid null and getting rowId 7 leaves movid at 7.
        entity.setMovid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentVideo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getMovid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
