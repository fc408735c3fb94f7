package tv.ralvenor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvenor.video.R;

import i6.a_2;
import i6.c_2;

public final class ListFooterView_
    extends ListFooterView
    implements a_2
{

    private boolean inflated = false;
    private final c_2 injectionHelper = new c_2();

    public ListFooterView_(Context context) {
        super(context);
        initInjection();
    }

    public static ListFooterView build(Context context) {
        ListFooterView_ view = new ListFooterView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        c_2 previous = c_2.c(injectionHelper);
        c_2.c(previous);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_footer, this);
            injectionHelper.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T d(int id) {
        return ((T) findViewById(id));
    }

}
