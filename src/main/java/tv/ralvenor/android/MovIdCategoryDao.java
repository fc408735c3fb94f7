/*
 * Maps MovIdCategory link rows to the MOV_ID_CATEGORY table through greenDAO's AbstractDao. Each
 * row holds a generated id, a movie id and a category id. Besides writing and reading those three
 * columns, the DAO hands its DaoSession to every entity it attaches. That session is what lets an
 * entity load its Video and delete, update or refresh itself. Column order is shared by
 * Properties, the CREATE TABLE text and the bind and read methods, so they must stay in step.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.MovIdCategory;

/** 
 * DAO for table "MOV_ID_CATEGORY".
*/
public class MovIdCategoryDao extends AbstractDao<MovIdCategory, Long> {

    public static final String TABLENAME = "MOV_ID_CATEGORY";

    /**
     * Properties of entity MovIdCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Movid = new Property(1, Long.class, "movid", false, "MOVID");
        public final static Property Catid = new Property(2, Long.class, "catid", false, "CATID");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attached entities then get a null session, so their relation lookup and their delete,
     * update and refresh throw DaoException.
     */
    private DaoSession daoSession;

    public MovIdCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public MovIdCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. MOVID and CATID carry
        // no constraint, so duplicate pairs and nulls are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"MOV_ID_CATEGORY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOVID\" INTEGER," + // 1: movid
                "\"CATID\" INTEGER);"); // 2: catid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOV_ID_CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MovIdCategory entity) {
        // Null fields are left unbound and stored as NULL. Slots 1 to 3 follow the column order
        // ID, MOVID, CATID.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(2, movid);
        }
 
        Long catid = entity.getCatid();
        if (catid != null) {
            stmt.bindLong(3, catid);
        }
    }

    @Override
    protected void attachEntity(MovIdCategory entity) {
        // After the base behavior, the DAO's session is handed to the entity. This lets getVideo
        // reach VideoDao, and lets delete, update and refresh reach this DAO.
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
    public MovIdCategory readEntity(Cursor cursor, int offset) {
        // Offsets are relative: with offset 3, ID, MOVID and CATID are read from columns 3, 4 and
        // 5. A SQL NULL gives a null field rather than 0.
        MovIdCategory entity = new MovIdCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // movid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // catid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MovIdCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCatid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MovIdCategory entity, long rowId) {
        // Writes the AUTOINCREMENT id back, so an entity inserted with a null id can later be
        // updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MovIdCategory entity) {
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
