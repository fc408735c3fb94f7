/*
 * Maps Category objects to rows of the CATEGORY table through greenDAO's AbstractDao, which calls
 * the overrides here to write and read rows. Properties gives each column its ordinal and name.
 * bindValues copies fields into a statement at ordinal plus one, and the two readEntity methods
 * copy cursor columns back at offset plus ordinal. createTable and dropTable build the schema
 * without any instance. After an insert, updateKeyAfterInsert writes the SQLite row id into the
 * entity, so later updates and deletes find the same row.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import db.DaoSession;

import tv.ralvenor.android.Category;

/** 
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark ID as the primary key. Each ordinal must match the
         * column's position in createTable and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property Moviecount = new Property(2, Integer.class, "moviecount", false, "MOVIECOUNT");
        public final static Property Parentid = new Property(3, Long.class, "parentid", false, "PARENTID");
        public final static Property Sort = new Property(4, Integer.class, "sort", false, "SORT");
        public final static Property Sort2 = new Property(5, Integer.class, "sort2", false, "SORT2");
        public final static Property Thumb = new Property(6, String.class, "thumb", false, "THUMB");
    };

    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite uses it as the row id. A null
        // id on insert gets a generated value, which may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: category
                "\"MOVIECOUNT\" INTEGER," + // 2: moviecount
                "\"PARENTID\" INTEGER," + // 3: parentid
                "\"SORT\" INTEGER," + // 4: sort
                "\"SORT2\" INTEGER," + // 5: sort2
                "\"THUMB\" TEXT);"); // 6: thumb
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind
        // below, and without this reset the parameter would keep the previous entity's value
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so the column at ordinal 0 binds at 1.
            stmt.bindLong(1, id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        Integer moviecount = entity.getMoviecount();
        if (moviecount != null) {
            stmt.bindLong(3, moviecount);
        }
 
        Long parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindLong(4, parentid);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(5, sort);
        }
 
        Integer sort2 = entity.getSort2();
        if (sort2 != null) {
            stmt.bindLong(6, sort2);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(7, thumb);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column after offset, so a row read as part of a wider joined
        // cursor still finds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Reads each of the seven columns at offset plus its ordinal, turning a NULL column into a
        // null field rather than zero or an empty string.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // moviecount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sort2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // thumb
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Fills an existing instance in place with the same column order, so a refresh overwrites
        // every field, setting fields back to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMoviecount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParentid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSort2(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setThumb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // Example: an insert with a null id that SQLite stores as row 42 leaves the entity with id
        // 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every Category; the class has a setter for each column, including the
        // key.
        return true;
    }
    
}
