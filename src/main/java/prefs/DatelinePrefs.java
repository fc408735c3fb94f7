/*
 * Keeps a single int, storedDateline, in the private "DatelinePrefs" SharedPreferences file,
 * reached through the AndroidAnnotations field wrapper.
 */
package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * The catalog's dateline when it was last fetched.
 */
public class DatelinePrefs extends SharedPreferencesHelper {

    public DatelinePrefs(Context context) {
        super(context.getSharedPreferences("DatelinePrefs", Context.MODE_PRIVATE));
    }

    /**
     * Reads as 0 until a value has been put, so code reading it must treat 0 as "never stored".
     */
    public IntPrefField getStoredDateline() {
        return intField("storedDateline", 0);
    }
}
