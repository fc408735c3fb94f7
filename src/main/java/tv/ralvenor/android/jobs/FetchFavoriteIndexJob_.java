/*
 * Binds FetchFavoriteIndexJob to a controller. The factories and rebind save a Context and call
 * injectDependencies, which gets the controller from ControllerProvider for the page fetch.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchFavoriteIndexJob_ extends FetchFavoriteIndexJob {

    private Context context_;
    private Object rootFragment_;

    private FetchFavoriteIndexJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchFavoriteIndexJob_ getInstance_(Context context) {
        return new FetchFavoriteIndexJob_(context);
    }

    /**
     * Replaces the Context and fetches a fresh controller from it.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchFavoriteIndexJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchFavoriteIndexJob_(context, rootFragment);
    }

    private FetchFavoriteIndexJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
