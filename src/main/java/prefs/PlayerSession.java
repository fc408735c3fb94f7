/*
 * Stores server-sent settings in the private "PlayerSession" SharedPreferences file: the string
 * fields default to "" and the int fields to 0. Each getter builds a wrapper over one fixed key,
 * so the key strings must match wherever the same file is written or read; renaming a key leaves
 * its saved value behind under the old name.
 */
package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The app's configuration from the server, as FetchPrayerSupportJob stores it.
 */
public class PlayerSession extends SharedPreferencesHelper {

    public PlayerSession(Context context) {
        super(context.getSharedPreferences("PlayerSession", Context.MODE_PRIVATE));
    }

    /** The bottom menus, as JSON. */
    public StringPrefField bottomMenus() {
        return stringField("bottomMenus", "");
    }

    /**
     * The three share keys are stored independently; any one can be unset and read as "", so
     * callers must handle an empty url.
     */
    public StringPrefField shareBaseUrl() {
        return stringField("shareBaseUrl", "");
    }

    public StringPrefField shareInstallUrl() {
        return stringField("shareInstallUrl", "");
    }

    public StringPrefField shareUrl() {
        return stringField("shareUrl", "");
    }

    public StringPrefField lingxiuUrl() {
        return stringField("lingxiuUrl", "");
    }

    /**
     * An int rather than a boolean; unset reads as 0, the same as an explicit 0.
     */
    public IntPrefField prayerSupportOpen() {
        return intField("prayerSupportOpen", 0);
    }

    public StringPrefField prayerSupportLinkUrl() {
        return stringField("prayerSupportLinkUrl", "");
    }

    public StringPrefField privacyUrl() {
        return stringField("privacyUrl", "");
    }

    public StringPrefField userAgreementUrl() {
        return stringField("userAgreementUrl", "");
    }

    public StringPrefField ydUrl() {
        return stringField("ydUrl", "");
    }

    /**
     * An int field like prayerSupportOpen; it defaults to 0 when nothing was stored.
     */
    public IntPrefField yqkOpen() {
        return intField("yqkOpen", 0);
    }

    /**
     * yqkUrl, yqkTitle, yqkIcon and yqkIcon2 are separate keys, each defaulting to "" on its own,
     * so some may be set while others are empty.
     */
    public StringPrefField yqkUrl() {
        return stringField("yqkUrl", "");
    }

    public StringPrefField yqkTitle() {
        return stringField("yqkTitle", "");
    }

    public StringPrefField yqkIcon() {
        return stringField("yqkIcon", "");
    }

    public StringPrefField yqkIcon2() {
        return stringField("yqkIcon2", "");
    }

    /**
     * An int, not a boolean; 0 until a value has been put.
     */
    public IntPrefField readingOpen() {
        return intField("readingOpen", 0);
    }

    /**
     * readingUrl and readingMenuUrl are separate keys that default to "" independently of
     * readingOpen.
     */
    public StringPrefField readingUrl() {
        return stringField("readingUrl", "");
    }

    public StringPrefField readingMenuUrl() {
        return stringField("readingMenuUrl", "");
    }

    public StringPrefField wapUrl() {
        return stringField("wapUrl", "");
    }

    public StringPrefField homePageUrl() {
        return stringField("homePageUrl", "");
    }

    public StringPrefField tag() {
        return stringField("tag", "");
    }
}
