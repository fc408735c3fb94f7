/*
 * Maps PlayUrl objects to rows of PLAY_URL for greenDAO's AbstractDao, which calls these overrides
 * to write and read rows. Properties fixes four column ordinals, bindValues binds at ordinal plus
 * one, and the readEntity pair reads at offset plus ordinal. After an insert, updateKeyAfterInsert
 * copies the row id into the entity.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.PlayUrl;

/** 
 * DAO for table "PLAY_URL".
*/
public class PlayUrlDao extends AbstractDao<PlayUrl, Long> {

    public static final String TABLENAME = "PLAY_URL";

    /**
     * Properties of entity PlayUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Movid = new Property(1, Long.class, "movid", false, "MOVID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    };

    public PlayUrlDao(DaoConfig config) {
        super(config);
    }
    
    public PlayUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's row id, and a null id
        // on insert gets the next value after the largest current id.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_URL\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MOVID\" INTEGER," + // 1: movid
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_URL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayUrl entity) {
        // Resets all parameters first, so any null field, whose bind is skipped, stores NULL
        // instead of a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            // movid binds at index 2 because its ordinal is 1.
            stmt.bindLong(2, movid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset because this entity's columns can start partway into a joined
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayUrl readEntity(Cursor cursor, int offset) {
        // Reads all four columns, keeping NULL as null for both the Long and the String fields.
        PlayUrl entity = new PlayUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // movid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayUrl entity, int offset) {
        // Overwrites all four fields of the existing instance, so a NULL column clears the
        // matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlayUrl entity, long rowId) {
        // Example: a PlayUrl inserted with a null id and stored as row 3 comes back with id 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayUrl entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every PlayUrl; each column has a setter.
        return true;
    }
    
}
