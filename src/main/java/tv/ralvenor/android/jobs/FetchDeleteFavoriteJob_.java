/*
 * Builds FetchDeleteFavoriteJob with its controller. Each factory call or rebind stores the
 * Context and runs injectDependencies, which gets the controller from ControllerProvider for use
 * in onRun.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchDeleteFavoriteJob_ extends FetchDeleteFavoriteJob {

    private Context context_;
    private Object rootFragment_;

    private FetchDeleteFavoriteJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchDeleteFavoriteJob_ getInstance_(Context context) {
        return new FetchDeleteFavoriteJob_(context);
    }

    /**
     * Replaces the stored Context and fetches the controller again from it, overwriting the one
     * set at construction.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchDeleteFavoriteJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchDeleteFavoriteJob_(context, rootFragment);
    }

    private FetchDeleteFavoriteJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
