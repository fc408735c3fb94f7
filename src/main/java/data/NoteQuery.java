/*
 * Singleton that loads every NoteVideo row at once, unordered, through the application's DAO
 * session.
 */
package data;

import java.util.List;

import tv.ralvenor.android.NoteVideo;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The notes of the app's earlier versions.
 */
public class NoteQuery {

    private static final NoteQuery instance = new NoteQuery();

    public static NoteQuery getInstance() {
        return instance;
    }

    public List<NoteVideo> getAll() {
        return RalveNorTvApplication.getInstance().getDaoSession().getNoteVideoDao().loadAll();
    }
}
