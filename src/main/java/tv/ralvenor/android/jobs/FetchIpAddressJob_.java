/*
 * Gives FetchIpAddressJob its LoginPrefs and its controller. Each factory and rebind stores a
 * Context, and injectDependencies builds both dependencies from it.
 */
package tv.ralvenor.android.jobs;

import android.content.Context;

import controller.ControllerProvider;

import prefs.LoginPrefs;

public final class FetchIpAddressJob_ extends FetchIpAddressJob {

    private Context context_;
    private Object rootFragment_;

    private FetchIpAddressJob_(Context context) {
        context_ = context;
        injectDependencies();
    }

    private void injectDependencies() {
        // This is rebuilt on each injection, so after rebind the token is read through the new
        // Context.
        loginPrefs = new LoginPrefs(context_);
        fytvController = ControllerProvider.getController(context_);
    }

    public static FetchIpAddressJob_ getInstance_(Context context) {
        return new FetchIpAddressJob_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FetchIpAddressJob_ getInstance_(Context context, Object rootFragment) {
        return new FetchIpAddressJob_(context, rootFragment);
    }

    private FetchIpAddressJob_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        injectDependencies();
    }

}
