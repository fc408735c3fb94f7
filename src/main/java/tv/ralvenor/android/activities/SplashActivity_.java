/*
 * Prepares SplashActivity. Before super.onCreate it creates the two preference stores and sets the
 * fullscreen window flag. It then inflates the splash layout and passes the activity to
 * injectionHelper, and bindViews looks up welcomeView and loadingText and calls initApp.
 * prepareData is moved onto a background task, and startSplash is posted back to the UI thread
 * because it animates a view.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralvenor.video.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.FirstRunStore;
import prefs.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

public final class SplashActivity_
        extends SplashActivity
        implements ViewFinder, ViewBinder 
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();
    private void initInjectedFields(Bundle savedInstanceState) {
        // Created first because initApp reads prefStore and the animation listener reads
        // userStore.
        userStore = new LoginPrefs(this);
        prefStore = new FirstRunStore(this);
        Injector.register(this);
        // The fullscreen flag is applied before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        welcomeView = finder.findView(R.id.welcomeBg);
        loadingText = finder.findView(R.id.loadingText);
        // initApp runs only after both views are found, because the animation and the delayed
        // reveal use them.
        initApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousInjector = Injector.swap(injectionHelper);
        initInjectedFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        setContentView(R.layout.splash);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.inject(this);
    }

    @Override
    void startSplash() {
        // startSplash is reached from the background prepareData, so it is posted to the UI thread
        // with a zero delay before the animation starts.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SplashActivity_.super.startSplash();
            }

        }, 0L);
    }

    @Override
    void prepareData() {
        // SdkBootstrap.init runs on a background task. Any Throwable goes to the default uncaught
        // exception handler, and startSplash is then not reached.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashActivity_.super.prepareData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

}
