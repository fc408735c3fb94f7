/*
 * A single shared instance stores video introductions in the VideoContent table of the
 * application's DAO session.
 */
package cache;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.VideoContent;

/**
 * The introductions of the videos.
 */
public class ContentCache {

    private static final ContentCache instance = new ContentCache();

    public static ContentCache getInstance() {
        return instance;
    }

    public void put(VideoContent content) {
        // Replaces any stored row with the same key, so saving an introduction again overwrites
        // it.
        RalveNorTvApplication.getInstance().getDaoSession().getVideoContentDao().insertOrReplace(content);
    }
}
