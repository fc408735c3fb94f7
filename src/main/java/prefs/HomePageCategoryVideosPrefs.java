package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The home page's category blocks, as JSON.
 */
public class HomePageCategoryVideosPrefs extends SharedPreferencesHelper {

    public HomePageCategoryVideosPrefs(Context context) {
        super(context.getSharedPreferences("HomePageCategoryVideosPrefs", Context.MODE_PRIVATE));
    }

    /** The blocks as the server last sent them, as JSON; "" before the first fetch. */
    public StringPrefField categoryVideos() {
        return stringField("categoryVideos", "");
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {

        public void save(String json) {
            categoryVideos().put(json);
        }
    }
}
