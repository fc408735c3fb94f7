package data;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.NoteVideo2;

/**
 * The old notes gathered on the first run, before they are stored as NoteVideo2.
 */
public class PendingNotes {

    /**
     * One list shared by the whole process; callers add to and read from this same list.
     */
    public static List<NoteVideo2> notes = new ArrayList<>();
}
