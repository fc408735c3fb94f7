/*
 * Wraps FMFullScreenPlayerActivity so that its views get injected. onCreate runs with this
 * activity's Injector swapped in, and each setContentView variant calls inject(this) once the
 * layout is in place; findView serves as the ViewFinder lookup.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import injection.Injector;
import injection.ViewFinder;

/**
 * The generated form of FMFullScreenPlayerActivity, the one the manifest and intents name.
 */
public final class FMFullScreenPlayerActivity_
    extends FMFullScreenPlayerActivity
    implements ViewFinder
{

    private final Injector injectionHelper = new Injector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // swap returns the injector that was in place, and it is put back after super.onCreate.
        Injector previous = Injector.swap(injectionHelper);
        super.onCreate(savedInstanceState);
        Injector.swap(previous);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must follow the super call, because findViewById finds nothing before a
        // content view is set.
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
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
