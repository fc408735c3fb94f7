/*
 * Shows each note kept on the device as an item_video row. setItems replaces the list, and null
 * leaves it empty.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.ralvenor.video.R;

import java.util.List;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.Video;

/** Grid of the notes kept on the device. */
public class NoteVideoAdapter extends ItemsAdapter<NoteVideo2> {

    public NoteVideoAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.item_video);
    }

    public void setItems(List<NoteVideo2> notes) {
        replace(notes);
    }

    @Override
    protected void bind(View view, NoteVideo2 note) {
        Video video = note.getVideo();
        // Title and subtitle come from the note itself; only the picture needs its video, so a
        // note without one still shows its texts.
        setText(view, R.id.title, note.getTitle());
        setText(view, R.id.subtitle, note.getSubtitle());
        setImage(view, R.id.image, video == null ? null : video.getPic());
    }
}
