package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// The grid of the downloaded videos' list (LoadAllDownloadVideosFragment).
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
