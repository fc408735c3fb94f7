package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import i6.a_2;

import java.util.HashMap;
import java.util.Map;

public final class SampleTabsStyled_
    extends SampleTabsStyled
    implements a_2
{

    private final i6.c_2 injector = new i6.c_2();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        i6.c_2 previousInjector = i6.c_2.c(injector);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        i6.c_2.c(previousInjector);
    }

    private void initState(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public<T extends View >T d(int id) {
        return ((T)findViewById(id));
    }

}
