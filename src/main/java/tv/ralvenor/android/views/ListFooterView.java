/*
 * Plain LinearLayout whose content is inflated by ListFooterView_.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.widget.LinearLayout;

public class ListFooterView extends LinearLayout {
    public ListFooterView(Context context) {
        super(context);
    }
}
