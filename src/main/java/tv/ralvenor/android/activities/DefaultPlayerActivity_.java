package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import injection.Injector;
import injection.ViewFinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs DefaultPlayerActivity with an Injector swapped in during the parent onCreate. Each
 * setContentView overload injects once the parent has set a layout. No extras are read and no
 * layout is chosen here, so the parent decides when views exist.
 */
public final class DefaultPlayerActivity_
    extends DefaultPlayerActivity
    implements ViewFinder
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> objectMap = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previous = Injector.swap(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous Injector is restored after the parent finishes, so other activities built
        // later are not affected by this one's injector.
        Injector.swap(previous);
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

    private void initInjection(Bundle bundle) {
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

}
