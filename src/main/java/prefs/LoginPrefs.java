/*
 * Holds five string fields about the user in the private "LoginPrefs" SharedPreferences file. Each
 * getter returns a wrapper over one fixed key whose default is "", so a value that was never
 * written reads the same as an empty one.
 */
package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The signed-in user; an empty token means a guest.
 */
public class LoginPrefs extends SharedPreferencesHelper {

    public LoginPrefs(Context context) {
        super(context.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Player.record queues the server history job only when the token it is given is non-empty, so
     * an empty token keeps a play record on the device alone.
     */
    public StringPrefField token() {
        return stringField("token", "");
    }

    public StringPrefField username() {
        return stringField("username", "");
    }

    public StringPrefField nickname() {
        return stringField("nickname", "");
    }

    public StringPrefField avatar() {
        return stringField("avatar", "");
    }

    public StringPrefField userId() {
        return stringField("userId", "");
    }
}
