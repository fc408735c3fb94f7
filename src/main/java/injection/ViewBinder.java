package injection;

/**
 * A generated class that binds its view fields once its content is set.
 */
public interface ViewBinder {

    void bindViews(ViewFinder finder);
}
