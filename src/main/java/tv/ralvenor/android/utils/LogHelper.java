/*
 * Builds debug log tags that share one prefix, and joins any number of message parts into a single
 * debug log line.
 */
package tv.ralvenor.android.utils;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static String makeLogTag(Class<?> type) {
        String tag = "ralvenor_" + type.getSimpleName();
        // Tags are capped at 23 characters, the limit for Android log tags; the nine-character
        // prefix leaves 14 for the class name, so "ralvenor_ShareUtils" at 19 stays whole.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void d(String tag, Object... messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(message);
        }
        Log.d(tag, text.toString());
    }
}
