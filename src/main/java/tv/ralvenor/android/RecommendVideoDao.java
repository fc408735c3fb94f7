/*
 * Maps RecommendVideo objects, an auto-numbered id plus a MOVID, to the RECOMMEND_VIDEO table
 * through greenDAO's AbstractDao. As in the other DAOs, the Properties ordinals, the CREATE TABLE
 * column order, the bind indexes and the cursor offsets must stay aligned. Unlike them, it keeps
 * its DaoSession and hands it to every entity it attaches.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.RecommendVideo;

/** 
 * DAO for table "RECOMMEND_VIDEO".
*/
public class RecommendVideoDao extends AbstractDao<RecommendVideo, Long> {

    public static final String TABLENAME = "RECOMMEND_VIDEO";

    /**
     * Properties of entity RecommendVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Movid = new Property(1, Long.class, "movid", false, "MOVID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to the entities.
     */
    private DaoSession daoSession;

    public RecommendVideoDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse an id, even after the row with the highest id is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_VIDEO\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOVID\" INTEGER);"); // 1: movid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendVideo entity) {
        // Resetting the bindings makes a null id or movid go in as NULL instead of the previous
        // entity's value; a NULL id on insert lets SQLite number the row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(2, movid);
        }
    }

    @Override
    protected void attachEntity(RecommendVideo entity) {
        // The base class's attach step runs first, then the entity is given this DAO's session, so
        // entities loaded or inserted here carry it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommendVideo readEntity(Cursor cursor, int offset) {
        RecommendVideo entity = new RecommendVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // movid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendVideo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecommendVideo entity, long rowId) {
        // The new row id is written back, so after an insert the entity's id equals the number
        // SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecommendVideo entity) {
        if(entity != null) {
            return entity.getId();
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
