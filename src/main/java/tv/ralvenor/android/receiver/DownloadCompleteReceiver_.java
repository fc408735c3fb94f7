/*
 * Subclass that fills the inherited videoStore through VideoStore_.create before calling the
 * parent's onReceive, so handleDownloadComplete has a store to save into.
 */
package tv.ralvenor.android.receiver;

import android.content.Context;
import android.content.Intent;

import data.VideoStore_;

public final class DownloadCompleteReceiver_
    extends DownloadCompleteReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        initDependencies(context);
        super.onReceive(context, intent);
    }

    private void initDependencies(Context context) {
        videoStore = VideoStore_.create(context, null);
    }

}
