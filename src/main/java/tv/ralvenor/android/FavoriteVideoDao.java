/*
 * Maps FavoriteVideo to the FAVORITE_VIDEO table, keyed by the video id in MOVID rather than by a
 * separate id. It hands its session to each entity it attaches, so the entity's to-one video
 * lookup and its own delete, update and refresh can reach the database.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.FavoriteVideo;

/** 
 * DAO for table "FAVORITE_VIDEO".
*/
public class FavoriteVideoDao extends AbstractDao<FavoriteVideo, Long> {

    public static final String TABLENAME = "FAVORITE_VIDEO";

    /**
     * Properties of entity FavoriteVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Date = new Property(0, java.util.Date.class, "date", false, "DATE");
        public final static Property Movid = new Property(1, Long.class, "movid", true, "MOVID");
    };

    /**
     * Null when the DAO is built with the config-only constructor; entities attached then get no
     * session, and their active operations throw DaoException.
     */
    private DaoSession daoSession;

    public FavoriteVideoDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_VIDEO\" (" + //
                "\"DATE\" INTEGER," + // 0: date
                "\"MOVID\" INTEGER PRIMARY KEY );"); // 1: movid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavoriteVideo entity) {
        stmt.clearBindings();
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as milliseconds since the epoch and rebuilt with new Date(long) on
            // read.
            stmt.bindLong(1, date.getTime());
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(2, movid);
        }
    }

    @Override
    protected void attachEntity(FavoriteVideo entity) {
        super.attachEntity(entity);
        // Called by the base class when it attaches an entity, giving the entity the session that
        // getVideo and its active methods need.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column MOVID comes second, so the key is read at offset + 1, not from the row's
        // first column.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public FavoriteVideo readEntity(Cursor cursor, int offset) {
        FavoriteVideo entity = new FavoriteVideo( //
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // movid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavoriteVideo entity, int offset) {
        entity.setDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setMovid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FavoriteVideo entity, long rowId) {
        // MOVID is INTEGER PRIMARY KEY and so is the rowid. Inserting with movid 42 gives row id
        // 42, and with movid null the database's new id is written back.
        entity.setMovid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FavoriteVideo entity) {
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
