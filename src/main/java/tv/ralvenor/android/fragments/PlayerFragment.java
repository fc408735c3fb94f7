package tv.ralvenor.android.fragments;

import androidx.fragment.app.Fragment;

/**
 * The player the video screen embeds: it plays the screen's episodes, as pictures or as sound only.
 */
public abstract class PlayerFragment extends Fragment {

    /** Switches between the picture and the sound only; true when it now plays the sound only. */
    public abstract boolean toggleAudio();
}
