/*
 * Turns each received push broadcast into a PushMessage built from the notification's title and
 * alert extras, then opens JPushNotificationActivity_ with that message under the "pushMessage"
 * extra.
 */
package tv.ralvenor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.ralvenor.android.activities.JPushNotificationActivity_;
import tv.ralvenor.android.data.PushMessage;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // the push service's notification: its title and text ("alert") open the message screen
        PushMessage message = new PushMessage(intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"),
                intent.getStringExtra("cn.jpush.android.ALERT"));
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, JPushNotificationActivity_.class)
                .putExtra("pushMessage", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
