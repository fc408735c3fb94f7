/*
 * Exposes a SQLite "Note" table through Android's ContentProvider interface and routes each
 * request by its URI. The collection path "Notes" matches code 1, and "Notes/<number>" matches
 * code 2, which narrows the operation to the row whose _id equals the last path segment. Each
 * write method opens a database from the shared NoteDbHelper, runs the statement, notifies the
 * ContentResolver so observers can reload, then closes the helper and the database. query instead
 * returns an open cursor registered for notifications on the request URI, so its observers hear
 * about later writes reported under that URI.
 */
package tv.ralvenor.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class NoteProvider extends ContentProvider {
    /**
     * Context given to the constructor; every notifyChange and setNotificationUri call here goes
     * through its ContentResolver, not the provider's own getContext().
     */
    private Context context;
    /**
     * One helper shared by all operations; the write methods close it after each call, and the
     * next getWritableDatabase or getReadableDatabase reopens it.
     */
    private NoteDbHelper dbHelper;

    // Match codes: 1 = all notes, 2 = a single note by id
    private static final UriMatcher uriMatcher;

    /**
     * Every allowed column name maps to itself. With a null projection, query returns all six
     * columns, and SQLiteQueryBuilder rejects a requested column that is not a key here.
     */
    private static HashMap<String, String> projectionMap;

    static {
        // Runs once when the class loads; NO_MATCH makes any URI outside the two patterns match
        // -1, which each switch sends to its default branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.ralvenor.provider.Note", "Notes", 1);
        // The # wildcard matches only a numeric segment, so Notes/abc matches neither pattern and
        // is rejected.
        uriMatcher.addURI("com.ralvenor.provider.Note", "Notes/#", 2);

        projectionMap = new HashMap<String, String>();
        projectionMap.put("_id", "_id");
        projectionMap.put("video_id", "video_id");
        projectionMap.put("video_name", "video_name");
        projectionMap.put("note_name", "note_name");
        projectionMap.put("note_content", "note_content");
        projectionMap.put("create_time", "create_time");
    }

    /**
     * Builds the helper here rather than in onCreate, which does no setup of its own.
     */
    public NoteProvider(Context context) {
        this.context = context;
        dbHelper = new NoteDbHelper(context);
    }

    /**
     * Deletes rows and returns how many were removed. For Notes/7 with where "note_name=?", the
     * condition becomes "_id=7 AND (note_name=?)", and whereArgs is bound unchanged. With the
     * collection URI and a null where, every row is deleted, as SQLiteDatabase.delete does. An
     * unmatched URI throws before anything is notified or closed.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                count = sqLiteDatabase.delete("Note", where, whereArgs);
                break;
            case 2:
                String noteId = uri.getPathSegments().get(1);
                count = sqLiteDatabase.delete("Note", "_id=" + noteId
                                + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies on the request URI even when count is 0.
        context.getContentResolver().notifyChange(uri, null);
        dbHelper.close();
        sqLiteDatabase.close();
        return count;

    }


    /**
     * Closes the helper when the provider is garbage collected; the null check covers a helper
     * that was never assigned.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (dbHelper != null) {
            dbHelper.close();
        }

    }

    /**
     * Returns a directory MIME type for the collection URI and an item type for a single note,
     * following the same two match codes; any other URI throws.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.ralvenor.tv";
            case 2:
                return "vnd.android.cursor.item/vnd.ralvenor.tv";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Only the collection URI accepts inserts. The caller's values are copied, so the defaults
     * added below never change the caller's object. Each of the five note columns missing from the
     * copy is set to an empty string, so a null or empty ContentValues still inserts a full row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Validate the requested uri
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues noteValues;
        if (values != null) {
            noteValues = new ContentValues(values);
        } else {
            noteValues = new ContentValues();
        }
        if (!noteValues.containsKey("video_id")) {
            noteValues.put("video_id", "");
        }
        if (!noteValues.containsKey("video_name")) {
            noteValues.put("video_name", "");
        }
        if (!noteValues.containsKey("note_name")) {
            noteValues.put("note_name", "");
        }
        if (!noteValues.containsKey("note_content")) {
            noteValues.put("note_content", "");
        }
        if (!noteValues.containsKey("create_time")) {
            noteValues.put("create_time", "");
        }
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // The second argument names the column SQLite may set to NULL if the values were empty,
        // which the defaults above rule out; insert returns -1 on failure.
        long rowId = sqLiteDatabase.insert("Note", "video_id", noteValues);
        // Success means a row id of 1 or more. Row 12 yields NoteContract.CONTENT_URI with 12
        // appended, and that URI, not the request URI, is the one notified and returned.
        if (rowId > 0) {
            Uri savedNoteUri = ContentUris.withAppendedId(NoteContract.CONTENT_URI, rowId);
            context.getContentResolver().notifyChange(savedNoteUri, null);
            dbHelper.close();
            sqLiteDatabase.close();
            return savedNoteUri;
        }
        // Both are closed before the SQLException is thrown, so a failed insert leaves nothing
        // open.
        dbHelper.close();
        sqLiteDatabase.close();
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Reports success without work, since the constructor already created the helper.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Queries the Note table through SQLiteQueryBuilder. For a single-note URI, appendWhere adds
     * "_id=<segment>", and the builder ANDs that with the caller's selection, for example "(_id=7)
     * AND (note_name=?)".
     */
    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    ) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("Note");
        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setProjectionMap(projectionMap);
                break;
            case 2:
                qb.setProjectionMap(projectionMap);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // If no sort order is specified use the default
        String orderBy;
        // A null or empty sortOrder falls back to the highest _id first.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id desc ";
        } else {
            orderBy = sortOrder;
        }

        // Unlike the write methods, this leaves the database open, since the returned cursor reads
        // from it.
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor c = qb.query(
                sqLiteDatabase,    // The database to query
                projection,    // The columns to return from the query
                selection,     // The columns for the where clause
                selectionArgs, // The values for the where clause
                null,          // don't group the rows
                null,          // don't filter by row groups
                orderBy        // The sort order
        );

        // Ties the cursor to the request URI so its observers are told when a write notifies under
        // that URI.
        c.setNotificationUri(context.getContentResolver(), uri);
        return c;

    }


    /**
     * Applies the caller's values as given, without the defaults insert adds, and returns the
     * number of rows changed. A single-note URI builds the same "_id=<segment> AND (where)"
     * condition as delete, and the request URI is notified afterwards, even when no rows changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                count = sqLiteDatabase.update("Note", values, where, whereArgs);
                break;
            case 2:
                String noteId = uri.getPathSegments().get(1);
                count = sqLiteDatabase.update(
                        "Note",
                        values,
                        "_id=" + noteId + (!TextUtils.isEmpty(where) ? " AND ("
                                + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        context.getContentResolver().notifyChange(uri, null);
        dbHelper.close();
        sqLiteDatabase.close();
        return count;
    }
}
