package cache;

/**
 * The movies of the old catalog pages.
 */
public class MovieCache {

    private static final MovieCache instance = new MovieCache();

    public static MovieCache getInstance() {
        return instance;
    }
}
