/*
 * Extends JPushNotificationActivity to bind its header, content and back views after the layout is
 * set, then display the pushed message. onCreate registers the activity with its own notifier
 * while that notifier is current, restores the previous one, and sets the layout, which fires
 * onViewChanged. A tap on the back view opens the main screen.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeadView;

public final class JPushNotificationActivity_
    extends JPushNotificationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    @Override
    public void onViewChanged(HasViews viewFinder) {
        headView = ((HeadView) viewFinder.internalFindViewById(R.id.headView));
        pushContentView = ((TextView) viewFinder.internalFindViewById(R.id.pushContent));
        // The back view is optional: if the layout has no such id, no click handler is attached.
        View view = viewFinder.internalFindViewById(R.id.back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Unlike the back key, this tap opens the main screen without finishing this
                    // activity.
                    openMainActivity();
                }

            });
        }
        // Must come after the lookups above, since it writes to headView and pushContentView.
        showPushMessage();
    }

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectFields goes to the current notifier, so injector is installed
        // first and the earlier one is restored after.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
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
        // Every layout change rebinds the views and shows the message again.
        injector.notifyViewChanged(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Registers this activity for view change callbacks.
     */
    private void injectFields(Bundle savedInstanceState)  {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Finds a view of this activity by id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

}
