/*
 * Renders a row of a settings-style list from a MoreListItemBean. There are two cases: an ad row,
 * with a remote icon and name, and a normal row, with a resource icon, texts and an optional
 * on/off radio image. HomePageListItemView_'s counterpart, MoreListItemView_, binds the four view
 * fields before bind may be used.
 */
package tv.ralvenor.android.views;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import tv.ralvenor.android.utils.AppUtils;

import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.bean.MoreListItemBean;

public class MoreListItemView extends LinearLayout {

    private Context context;

    ImageView icon;

    ImageView radioImage;

    TextView titleText;

    TextView descText;

    public MoreListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Both branches set all four views, so a reused row never shows content from an earlier item.
     * An ad row hides the radio and clears the description. A normal row shows the radio only when
     * hasRadioButton is true, using the on or off drawable.
     */
    public void bind(MoreListItemBean item) {
        if(item.getAdBean() != null) {
            // The ad icon path is made absolute before Picasso loads it into the icon.
            Picasso.get()
                    .load(AppUtils.absoluteUrl(item.getAdBean().getIcon()))
                    .into(icon);
            titleText.setText(item.getAdBean().getName());
            ViewUtils.hide(radioImage, true);
            descText.setText("");
        }else {
            // getImgId must be a drawable resource id.
            icon.setImageResource(item.getImgId());
            titleText.setText(item.getText());
            descText.setText(item.getSubText());
            if(item.isHasRadioButton()) {
                ViewUtils.hide(radioImage, false);
                if(item.isRadionOn()) {
                    radioImage.setImageResource(R.drawable.radio_more_push_on);
                }else {
                    radioImage.setImageResource(R.drawable.radio_more_push_off);
                }
            }else {
                ViewUtils.hide(radioImage, true);
            }
        }
    }
}
