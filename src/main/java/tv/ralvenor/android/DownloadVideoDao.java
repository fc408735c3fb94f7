/*
 * Maps DownloadVideo to the DOWNLOAD_VIDEO table for greenDAO. createTable lays out six columns,
 * bindValues writes an entity into an insert or update statement, readEntity and readKey turn a
 * cursor row back into an entity, and updateKeyAfterInsert stores the new row id. All of these
 * rely on the same positions: property ordinal N is column N in the table, bind index N+1 and
 * cursor offset+N.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.DownloadVideo;

/** 
 * DAO for table "DOWNLOAD_VIDEO".
*/
public class DownloadVideoDao extends AbstractDao<DownloadVideo, Long> {

    public static final String TABLENAME = "DOWNLOAD_VIDEO";

    /**
     * Properties of entity DownloadVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must stay equal to the column order in createTable, because the binds
         * and reads use these positions directly.
         */
        public final static Property DownloadId = new Property(0, Long.class, "downloadId", true, "DOWNLOAD_ID");
        public final static Property Movid = new Property(1, Long.class, "movid", false, "MOVID");
        public final static Property Urlid = new Property(2, Long.class, "urlid", false, "URLID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Finished = new Property(5, Boolean.class, "finished", false, "FINISHED");
    };

    public DownloadVideoDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DOWNLOAD_ID is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with
        // that column unbound gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_VIDEO\" (" + //
                "\"DOWNLOAD_ID\" INTEGER PRIMARY KEY ," + // 0: downloadId
                "\"MOVID\" INTEGER," + // 1: movid
                "\"URLID\" INTEGER," + // 2: urlid
                "\"TITLE\" TEXT," + // 3: title
                "\"URL\" TEXT," + // 4: url
                "\"FINISHED\" INTEGER);"); // 5: finished
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadVideo entity) {
        // The statement is reused across entities, so it is cleared first; after that a null field
        // below stays unbound and is written as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindLong(1, downloadId);
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(2, movid);
        }
 
        Long urlid = entity.getUrlid();
        if (urlid != null) {
            stmt.bindLong(3, urlid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            // True is stored as 1 and false as 0.
            stmt.bindLong(6, finished ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadVideo readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading, because getLong and getShort would turn
        // NULL into 0. finished reads back true for any non-zero value, so a stored 1 gives true
        // and 0 gives false.
        DownloadVideo entity = new DownloadVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // downloadId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // movid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // urlid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // finished
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadVideo entity, int offset) {
        entity.setDownloadId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUrlid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFinished(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DownloadVideo entity, long rowId) {
        // The new row id is the DOWNLOAD_ID value, so it is copied into the entity; inserting with
        // downloadId null and the database assigning 7 leaves downloadId 7.
        entity.setDownloadId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadVideo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDownloadId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class it may write into entities, such as setting the key after an
        // insert.
        return true;
    }
    
}
