package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import injection.Injector;
import injection.ViewFinder;

import java.util.HashMap;
import java.util.Map;

public final class DefaultPlayerActivity_
    extends DefaultPlayerActivity
    implements ViewFinder
{

    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> objectMap = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previous = Injector.replace(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.replace(previous);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewsChanged(this);
    }

    private void initInjection(Bundle bundle) {
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

}
