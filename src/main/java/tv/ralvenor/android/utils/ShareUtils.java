/*
 * Sharing runs in two steps. The first share queues a background job that asks what to share, and
 * registers a ShareSheet on the default EventBus. When a ShareEvent reaches that sheet on the main
 * thread, the sheet unregisters itself and calls the second share, which wraps a plain-text send
 * intent in a chooser. The static waiting field holds the one sheet still registered, so a newer
 * request drops the older sheet's subscription.
 */
package tv.ralvenor.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import events.ShareEvent;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchShareJob;
import tv.ralvenor.android.jobs.FetchShareJob_;

public final class ShareUtils {

    private static ShareSheet waiting;

    private ShareUtils() {
    }

    /** Asks the server what to share for a video, category or bible book, then shows the share sheet. */
    public static void share(Context context, String type, long movid, long urlid, long catid) {
        FetchShareJob job = FetchShareJob_.getInstance_(context);
        job.setType(type);
        job.setMovid(movid);
        job.setUrlid(urlid);
        job.setCatid(catid);
        job.setAppVersion(Tools.getVersion(context));
        // only the newest share job answers, so only its sheet waits
        if (waiting != null) EventBus.getDefault().unregister(waiting);
        waiting = new ShareSheet(context);
        EventBus.getDefault().register(waiting);
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
    }

    /** Shows the system share sheet with the page's title, text and link. */
    public static void share(Context context, String title, String url, String imageUrl, String description, String extra) {
        // A nonempty description is used instead of the title. The link goes through
        // AppUtils.absoluteUrl, and extra follows right after it with no separator.
        String text = (TextUtils.isEmpty(description) ? title : description) + "\n" + AppUtils.absoluteUrl(url) + extra;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, "分享到");
        // Started from a non-Activity context, the chooser needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static class ShareSheet {

        private final Context context;

        ShareSheet(Context context) {
            this.context = context;
        }

        public void onEventMainThread(ShareEvent event) {
            // Unregistering first means a sheet handles at most one event, and clearing waiting
            // leaves the next share nothing to drop.
            EventBus.getDefault().unregister(this);
            waiting = null;
            // A null URL means there is nothing to share, and the sheet ends without showing
            // anything.
            if (event.getUrl() == null) {
                return;
            }
            share(context, event.getTitle(), event.getUrl(), event.getImageUrl(), event.getDescription(), "");
        }
    }
}
