/*
 * Adds the notifier swap around onCreate and the view lookup used for view binding to the sample
 * tabs screen, without binding any view fields.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;

import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SampleTabsStyled_
    extends SampleTabsStyled
    implements HasViews
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Does nothing, so the swap only keeps the current notifier unchanged for the rest of the
        // app around the base onCreate.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    private void initState(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        // Nothing in this class registers with injector, so this notification reaches no listener
        // added here.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the found view, or a
        // ClassCastException appears at the assignment.
        return ((T)findViewById(id));
    }

}
