/*
 * Shows the signed-in user's header: login state, nickname, avatar and four dashboard counts, and
 * opens the related screens. The constructors only store the activity, so every view field and
 * userSession start as null. HeaderMyView_ fills them in before it calls refreshUserInfo. Each
 * open* method except openDownloads and openLogin reads the session token. An empty token starts
 * the local activity and a non-empty one starts the account activity. The context must be a
 * FragmentActivity because both constructors cast it.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvenor.video.R;

import com.squareup.picasso.Picasso;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import java.util.List;

import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.HeadGallery;
import tv.ralvenor.android.activities.LoginActivity_;
import tv.ralvenor.android.activities.MyCollectionActivity_;
import tv.ralvenor.android.activities.MyCollectionLocalActivity_;
import tv.ralvenor.android.activities.MyDownloadActivity_;
import tv.ralvenor.android.activities.MyNoteActivity_;
import tv.ralvenor.android.activities.MyNoteLocalActivity_;
import tv.ralvenor.android.activities.MyRecentVideoActivity_;
import tv.ralvenor.android.activities.MyRecentVideoLocalActivity_;
import tv.ralvenor.android.rest.model.DashboardResponse;

public class HeaderMyView extends LinearLayout {
    TextView historyText;
    TextView favoriteText;
    TextView noteText;
    TextView downloadText;
    TextView nickNameText;
    ImageView avatarImage;

    View loginText;

    View logoutButton;


    PlayerSession configPrefs;
    FragmentActivity activity;

    /**
     * Holds the token, nickname and avatar values. Every open* method and updateUserInfo read them
     * on each call, so a login or logout takes effect on the next call without any reset here.
     */
    LoginPrefs userSession;

    void openDownloads() {
        MyDownloadActivity_.intentFor(activity).start();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing token and a blank token both
     * pick the local screen. openRecentVideos and openMyNotes follow the same rule.
     */
    void openMyCollection() {
        if(TextUtils.isEmpty(userSession.token().get())) {
            MyCollectionLocalActivity_.intentBuilder(activity).start();
        }else {
            MyCollectionActivity_.intentBuilder(activity).start();
        }
    }

    void openRecentVideos() {
        if(TextUtils.isEmpty(userSession.token().get())) {
            MyRecentVideoLocalActivity_.intentFor(activity).start();
        }else {
            MyRecentVideoActivity_.intentFor(activity).start();
        }
    }

    void openMyNotes() {
        if(TextUtils.isEmpty(userSession.token().get())) {
            MyNoteLocalActivity_.intentFor(activity).start();
        }else {
            MyNoteActivity_.intentFor(activity).start();
        }
    }

    void openLogin() {
        LoginActivity_.newIntent(activity).start();
    }

    /**
     * Requires a non-null response with non-null getData(). The four counts go into the history,
     * favorite, note and download views in that order. Call it only after the views are bound.
     */
    public void showDashboardCounts(DashboardResponse response) {
        historyText.setText(response.getData().getHistory());
        favoriteText.setText(response.getData().getFavorite());
        noteText.setText(response.getData().getNotepad());
        downloadText.setText(response.getData().getDownload());
    }

    public HeaderMyView(Context context) {
        super(context);
        // Throws ClassCastException if the view is created with a plain or wrapped Context instead
        // of a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    public HeaderMyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FragmentActivity) context;
    }


    public void setUpBannerData(List<HeadGallery> headGallery) {

    }

    /**
     * Sets the logout button and the nickname the same way, and the login text always the opposite
     * way. The two groups therefore never show at the same time. The nickname is written only when
     * a token is present.
     */
    public void updateUserInfo() {
        // an empty token means no user is logged in
        if(TextUtils.isEmpty(userSession.token().get())) {
            ViewUtils.hide(logoutButton, true);
            ViewUtils.hide(loginText, false);
            ViewUtils.hide(nickNameText, true);
        }else {
            ViewUtils.hide(logoutButton, false);
            ViewUtils.hide(loginText, true);
            ViewUtils.hide(nickNameText, false);
            nickNameText.setText(userSession.nickname().get());
        }
        // Runs in both branches, so a logged-out user still gets whatever avatar value is stored.
        // The placeholder drawable shows while the image loads.
        Picasso.get()
                .load(AppUtils.absoluteUrl(userSession.avatar().get()))
                .placeholder(R.drawable.avatar)
                .into(avatarImage);
    }

    /**
     * HeaderMyView_ calls this as the last step of view binding, after every field it reads has
     * been assigned.
     */
    void refreshUserInfo() {
        updateUserInfo();
    }
}
