package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * Whether the first run's work (moving the old notes) is done.
 */
public class FirstRunStore extends SharedPreferencesHelper {

    public FirstRunStore(Context context) {
        super(context.getSharedPreferences("FirstRunStore", Context.MODE_PRIVATE));
    }

    public BooleanPrefField flag() {
        return booleanField("flag", false);
    }
}
