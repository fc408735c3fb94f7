/*
 * Maps NoteVideo2 objects to rows of NOTE_VIDEO2 for greenDAO's AbstractDao. It also hands its
 * DaoSession to each entity it attaches, so the entity can resolve its Video and run its own
 * delete, update and refresh. Properties lists the ten columns by ordinal; bindValues writes
 * fields at ordinal plus one, and the two readEntity methods read them from a cursor at offset
 * plus ordinal. Dates cross the boundary as epoch milliseconds in INTEGER columns. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.NoteVideo2;

/** 
 * DAO for table "NOTE_VIDEO2".
*/
public class NoteVideo2Dao extends AbstractDao<NoteVideo2, Long> {

    public static final String TABLENAME = "NOTE_VIDEO2";

    /**
     * Properties of entity NoteVideo2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Declared as java.util.Date, though the column is INTEGER and holds the milliseconds that
         * bindValues binds.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property CreatedDate = new Property(2, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property ModifiedDate = new Property(3, java.util.Date.class, "modifiedDate", false, "MODIFIED_DATE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Urlid = new Property(7, Long.class, "urlid", false, "URLID");
        public final static Property Noteid = new Property(8, Long.class, "noteid", false, "NOTEID");
        public final static Property Movid = new Property(9, Long.class, "movid", false, "MOVID");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands entities a null session, leaving them detached.
     */
    private DaoSession daoSession;

    public NoteVideo2Dao(DaoConfig config) {
        super(config);
    }
    
    public NoteVideo2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so a stored id never
        // comes to point at a different note while the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_VIDEO2\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"CREATED_DATE\" INTEGER," + // 2: createdDate
                "\"MODIFIED_DATE\" INTEGER," + // 3: modifiedDate
                "\"TITLE\" TEXT," + // 4: title
                "\"SUBTITLE\" TEXT," + // 5: subtitle
                "\"CONTENT\" TEXT," + // 6: content
                "\"URLID\" INTEGER," + // 7: urlid
                "\"NOTEID\" INTEGER," + // 8: noteid
                "\"MOVID\" INTEGER);"); // 9: movid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_VIDEO2\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoteVideo2 entity) {
        // Resets every parameter to NULL first, so a null field below, which skips its bind,
        // stores NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stores the date as milliseconds since the epoch; for example, a Date one second
            // after the epoch binds 1000.
            stmt.bindLong(2, date.getTime());
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(3, createdDate.getTime());
        }
 
        java.util.Date modifiedDate = entity.getModifiedDate();
        if (modifiedDate != null) {
            stmt.bindLong(4, modifiedDate.getTime());
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        Long urlid = entity.getUrlid();
        if (urlid != null) {
            stmt.bindLong(8, urlid);
        }
 
        Long noteid = entity.getNoteid();
        if (noteid != null) {
            stmt.bindLong(9, noteid);
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            // movid, the key that getVideo uses, is the last of the ten parameters, at index 10.
            stmt.bindLong(10, movid);
        }
    }

    @Override
    protected void attachEntity(NoteVideo2 entity) {
        // Runs the base attach first, then gives the entity this DAO's session, so getVideo and
        // the active methods work on each entity this DAO attaches.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first column of this entity within a possibly wider cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoteVideo2 readEntity(Cursor cursor, int offset) {
        NoteVideo2 entity = new NoteVideo2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // createdDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // modifiedDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // urlid
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // noteid
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // movid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoteVideo2 entity, int offset) {
        // Overwrites every field of the given instance, including movid. A changed movid makes the
        // next getVideo reload, since the cached key no longer matches.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setCreatedDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setModifiedDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrlid(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setNoteid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMovid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NoteVideo2 entity, long rowId) {
        // Copies SQLite's row id into the entity; with AUTOINCREMENT, an insert with a null id
        // gets an id above every id the table has used.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoteVideo2 entity) {
        // A null entity yields a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every NoteVideo2; each column has a setter on the entity.
        return true;
    }

}
