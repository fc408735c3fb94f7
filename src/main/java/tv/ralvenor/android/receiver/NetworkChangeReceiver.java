/*
 * Answers every broadcast it receives with one static call on XYVodSDK, ignoring both the context
 * and the intent.
 */
package tv.ralvenor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.onething.xyvod.XYVodSDK;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        XYVodSDK.b();
    }
}
