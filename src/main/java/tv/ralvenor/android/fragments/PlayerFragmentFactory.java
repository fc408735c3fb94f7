/*
 * A single shared factory; each create call returns a new VideoPlayerFragment_, typed as
 * PlayerFragment.
 */
package tv.ralvenor.android.fragments;

/**
 * Makes the player fragment of the video screen.
 */
public final class PlayerFragmentFactory {

    private static final PlayerFragmentFactory instance = new PlayerFragmentFactory();

    private PlayerFragmentFactory() {
    }

    public static PlayerFragmentFactory getInstance() {
        return instance;
    }

    public PlayerFragment create() {
        return new VideoPlayerFragment_();
    }
}
