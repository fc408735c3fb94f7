package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralvenor.video.R;

import i6.a_2;
import i6.c_2;

import java.util.HashMap;
import java.util.Map;

public final class HttpShowActivity_
    extends HttpShowActivity
    implements a_2
{

    private final c_2 injector = new c_2();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.c(injector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        setContentView(R.layout.http_show);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.a(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    private void injectExtras(Bundle savedInstanceState)  {
    }

    /**
     * Finds a view of this activity by id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T d(int id) {
        return ((T)(findViewById(id)));
    }

}
