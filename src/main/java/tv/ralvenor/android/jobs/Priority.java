package tv.ralvenor.android.jobs;

/**
 * The priorities of the jobs; a higher one runs first.
 */
public class Priority {

    public static final int LOW = 0;
    public static final int DEFAULT = 1;
    public static final int NORMAL = 1;
    public static final int CATEGORY = 2;
    public static final int MOVIE_LIST = 2;
    public static final int MOVIES = 3;
    public static final int PLAY_URLS_PRIORITY = 3;
    public static final int HIGH_PRIORITY = 5;
}
