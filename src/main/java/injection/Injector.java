package injection;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views of the generated `_` classes: while a class sets itself up its injector is the
 * current one, binders register with it, and once the content is set it hands them the views.
 */
public class Injector {

    private static Injector current;

    private final List<ViewBinder> binders = new ArrayList<>();

    /** Makes the injector the current one and returns the one that was. */
    public static Injector swap(Injector injector) {
        Injector previous = current;
        current = injector;
        return previous;
    }

    public static void register(ViewBinder binder) {
        if (current != null) {
            current.binders.add(binder);
        }
    }

    public void inject(ViewFinder finder) {
        for (ViewBinder binder : binders) {
            binder.bindViews(finder);
        }
    }
}
