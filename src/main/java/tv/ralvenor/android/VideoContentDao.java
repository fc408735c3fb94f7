/*
 * Maps VideoContent to the VIDEO_CONTENT table through greenDAO's AbstractDao, keyed by the
 * video's MOVID rather than by a separate id. This allows at most one row per video, which
 * ContentDialog loads with video.getMovid(). As in the other DAOs, the Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets must stay aligned.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.VideoContent;

/** 
 * DAO for table "VIDEO_CONTENT".
*/
public class VideoContentDao extends AbstractDao<VideoContent, Long> {

    public static final String TABLENAME = "VIDEO_CONTENT";

    /**
     * Properties of entity VideoContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Movid is the primary-key property at ordinal 0, so readKey and getKey both use it.
         */
        public final static Property Movid = new Property(0, Long.class, "movid", true, "MOVID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Error = new Property(2, Integer.class, "error", false, "ERROR");
    };

    public VideoContentDao(DaoConfig config) {
        super(config);
    }
    
    public VideoContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOVID INTEGER PRIMARY KEY is SQLite's rowid, so inserting a VideoContent whose movid is
        // already stored collides with that row instead of adding a second one.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CONTENT\" (" + //
                "\"MOVID\" INTEGER PRIMARY KEY ," + // 0: movid
                "\"CONTENT\" TEXT," + // 1: content
                "\"ERROR\" INTEGER);"); // 2: error
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CONTENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VideoContent entity) {
        // Reset first, so a null content or error is written as NULL rather than a value left from
        // the previous entity.
        stmt.clearBindings();
 
        Long movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(1, movid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Integer error = entity.getError();
        if (error != null) {
            // The Integer is widened to long for binding and read back with getInt; only Integer
            // values are ever bound, so the read stays within int range.
            stmt.bindLong(3, error);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoContent readEntity(Cursor cursor, int offset) {
        VideoContent entity = new VideoContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // movid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // error
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoContent entity, int offset) {
        entity.setMovid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setError(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VideoContent entity, long rowId) {
        // When movid was bound, SQLite's rowid equals it, so this write leaves the key unchanged;
        // for example, inserting movid 42 returns rowid 42. Only a null movid gets a number that
        // SQLite chooses.
        entity.setMovid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoContent entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getMovid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
