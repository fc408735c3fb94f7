package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import i6.a_2;
import i6.b_2;
import i6.c_2;

import session.PlayerSession;

public final class HomeReadingListItemView_
    extends HomeReadingListItemView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 injectionHelper = new c_2();

    public HomeReadingListItemView_(Context context) {
        super(context);
        initInjection();
    }

    private void initInjection() {
        c_2 previous = c_2.c(injectionHelper);
        this.apiClient = new PlayerSession(getContext());
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void e(a_2 finder) {
        this.titleText = ((TextView) finder.d(R.id.titleText));
        this.copyTimeText = ((TextView) finder.d(R.id.copyTimeText));
        this.hotText = ((TextView) finder.d(R.id.hotText));
        this.hitsText = ((TextView) finder.d(R.id.hitsText));
        this.movieImage = ((ImageView) finder.d(R.id.movImage));
        View readingListLayout = finder.d(R.id.readingListItemLayout);
        if (readingListLayout!= null) {
            readingListLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeReadingListItemView_.this.handleClick();
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.home_reading_list_item_view_layout, this);
            injectionHelper.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T d(int id) {
        return ((T) findViewById(id));
    }

    public HomeReadingListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

}
