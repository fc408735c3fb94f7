package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvenor.video.R;

import i6.a_2;
import i6.b_2;
import i6.c_2;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeadView;

public final class JPushNotificationActivity_
    extends JPushNotificationActivity
    implements a_2, b_2
{

    private final c_2 injector = new c_2();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    @Override
    public void e(a_2 viewFinder) {
        headView = ((HeadView) viewFinder.d(R.id.headView));
        pushContentView = ((TextView) viewFinder.d(R.id.pushContent));
        View view = viewFinder.d(R.id.back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMainActivity();
                }

            });
        }
        showPushMessage();
    }

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.c(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        setContentView(R.layout.activity_push_notification);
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

    /**
     * Registers this activity for view change callbacks.
     */
    private void injectFields(Bundle savedInstanceState)  {
      c_2.b(this);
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
