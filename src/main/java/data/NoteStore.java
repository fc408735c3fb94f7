package data;

import java.util.List;

import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.NoteVideo2Dao;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * The notes kept on this device, one for each episode (movid and urlid) of a video.
 */
public class NoteStore {

    private static final NoteStore instance = new NoteStore();

    public static NoteStore getInstance() {
        return instance;
    }

    private NoteVideo2Dao dao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getNoteVideo2Dao();
    }

    public long getCount() {
        return dao().count();
    }

    public NoteVideo2 find(long movid, long urlId) {
        // saveAll can leave several notes for one episode; limit(1) returns one of them in no set
        // order.
        List<NoteVideo2> notes = dao().queryBuilder().where(NoteVideo2Dao.Properties.Movid.eq(movid),
                NoteVideo2Dao.Properties.Urlid.eq(urlId)).limit(1).list();
        return notes.isEmpty() ? null : notes.get(0);
    }

    /** Stores the note in place of the episode's earlier one. */
    public void save(NoteVideo2 note) {
        NoteVideo2 earlier = find(note.getMovid(), note.getUrlid());
        // The episode's other note is deleted first so it keeps one; a note with the same id is
        // left for insertOrReplace.
        if (earlier != null && !earlier.getId().equals(note.getId())) {
            dao().delete(earlier);
        }
        dao().insertOrReplace(note);
    }

    /** Stores each note as it is, several of one episode among them. */
    public void saveAll(List<NoteVideo2> notes) {
        // Rows with matching keys are replaced in one transaction; unlike save, duplicates of an
        // episode stay.
        dao().insertOrReplaceInTx(notes);
    }

    /** Newest first. */
    public List<NoteVideo2> getNotes() {
        // Sorted by Date descending; equal dates come back in no set order.
        return dao().queryBuilder().orderDesc(NoteVideo2Dao.Properties.Date).list();
    }
}
