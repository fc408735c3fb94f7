/*
 * Shows a pushed message's title and text, and sends the user to the main screen when they go
 * back.
 */
package tv.ralvenor.android.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import tv.ralvenor.android.data.PushMessage;
import tv.ralvenor.android.views.HeadView;

public class JPushNotificationActivity extends BaseFYTVActivity {

	HeadView headView;
	TextView pushContentView;

	void showPushMessage() {
		headView.setTitle("最新消息");

		Intent intent = getIntent();
		if (intent != null) {
			// Expects extras carrying a Parcelable PushMessage under "pushMessage"; the fixed
			// title stays when the message title is empty.
			PushMessage message = intent.getExtras().getParcelable("pushMessage");
			String title = message.title;
			String content = message.content;
			if (!TextUtils.isEmpty(title)) {
				headView.setTitle(title);
			}
			pushContentView.setText(content);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Consumes only the key-down of back: it opens the main screen and finishes this one, so
		// default back handling never runs for that press.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) // 监听返回键
		{
			openMainActivity();
			finish();
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	void openMainActivity() {
		Intent intent = new Intent(this, MainActivity_.class);
		startActivity(intent);
	}
}
