/*
 * Maps PlayUrlNew objects to and from the PLAY_URL_NEW SQLite table through greenDAO's
 * AbstractDao, using URLID as the Long key. The static createTable and dropTable methods manage
 * the table schema. Writing goes through bindValues, which binds each non-null entity field into a
 * prepared statement. Reading goes through readEntity and readKey, which pull columns from a
 * cursor starting at a given offset. Everything rests on one fixed column order, shared by the
 * Properties ordinals, the CREATE TABLE statement, the bind indexes (ordinal + 1) and the cursor
 * offsets, so a column can only be added or moved by changing all four together.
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
 * DAO for table "PLAY_URL_NEW".
*/
public class PlayUrlNewDao extends AbstractDao<PlayUrlNew, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_URL_NEW";

    /**
     * Properties of entity PlayUrlNew.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and the column name. The ordinal equals the column's position in createTable and its
         * cursor offset in readEntity. Only Urlid is marked as the primary key.
         */
        public final static Property Urlid = new Property(0, Long.class, "urlid", true, "URLID");
        public final static Property Url_1 = new Property(1, String.class, "url_1", false, "URL_1");
        public final static Property Url_down_1 = new Property(2, String.class, "url_down_1", false, "URL_DOWN_1");
        public final static Property Url_5 = new Property(3, String.class, "url_5", false, "URL_5");
        public final static Property Share_url_5 = new Property(4, String.class, "share_url_5", false, "SHARE_URL_5");
        public final static Property Url_down_5 = new Property(5, String.class, "url_down_5", false, "URL_DOWN_5");
        public final static Property Movid = new Property(6, Integer.class, "movid", false, "MOVID");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Url_title = new Property(8, String.class, "url_title", false, "URL_TITLE");
        public final static Property Server_name = new Property(9, String.class, "server_name", false, "SERVER_NAME");
        public final static Property Server_mp4db_url = new Property(10, String.class, "server_mp4db_url", false, "SERVER_MP4DB_URL");
        public final static Property Server_mp4xz_url = new Property(11, String.class, "server_mp4xz_url", false, "SERVER_MP4XZ_URL");
        public final static Property Server_mp3db_url = new Property(12, String.class, "server_mp3db_url", false, "SERVER_MP3DB_URL");
        public final static Property Server_mp3xz_url = new Property(13, String.class, "server_mp3xz_url", false, "SERVER_MP3XZ_URL");
        public final static Property Server_db_cdn = new Property(14, String.class, "server_db_cdn", false, "SERVER_DB_CDN");
        public final static Property Server_xz_cdn = new Property(15, String.class, "server_xz_cdn", false, "SERVER_XZ_CDN");
        public final static Property M3u8 = new Property(16, String.class, "m3u8", false, "M3U8");
        public final static Property Ws_signaler = new Property(17, String.class, "ws_signaler", false, "WS_SIGNALER");
        public final static Property Referer = new Property(18, String.class, "referer", false, "REFERER");
        public final static Property Cdn_referer = new Property(19, String.class, "cdn_referer", false, "CDN_REFERER");
        public final static Property Channel_id = new Property(20, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Channelid_prefix = new Property(21, String.class, "channelid_prefix", false, "CHANNELID_PREFIX");
        public final static Property Server_cdn_mp4db_url = new Property(22, String.class, "server_cdn_mp4db_url", false, "SERVER_CDN_MP4DB_URL");
        public final static Property Server_cdn_mp4xz_url = new Property(23, String.class, "server_cdn_mp4xz_url", false, "SERVER_CDN_MP4XZ_URL");
        public final static Property Mp3 = new Property(24, Boolean.class, "mp3", false, "MP3");
        public final static Property Mp4 = new Property(25, Boolean.class, "mp4", false, "MP4");
    }


    /**
     * Passes the config and session straight to AbstractDao, which holds the database and
     * statements this DAO uses.
     */
    public PlayUrlNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid. Inserting a row with
        // URLID NULL therefore gets a new id assigned, which updateKeyAfterInsert then copies
        // back. The booleans MP3 and MP4 have no boolean type here and are stored as INTEGER 0 or
        // 1.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_URL_NEW\" (" + //
                "\"URLID\" INTEGER PRIMARY KEY ," + // 0: urlid
                "\"URL_1\" TEXT," + // 1: url_1
                "\"URL_DOWN_1\" TEXT," + // 2: url_down_1
                "\"URL_5\" TEXT," + // 3: url_5
                "\"SHARE_URL_5\" TEXT," + // 4: share_url_5
                "\"URL_DOWN_5\" TEXT," + // 5: url_down_5
                "\"MOVID\" INTEGER," + // 6: movid
                "\"TITLE\" TEXT," + // 7: title
                "\"URL_TITLE\" TEXT," + // 8: url_title
                "\"SERVER_NAME\" TEXT," + // 9: server_name
                "\"SERVER_MP4DB_URL\" TEXT," + // 10: server_mp4db_url
                "\"SERVER_MP4XZ_URL\" TEXT," + // 11: server_mp4xz_url
                "\"SERVER_MP3DB_URL\" TEXT," + // 12: server_mp3db_url
                "\"SERVER_MP3XZ_URL\" TEXT," + // 13: server_mp3xz_url
                "\"SERVER_DB_CDN\" TEXT," + // 14: server_db_cdn
                "\"SERVER_XZ_CDN\" TEXT," + // 15: server_xz_cdn
                "\"M3U8\" TEXT," + // 16: m3u8
                "\"WS_SIGNALER\" TEXT," + // 17: ws_signaler
                "\"REFERER\" TEXT," + // 18: referer
                "\"CDN_REFERER\" TEXT," + // 19: cdn_referer
                "\"CHANNEL_ID\" TEXT," + // 20: channel_id
                "\"CHANNELID_PREFIX\" TEXT," + // 21: channelid_prefix
                "\"SERVER_CDN_MP4DB_URL\" TEXT," + // 22: server_cdn_mp4db_url
                "\"SERVER_CDN_MP4XZ_URL\" TEXT," + // 23: server_cdn_mp4xz_url
                "\"MP3\" INTEGER," + // 24: mp3
                "\"MP4\" INTEGER);"); // 25: mp4
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error rather than being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_URL_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayUrlNew entity) {
        // The statement can be reused across entities, and a parameter left unbound is NULL.
        // Clearing first means a field that is null on this entity goes in as NULL instead of
        // keeping the previous entity's value. Without this, saving one entity with a title and
        // then another without one would copy the first title into the second row.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each column uses its Property ordinal plus one: urlid,
        // ordinal 0, goes to index 1 and mp4, ordinal 25, to index 26. A null key is left unbound
        // so that SQLite assigns the rowid.
        Long urlid = entity.getUrlid();
        if (urlid != null) {
            stmt.bindLong(1, urlid);
        }
 
        String url_1 = entity.getUrl_1();
        if (url_1 != null) {
            stmt.bindString(2, url_1);
        }
 
        String url_down_1 = entity.getUrl_down_1();
        if (url_down_1 != null) {
            stmt.bindString(3, url_down_1);
        }
 
        String url_5 = entity.getUrl_5();
        if (url_5 != null) {
            stmt.bindString(4, url_5);
        }
 
        String share_url_5 = entity.getShare_url_5();
        if (share_url_5 != null) {
            stmt.bindString(5, share_url_5);
        }
 
        String url_down_5 = entity.getUrl_down_5();
        if (url_down_5 != null) {
            stmt.bindString(6, url_down_5);
        }
 
        // The Integer is widened to long for bindLong, and readEntity reads it back with getInt.
        Integer movid = entity.getMovid();
        if (movid != null) {
            stmt.bindLong(7, movid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String url_title = entity.getUrl_title();
        if (url_title != null) {
            stmt.bindString(9, url_title);
        }
 
        String server_name = entity.getServer_name();
        if (server_name != null) {
            stmt.bindString(10, server_name);
        }
 
        String server_mp4db_url = entity.getServer_mp4db_url();
        if (server_mp4db_url != null) {
            stmt.bindString(11, server_mp4db_url);
        }
 
        String server_mp4xz_url = entity.getServer_mp4xz_url();
        if (server_mp4xz_url != null) {
            stmt.bindString(12, server_mp4xz_url);
        }
 
        String server_mp3db_url = entity.getServer_mp3db_url();
        if (server_mp3db_url != null) {
            stmt.bindString(13, server_mp3db_url);
        }
 
        String server_mp3xz_url = entity.getServer_mp3xz_url();
        if (server_mp3xz_url != null) {
            stmt.bindString(14, server_mp3xz_url);
        }
 
        String server_db_cdn = entity.getServer_db_cdn();
        if (server_db_cdn != null) {
            stmt.bindString(15, server_db_cdn);
        }
 
        String server_xz_cdn = entity.getServer_xz_cdn();
        if (server_xz_cdn != null) {
            stmt.bindString(16, server_xz_cdn);
        }
 
        String m3u8 = entity.getM3u8();
        if (m3u8 != null) {
            stmt.bindString(17, m3u8);
        }
 
        String ws_signaler = entity.getWs_signaler();
        if (ws_signaler != null) {
            stmt.bindString(18, ws_signaler);
        }
 
        String referer = entity.getReferer();
        if (referer != null) {
            stmt.bindString(19, referer);
        }
 
        String cdn_referer = entity.getCdn_referer();
        if (cdn_referer != null) {
            stmt.bindString(20, cdn_referer);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(21, channel_id);
        }
 
        String channelid_prefix = entity.getChannelid_prefix();
        if (channelid_prefix != null) {
            stmt.bindString(22, channelid_prefix);
        }
 
        String server_cdn_mp4db_url = entity.getServer_cdn_mp4db_url();
        if (server_cdn_mp4db_url != null) {
            stmt.bindString(23, server_cdn_mp4db_url);
        }
 
        String server_cdn_mp4xz_url = entity.getServer_cdn_mp4xz_url();
        if (server_cdn_mp4xz_url != null) {
            stmt.bindString(24, server_cdn_mp4xz_url);
        }
 
        // Booleans are bound as longs, so true becomes 1 and false becomes 0. readEntity turns any
        // non-zero value back into true.
        Boolean mp3 = entity.getMp3();
        if (mp3 != null) {
            stmt.bindLong(25, mp3 ? 1l: 0l);
        }
 
        Boolean mp4 = entity.getMp4();
        if (mp4 != null) {
            stmt.bindLong(26, mp4 ? 1l: 0l);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, so it is read at offset + 0. A NULL
        // cell yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayUrlNew readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's 26 columns begin partway through a wider cursor row: with
        // offset 5, urlid is read from column 5 and mp4 from column 30. Each column is checked
        // with isNull first, so a NULL cell becomes null instead of the 0 or 0L that getInt and
        // getLong would return. The values go to the full constructor in its parameter order.
        PlayUrlNew entity = new PlayUrlNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // urlid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url_1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url_down_1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url_5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // share_url_5
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url_down_5
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // movid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url_title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // server_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // server_mp4db_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // server_mp4xz_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // server_mp3db_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // server_mp3xz_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // server_db_cdn
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // server_xz_cdn
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // m3u8
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ws_signaler
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // referer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cdn_referer
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // channel_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // channelid_prefix
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // server_cdn_mp4db_url
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // server_cdn_mp4xz_url
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // mp3
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0 // mp4
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayUrlNew entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets and null
        // handling as the constructor-based readEntity. A NULL column clears the field to null
        // rather than leaving its old value.
        entity.setUrlid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl_1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl_down_1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl_5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShare_url_5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl_down_5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMovid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServer_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setServer_mp4db_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setServer_mp4xz_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServer_mp3db_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setServer_mp3xz_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setServer_db_cdn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServer_xz_cdn(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setM3u8(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWs_signaler(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReferer(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCdn_referer(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setChannel_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChannelid_prefix(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setServer_cdn_mp4db_url(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setServer_cdn_mp4xz_url(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // getShort(...) != 0 maps 1 to true and 0 to false, and a NULL cell is handled first to
        // give null.
        entity.setMp3(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setMp4(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(PlayUrlNew entity, long rowId) {
        // rowId is the id SQLite returned for the inserted row. Because URLID aliases the rowid,
        // it is the row's key, and storing it in the entity lets later updates and deletes find
        // the row.
        entity.setUrlid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayUrlNew entity) {
        // A null entity gives a null key instead of throwing; an entity that has not yet been
        // inserted also gives null, through getUrlid.
        if(entity != null) {
            return entity.getUrlid();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be changed in place through
        // update calls.
        return true;
    }
    
}
