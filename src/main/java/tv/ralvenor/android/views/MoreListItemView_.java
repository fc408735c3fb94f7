/*
 * Wires MoreListItemView to the more_list_item layout. build constructs the view and inflates it
 * right away. The inflation fires onViewChanged, which assigns the icon, radio, title and
 * description fields that bind needs.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreListItemView_
    extends MoreListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public MoreListItemView_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * Calls onFinishInflate itself, since code-created views do not get it from the framework.
     * This leaves the fields bound before bind is called.
     */
    public static MoreListItemView build(Context context) {
        MoreListItemView_ view = new MoreListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers on this instance's notifier and then restores the previous one, so other views
     * keep theirs.
     */
    private void initInjection() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * A missing id leaves its field null, and bind would then throw when it touches that field.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.icon = ((ImageView) finder.internalFindViewById(R.id.moreImage));
        this.radioImage = ((ImageView) finder.internalFindViewById(R.id.radioImage));
        this.titleText = ((TextView) finder.internalFindViewById(R.id.moreTitleText));
        this.descText = ((TextView) finder.internalFindViewById(R.id.moreDescText));
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures the layout is inflated once, however often this runs.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.more_list_item, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
