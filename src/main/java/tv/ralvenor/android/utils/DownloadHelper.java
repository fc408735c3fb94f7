package tv.ralvenor.android.utils;

import android.app.DownloadManager;
import android.database.Cursor;

/**
 * Reads a download's state from the system DownloadManager.
 */
public class DownloadHelper {

    private final DownloadManager downloadManager;

    public DownloadHelper(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** The DownloadManager.STATUS_* of the download, or -1 when it is unknown. */
    public int getStatus(int id) {
        // Filtering by a single id yields at most one row.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            // A null cursor or no row means the id is unknown, reported as -1. The finally block
            // still closes the cursor after either return.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
