/*
 * Gives FetchDeleteHistoryJob its controller. Both factories and rebind store a Context and call
 * injectDependencies, which asks ControllerProvider for the controller used by onRun.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchDeleteHistoryJob_ extends FetchDeleteHistoryJob {

    private Context context_;
    private Object rootFragment_;

    private FetchDeleteHistoryJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchDeleteHistoryJob_ getInstance_(Context context) {
        return new FetchDeleteHistoryJob_(context);
    }

    /**
     * Points the job at a new Context and re-fetches the controller from it.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchDeleteHistoryJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchDeleteHistoryJob_(context, rootFragment);
    }

    private FetchDeleteHistoryJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
