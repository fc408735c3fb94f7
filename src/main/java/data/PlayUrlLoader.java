/*
 * Singleton that loads every PlayUrl row in one call, unordered and unfiltered, through the
 * application's DAO session.
 */
package data;

import java.util.List;

import tv.ralvenor.android.PlayUrl;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The play urls of the old movie pages.
 */
public class PlayUrlLoader {

    private static final PlayUrlLoader instance = new PlayUrlLoader();

    public static PlayUrlLoader getInstance() {
        return instance;
    }

    public List<PlayUrl> loadAll() {
        return RalveNorTvApplication.getInstance().getDaoSession().getPlayUrlDao().loadAll();
    }
}
