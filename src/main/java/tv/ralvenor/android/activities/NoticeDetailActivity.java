/*
 * Shows one notice: the title goes into the header and the content is rendered as HTML into the
 * text view. Both views and both strings must be set before populateViews runs.
 */
package tv.ralvenor.android.activities;

import android.text.Html;
import android.widget.TextView;

import tv.ralvenor.android.views.HeadView;

public class NoticeDetailActivity
		extends BaseFYTVActivity {
	TextView contentView;
	HeadView headView;

	String content;
	String title;

	void populateViews(){
		headView.setTitle(title);
		contentView.setText(Html.fromHtml(content));
	}
}
