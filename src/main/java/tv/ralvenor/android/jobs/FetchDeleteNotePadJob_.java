/*
 * Supplies FetchDeleteNotePadJob with its controller. Each constructor and rebind saves the
 * Context and runs injectDependencies, which asks ControllerProvider for the controller that onRun
 * calls.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchDeleteNotePadJob_ extends FetchDeleteNotePadJob {

    private Context context_;
    private Object rootFragment_;

    private FetchDeleteNotePadJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchDeleteNotePadJob_ getInstance_(Context context) {
        return new FetchDeleteNotePadJob_(context);
    }

    /**
     * Swaps the Context and re-runs injection, so the controller comes from the new Context.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchDeleteNotePadJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchDeleteNotePadJob_(context, rootFragment);
    }

    private FetchDeleteNotePadJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
