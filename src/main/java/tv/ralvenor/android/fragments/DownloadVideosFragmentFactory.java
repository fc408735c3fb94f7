package tv.ralvenor.android.fragments;

/**
 * Builds the episode list of the download screen.
 */
public final class DownloadVideosFragmentFactory {

    private DownloadVideosFragmentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public DownloadVideosFragment build() {
            return new DownloadVideosFragment();
        }
    }
}
