/*
 * Gives FetchHistoryIndexJob its controller. A Context is stored by either factory or by rebind,
 * and injectDependencies then looks up the controller through ControllerProvider.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

public final class FetchHistoryIndexJob_ extends FetchHistoryIndexJob {

    private Context context_;
    private Object rootFragment_;

    private FetchHistoryIndexJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchHistoryIndexJob_ getInstance_(Context context) {
        return new FetchHistoryIndexJob_(context);
    }

    /**
     * Rebinds to another Context and looks up the controller again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchHistoryIndexJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchHistoryIndexJob_(context, rootFragment);
    }

    private FetchHistoryIndexJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
