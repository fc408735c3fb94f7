/*
 * Displays one reading-list entry and opens its link when tapped. bind fills title, source and
 * date, hot marker, hit count and thumbnail, and keeps the entry. HomeReadingListItemView_ routes
 * a row tap to handleClick, which uses that stored entry. The context must be a FragmentActivity
 * because both constructors cast it.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;

import prefs.PlayerSession;

import tv.ralvenor.android.activities.WebViewActivity_;
import tv.ralvenor.android.rest.model.ReadingResponse;
import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.ViewUtils;
import utils.DateFormatter;

public class HomeReadingListItemView extends LinearLayout {
    TextView titleText;

    PlayerSession configPrefs;


    TextView copyTimeText;

    TextView hotText;

    TextView hitsText;

    ImageView movieImage;

    FragmentActivity activity;
    /**
     * Set only by bind. A tap before bind would dereference null in openLink.
     */
    private ReadingResponse.DataEntity.ListEntity item;

    public HomeReadingListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FragmentActivity) context;
    }

    public HomeReadingListItemView(Context context) {
        super(context);
        this.activity = (FragmentActivity) context;
    }

    /** Shows a reading list entry; a tap opens its link. */
    public void bind(ReadingResponse.DataEntity.ListEntity item) {
        this.item = item;
        titleText.setText(item.getTitle());
        // The timestamp is turned into a String before DateFormatter applies the pattern. A source
        // of "News" gives "News|" followed by the formatted date.
        copyTimeText.setText(item.getCopyfrom() + "|" + DateFormatter.format(item.getAddtime() + "", "yyyy-MM-dd"));
        // The hot marker's visibility depends only on whether the level equals 3.
        ViewUtils.hide(hotText, item.getLevel() != 3);
        // The hit count follows a fixed label prefix.
        hitsText.setText("阅读量：" + item.getHits());
        Picasso.get().load(AppUtils.absoluteUrl(item.getThumb())).into(movieImage);
    }

    void handleClick() {
        openLink();
    }

    private void openLink() {
        // target 0 opens the link in the in-app web view, anything else hands it to the system
        if(item.getTarget() == 0) {
            WebViewActivity_.intentBuilder(activity).hideHeader(true).url(item.getLinkurl()).title(item.getTitle()).start();
        }else {
            // Any target other than 0 sends an ACTION_VIEW intent with the parsed URI.
            // startActivity throws ActivityNotFoundException if no installed app can handle it.
            Uri uri = Uri.parse(item.getLinkurl());
            Intent intent =new Intent(Intent.ACTION_VIEW,uri);
            activity.startActivity(intent);
        }
    }

}
