package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

/**
 * Each getInstance_ call bumps the shared counter, so earlier queued instances skip their work.
 */
public final class FetchHotCategoriesJob_ extends FetchHotCategoriesJob {

    private Context context_;
    private Object rootFragment_;

    private FetchHotCategoriesJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchHotCategoriesJob_ getInstance_(Context context) {
        return new FetchHotCategoriesJob_(context);
    }

    /**
     * The controller is looked up again, so it matches the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchHotCategoriesJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchHotCategoriesJob_(context, rootFragment);
    }

    private FetchHotCategoriesJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
