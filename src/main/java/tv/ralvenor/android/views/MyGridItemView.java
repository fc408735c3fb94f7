/*
 * RelativeLayout declaring an icon and a label field. The constructor only calls the superclass
 * and assigns neither field.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyGridItemView extends RelativeLayout {

    ImageView icon;

    TextView label;

    public MyGridItemView(Context context) {
        super(context);
    }
}
