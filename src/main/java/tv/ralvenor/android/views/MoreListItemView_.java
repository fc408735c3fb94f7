package tv.ralvenor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import i6.a_2;
import i6.b_2;
import i6.c_2;

public final class MoreListItemView_
    extends MoreListItemView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 injectionHelper = new c_2();

    public MoreListItemView_(Context context) {
        super(context);
        initInjection();
    }

    public static MoreListItemView build(Context context) {
        MoreListItemView_ view = new MoreListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        c_2 previous = c_2.c(injectionHelper);
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void e(a_2 finder) {
        this.icon = ((ImageView) finder.d(R.id.moreImage));
        this.radioImage = ((ImageView) finder.d(R.id.radioImage));
        this.titleText = ((TextView) finder.d(R.id.moreTitleText));
        this.descText = ((TextView) finder.d(R.id.moreDescText));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.more_list_item, this);
            injectionHelper.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T d(int id) {
        return ((T) findViewById(id));
    }

}
