/*
 * Describes a greenDAO schema at version 1 and opens its database. The static create and drop
 * methods run the table DDL of seventeen DAOs in a fixed order. OpenHelper creates all tables when
 * the database is first created, and DevOpenHelper's upgrade drops them and creates them again.
 * The constructor registers the same seventeen DAO classes, which fills the config map that
 * newSession hands to each DaoSession. Adding an entity means adding its DAO to all three lists
 * and to DaoSession.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import tv.ralvenor.android.VideoDao;
import tv.ralvenor.android.RecentVideoDao;
import tv.ralvenor.android.RecommandMovieDao;
import tv.ralvenor.android.PlayUrlNewDao;
import tv.ralvenor.android.CategoryDao;
import tv.ralvenor.android.MovIdCategoryDao;
import tv.ralvenor.android.FavoriteVideoDao;
import tv.ralvenor.android.NoteVideoDao;
import tv.ralvenor.android.NoteVideo2Dao;
import tv.ralvenor.android.RecommendVideoDao;
import tv.ralvenor.android.HeadGalleryDao;
import tv.ralvenor.android.HomeCategoryDao;
import tv.ralvenor.android.HotCategoryDao;
import tv.ralvenor.android.RecentNoticeDao;
import tv.ralvenor.android.DownloadVideoDao;
import tv.ralvenor.android.VideoContentDao;
import tv.ralvenor.android.PlayUrlDao;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. A lower stored
     * version calls onUpgrade, and with DevOpenHelper that erases every table's rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails; onCreate passes
        // false because it runs only when the database is first created.
        VideoDao.createTable(db, ifNotExists);
        RecentVideoDao.createTable(db, ifNotExists);
        RecommandMovieDao.createTable(db, ifNotExists);
        PlayUrlNewDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        MovIdCategoryDao.createTable(db, ifNotExists);
        FavoriteVideoDao.createTable(db, ifNotExists);
        NoteVideoDao.createTable(db, ifNotExists);
        NoteVideo2Dao.createTable(db, ifNotExists);
        RecommendVideoDao.createTable(db, ifNotExists);
        HeadGalleryDao.createTable(db, ifNotExists);
        HomeCategoryDao.createTable(db, ifNotExists);
        HotCategoryDao.createTable(db, ifNotExists);
        RecentNoticeDao.createTable(db, ifNotExists);
        DownloadVideoDao.createTable(db, ifNotExists);
        VideoContentDao.createTable(db, ifNotExists);
        PlayUrlDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that is absent is skipped instead of raising an error, so a
        // partly built schema can still be dropped.
        VideoDao.dropTable(db, ifExists);
        RecentVideoDao.dropTable(db, ifExists);
        RecommandMovieDao.dropTable(db, ifExists);
        PlayUrlNewDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        MovIdCategoryDao.dropTable(db, ifExists);
        FavoriteVideoDao.dropTable(db, ifExists);
        NoteVideoDao.dropTable(db, ifExists);
        NoteVideo2Dao.dropTable(db, ifExists);
        RecommendVideoDao.dropTable(db, ifExists);
        HeadGalleryDao.dropTable(db, ifExists);
        HomeCategoryDao.dropTable(db, ifExists);
        HotCategoryDao.dropTable(db, ifExists);
        RecentNoticeDao.dropTable(db, ifExists);
        DownloadVideoDao.dropTable(db, ifExists);
        VideoContentDao.dropTable(db, ifExists);
        PlayUrlDao.dropTable(db, ifExists);
    }
    
    /**
     * It is abstract because it leaves onUpgrade to a subclass.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The tables are dropped before being created again, so they get the current columns,
            // and every stored row is lost.
            dropAllTables(db, true);
            // onCreate calls createAllTables again on the now empty database.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The base class keeps db and the schema version; newSession later passes db to each
        // DaoSession.
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for that DAO class to daoConfigMap. DaoSession reads the map
        // by these keys and clones what it finds, so a DAO left out here makes that get return
        // null and the session constructor throw a NullPointerException.
        registerDaoClass(VideoDao.class);
        registerDaoClass(RecentVideoDao.class);
        registerDaoClass(RecommandMovieDao.class);
        registerDaoClass(PlayUrlNewDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(MovIdCategoryDao.class);
        registerDaoClass(FavoriteVideoDao.class);
        registerDaoClass(NoteVideoDao.class);
        registerDaoClass(NoteVideo2Dao.class);
        registerDaoClass(RecommendVideoDao.class);
        registerDaoClass(HeadGalleryDao.class);
        registerDaoClass(HomeCategoryDao.class);
        registerDaoClass(HotCategoryDao.class);
        registerDaoClass(RecentNoticeDao.class);
        registerDaoClass(DownloadVideoDao.class);
        registerDaoClass(VideoContentDao.class);
        registerDaoClass(PlayUrlDao.class);
    }
    
    public DaoSession newSession() {
        // A Session identity scope means that, within one session, loading the same key returns
        // the same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the caching, for example IdentityScopeType.None to get no per-session
        // object cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
