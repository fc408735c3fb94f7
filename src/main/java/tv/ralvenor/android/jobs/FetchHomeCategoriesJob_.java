/*
 * Injects FetchHomeCategoriesJob's controller. Both factories and rebind store the Context and run
 * injectDependencies, which asks ControllerProvider for the controller used by onRun.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchHomeCategoriesJob_ extends FetchHomeCategoriesJob {

    private Context context_;
    private Object rootFragment_;

    private FetchHomeCategoriesJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchHomeCategoriesJob_ getInstance_(Context context) {
        return new FetchHomeCategoriesJob_(context);
    }

    /**
     * Takes a new Context and re-obtains the controller from it.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchHomeCategoriesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchHomeCategoriesJob_(context, rootFragment);
    }

    private FetchHomeCategoriesJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
