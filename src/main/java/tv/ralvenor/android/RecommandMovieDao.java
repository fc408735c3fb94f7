/*
 * Maps RecommandMovie entities to and from the RECOMMAND_MOVIE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long ID column. The other thirteen columns are all TEXT, so values
 * pass through as strings with no conversion. Column positions must agree across the Properties
 * ordinals, the CREATE TABLE list, the 1-based bind indexes in bindValues and the cursor offsets
 * in both readEntity methods. This DAO neither keeps the session nor overrides attachEntity, so
 * the session it receives reaches only the base class.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMAND_MOVIE".
*/
public class RecommandMovieDao extends AbstractDao<RecommandMovie, Long> {

    /**
     * The same name appears, quoted, in createTable and dropTable.
     */
    public static final String TABLENAME = "RECOMMAND_MOVIE";

    /**
     * Properties of entity RecommandMovie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal gives the column position and the boolean marks the key. Only Id is the
         * primary key, and it is the first column here, while in RecentVideo the key is the last.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Actor = new Property(2, String.class, "actor", false, "ACTOR");
        public final static Property Director = new Property(3, String.class, "director", false, "DIRECTOR");
        public final static Property Letter = new Property(4, String.class, "letter", false, "LETTER");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property OtherPic = new Property(7, String.class, "otherPic", false, "OTHER_PIC");
        public final static Property Language = new Property(8, String.class, "language", false, "LANGUAGE");
        public final static Property CategoryId = new Property(9, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Area = new Property(10, String.class, "area", false, "AREA");
        public final static Property Player = new Property(11, String.class, "player", false, "PLAYER");
        public final static Property AddTime = new Property(12, String.class, "addTime", false, "ADD_TIME");
        public final static Property ModifyTime = new Property(13, String.class, "modifyTime", false, "MODIFY_TIME");
    };


    public RecommandMovieDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; nothing in this DAO uses it later.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "RECOMMAND_MOVIE" (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so an insert with ID
        // NULL gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMAND_MOVIE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ACTOR\" TEXT," + // 2: actor
                "\"DIRECTOR\" TEXT," + // 3: director
                "\"LETTER\" TEXT," + // 4: letter
                "\"CONTENT\" TEXT," + // 5: content
                "\"PIC\" TEXT," + // 6: pic
                "\"OTHER_PIC\" TEXT," + // 7: otherPic
                "\"LANGUAGE\" TEXT," + // 8: language
                "\"CATEGORY_ID\" TEXT," + // 9: categoryId
                "\"AREA\" TEXT," + // 10: area
                "\"PLAYER\" TEXT," + // 11: player
                "\"ADD_TIME\" TEXT," + // 12: addTime
                "\"MODIFY_TIME\" TEXT);"); // 13: modifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMAND_MOVIE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommandMovie entity) {
        // The statement is reused across rows. Clearing it first makes every field skipped below
        // NULL, instead of carrying over the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Ordinal 0 binds at index 1, and every later column binds at its ordinal plus one,
            // ending with modifyTime at 14.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // Skipped nulls stay NULL because of clearBindings; non-null text is stored exactly as
            // given.
            stmt.bindString(2, title);
        }
 
        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(3, actor);
        }
 
        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(4, director);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(5, letter);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }
 
        String otherPic = entity.getOtherPic();
        if (otherPic != null) {
            stmt.bindString(8, otherPic);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(9, language);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(10, categoryId);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(11, area);
        }
 
        String player = entity.getPlayer();
        if (player != null) {
            stmt.bindString(12, player);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(13, addTime);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(14, modifyTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset + 0, where offset marks the start
        // of this entity's columns in the cursor row. Example: with offset 5, ID comes from column
        // 5 and title from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommandMovie readEntity(Cursor cursor, int offset) {
        // Values are passed in the fourteen-argument constructor's order, which is also the column
        // order; each NULL column becomes a null field.
        RecommandMovie entity = new RecommandMovie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // director
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // letter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // otherPic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // language
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // area
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // player
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // addTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // modifyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommandMovie entity, int offset) {
        // Overwrites every field of an existing instance, the id included, using the same column
        // positions as the variant that builds a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDirector(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLetter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOtherPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLanguage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArea(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlayer(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModifyTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecommandMovie entity, long rowId) {
        // Example: an insert with id null that gets rowId 12 from SQLite leaves the entity's id at
        // 12, and 12 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecommandMovie entity) {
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
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
