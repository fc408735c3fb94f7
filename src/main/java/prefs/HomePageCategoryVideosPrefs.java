package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * The home page's category blocks, as JSON.
 */
public class HomePageCategoryVideosPrefs extends SharedPreferencesHelper {

    public HomePageCategoryVideosPrefs(Context context) {
        super(context.getSharedPreferences("HomePageCategoryVideosPrefs", Context.MODE_PRIVATE));
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {

        public void save(String json) {
            stringField("categoryVideos", "").put(json);
        }
    }
}
