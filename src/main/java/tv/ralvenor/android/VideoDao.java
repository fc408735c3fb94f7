/*
 * Maps Video objects to rows of the VIDEO SQLite table through the greenDAO AbstractDao hooks for
 * binding, reading and keying. The Properties ordinals, the column order in createTable, the
 * 1-based slots in bindValues and the cursor offsets in both readEntity methods all follow one
 * 13-column order, so adding or moving a column means changing every one of these places together.
 * MOVID is the key: readKey and getKey return it, and updateKeyAfterInsert stores the row id
 * SQLite assigns.
 */
package tv.ralvenor.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import db.DaoSession;

public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.
     */
    public static class Properties {
        /**
         * The first argument is the column index: readEntity reads each field at offset plus this
         * index, and bindValues binds it at this index plus one. The true flag marks Movid as the
         * primary key.
         */
        public final static Property Movid = new Property(0, Long.class, "movid", true, "MOVID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Actor = new Property(2, String.class, "actor", false, "ACTOR");
        public final static Property Director = new Property(3, String.class, "director", false, "DIRECTOR");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property Click = new Property(7, Long.class, "click", false, "CLICK");
        public final static Property Addtime = new Property(8, Long.class, "addtime", false, "ADDTIME");
        public final static Property Modifytime = new Property(9, Long.class, "modifytime", false, "MODIFYTIME");
        public final static Property Look = new Property(10, Integer.class, "look", false, "LOOK");
        public final static Property Down = new Property(11, Integer.class, "down", false, "DOWN");
        public final static Property Desc = new Property(12, Integer.class, "desc", false, "DESC");
    }


    /**
     * AbstractDao takes the table and column setup from config; the session is passed along with
     * it.
     */
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name, giving CREATE
        // TABLE IF NOT EXISTS "VIDEO". With false the clause is empty, and SQLite raises an error
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOVID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so an insert
        // that leaves it NULL gets a new id. Every name is double-quoted, which is what lets the
        // SQL keyword DESC work as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"MOVID\" INTEGER PRIMARY KEY ," + // 0: movid
                "\"TITLE\" TEXT," + // 1: title
                "\"ACTOR\" TEXT," + // 2: actor
                "\"DIRECTOR\" TEXT," + // 3: director
                "\"CONTENT\" TEXT," + // 4: content
                "\"PIC\" TEXT," + // 5: pic
                "\"CATEGORY\" TEXT," + // 6: category
                "\"CLICK\" INTEGER," + // 7: click
                "\"ADDTIME\" INTEGER," + // 8: addtime
                "\"MODIFYTIME\" INTEGER," + // 9: modifytime
                "\"LOOK\" INTEGER," + // 10: look
                "\"DOWN\" INTEGER," + // 11: down
                "\"DESC\" INTEGER);"); // 12: desc
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Video entity) {
        // Null fields are skipped rather than bound. Clearing first is what makes their slots NULL
        // instead of keeping the previous entity's values when the statement is reused.
        stmt.clearBindings();
 
        // Slots are 1-based: movid at column 0 binds to slot 1, and desc at column 12 binds to
        // slot 13. A null movid leaves the key NULL, so SQLite assigns one on insert.
        Long movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(1, movid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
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
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }
 
        Long click = entity.getClick();
        if (click != null) {
            stmt.bindLong(8, click);
        }
 
        Long addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindLong(9, addtime);
        }
 
        Long modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.bindLong(10, modifytime);
        }
 
        // Integer fields are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        Integer look = entity.getLook();
        if (look != null) {
            stmt.bindLong(11, look);
        }
 
        Integer down = entity.getDown();
        if (down != null) {
            stmt.bindLong(12, down);
        }
 
        Integer desc = entity.getDesc();
        if (desc != null) {
            stmt.bindLong(13, desc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong, getInt and getString alone
        // would not keep NULL apart from a real value. With offset 5, for example, title is read
        // from column 6 and desc from column 17.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // movid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // director
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // click
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // addtime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // modifytime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // look
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // down
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // desc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Every field of the given Video is overwritten from the row, and NULL columns set the
        // field to null, so no earlier value is left behind.
        entity.setMovid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDirector(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClick(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAddtime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setModifytime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLook(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDown(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDesc(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Video entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it into movid keeps the entity matched
        // to its row, and the same value is returned as the key.
        entity.setMovid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Video entity) {
        // A null entity gives a null key instead of an exception. A Video whose movid was never
        // set also gives null.
        if(entity != null) {
            return entity.getMovid();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that Video rows may be updated in place.
        return true;
    }
}
