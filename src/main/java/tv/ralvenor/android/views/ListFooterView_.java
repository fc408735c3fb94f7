/*
 * Inflates the list_footer layout into ListFooterView and binds no fields or listeners. Code
 * should create it with build so the layout is inflated before use.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListFooterView_
    extends ListFooterView
    implements HasViews
{

    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public ListFooterView_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * Calls onFinishInflate directly, because a view made in code never receives it from the
     * framework. Without it, the footer would be empty.
     */
    public static ListFooterView build(Context context) {
        ListFooterView_ view = new ListFooterView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * No listener is registered between the swap and the restore, so the notifier fired in
     * onFinishInflate has nothing to call.
     */
    private void initInjection() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to the first call.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_footer, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
