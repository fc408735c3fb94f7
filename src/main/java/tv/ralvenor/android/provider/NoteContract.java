/*
 * Holds the content uri through which note rows are reached.
 */
package tv.ralvenor.android.provider;

import android.net.Uri;

public class NoteContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralvenor.provider.Note/Notes");
}
