/*
 * Runs NoteProvider directly against Robolectric's application context, with no ContentResolver in
 * between. Rows are inserted through the collection URI, then read, typed, renamed and deleted
 * through the item URIs that insert returns. URIs outside the contract must raise
 * IllegalArgumentException. JUnit builds a new instance of the class for each test method, so each
 * test gets its own provider field.
 */
package tv.ralvenor.android.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteProviderTest {

    private final NoteProvider provider = new NoteProvider(RuntimeEnvironment.getApplication());

    /**
     * Both note columns go into one ContentValues. The returned URI addresses only the new row and
     * is used later to read, update or delete it.
     */
    private Uri insert(String name, String content) {
        ContentValues values = new ContentValues();
        values.put("note_name", name);
        values.put("note_content", content);
        return provider.insert(NoteContract.CONTENT_URI, values);
    }

    /**
     * Collects note_name from every row the URI selects, in cursor order. Along the way it asserts
     * that video_id reads as an empty string for each row, since these inserts never set that
     * column. The try-with-resources block closes the cursor.
     */
    private List<String> names(Uri uri) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = provider.query(uri, new String[]{"note_name", "video_id"}, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
                assertEquals("", cursor.getString(1));
            }
        }
        return names;
    }

    @Test
    public void notesAreInsertedQueriedUpdatedAndDeleted() {
        Uri first = insert("first", "a");
        Uri second = insert("second", "b");
        // The collection query lists the later insert first, so the provider's order puts newer
        // rows ahead of older ones.
        assertEquals(List.of("second", "first"), names(NoteContract.CONTENT_URI));
        assertEquals(List.of("first"), names(first));
        // getType on an item URI answers the single-row MIME type.
        assertEquals("vnd.android.cursor.item/vnd.ralvenor.tv", provider.getType(first));

        ContentValues values = new ContentValues();
        values.put("note_name", "renamed");
        // An update through an item URI changes only that row and reports a count of 1.
        assertEquals(1, provider.update(second, values, null, null));
        assertEquals(List.of("renamed"), names(second));

        assertEquals(1, provider.delete(first, null, null));
        assertEquals(List.of("renamed"), names(NoteContract.CONTENT_URI));
        // After "first" is gone only "renamed" is left, so deleting through the collection URI
        // with no selection removes exactly one row.
        assertEquals(1, provider.delete(NoteContract.CONTENT_URI, null, null));
        assertFalse(names(NoteContract.CONTENT_URI).contains("renamed"));
    }

    @Test
    public void unknownUrisAreRefused() {
        // The Videos path is not one the provider matches.
        Uri unknown = Uri.parse("content://com.ralvenor.provider.Note/Videos");
        assertThrows(IllegalArgumentException.class, () -> provider.query(unknown, null, null, null, null));
        // Insert accepts only the collection URI; the item form with id 1 is refused.
        assertThrows(IllegalArgumentException.class, () -> provider.insert(ContentUris.withAppendedId(NoteContract.CONTENT_URI, 1), new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> provider.delete(unknown, null, null));
        assertThrows(IllegalArgumentException.class, () -> provider.getType(unknown));
    }
}
