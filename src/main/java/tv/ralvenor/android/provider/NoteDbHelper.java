/*
 * Creates the one Note table, each row a note tied to a video by id and name, with its time kept
 * as text.
 */
package tv.ralvenor.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind NoteProvider.
 */
public class NoteDbHelper extends SQLiteOpenHelper {

    public NoteDbHelper(Context context) {
        // Version 1; onUpgrade leaves the table as it is.
        super(context, "notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Note (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, video_name TEXT,"
                + " note_name TEXT, note_content TEXT, create_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
