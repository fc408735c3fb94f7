/*
 * Creates CountryFragment through a builder that takes no options; each build() returns a new
 * fragment with no arguments.
 */
package tv.ralvenor.android.fragments;

/**
 * Builds the country list fragment.
 */
public final class CountryFragmentFactory {

    private CountryFragmentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public CountryFragment build() {
            return new CountryFragment();
        }
    }
}
