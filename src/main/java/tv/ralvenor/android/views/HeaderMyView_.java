/*
 * Wires HeaderMyView to its layout through AndroidAnnotations. The constructor creates the two
 * preference objects and registers this view with its own OnViewChangedNotifier. onFinishInflate
 * then inflates header_my_view_layout once and fires that notifier. That leads to onViewChanged,
 * which looks up each view, attaches click handlers to the four count areas and the login text,
 * and finally refreshes the user info. The order matters: the preferences must exist before
 * refreshUserInfo reads the token, and the views must be found before it touches them.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.LoginPrefs;
import prefs.PlayerSession;

public final class HeaderMyView_
    extends HeaderMyView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public HeaderMyView_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * Temporarily makes this instance's notifier the current one, so that
     * registerOnViewChangedListener attaches to it. The previous notifier is then restored so that
     * any other view being built at the same time keeps its own.
     */
    private void initInjection() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Created here, before inflation, so that userSession is already set when onViewChanged
        // calls refreshUserInfo.
        this.configPrefs = new PlayerSession(getContext());
        this.userSession = new LoginPrefs(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Any lookup can return null if the layout lacks that id. Click handlers are attached only to
     * views that were found.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.avatarImage = ((ImageView) finder.internalFindViewById(R.id.userImage));
        this.logoutButton = finder.internalFindViewById(R.id.logoutButton);
        this.nickNameText = ((TextView) finder.internalFindViewById(R.id.nickNameText));
        this.historyText = ((TextView) finder.internalFindViewById(R.id.historyText));
        this.favoriteText = ((TextView) finder.internalFindViewById(R.id.favorityText));
        this.noteText = ((TextView) finder.internalFindViewById(R.id.noteText));
        this.downloadText = ((TextView) finder.internalFindViewById(R.id.downloadText));
        this.loginText = finder.internalFindViewById(R.id.loginText);
        View noteLayout = finder.internalFindViewById(R.id.noteLayout);
        View favoriteLayout = finder.internalFindViewById(R.id.favorityLayout);
        View historyLayout = finder.internalFindViewById(R.id.historyLayout);
        View downloadLayout = finder.internalFindViewById(R.id.downloadLayout);
        // Each tap delegates to a HeaderMyView method, which chooses the local or account screen
        // from the token at tap time.
        if (noteLayout!= null) {
            noteLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeaderMyView_.this.openMyNotes();
                }

            });
        }
        if (favoriteLayout!= null) {
            favoriteLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeaderMyView_.this.openMyCollection();
                }

            });
        }
        if (historyLayout!= null) {
            historyLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeaderMyView_.this.openRecentVideos();
                }

            });
        }
        if (downloadLayout!= null) {
            downloadLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HeaderMyView_.this.openDownloads();
                }

            });
        }
        // Uses the loginText field just assigned above, so the login tap goes to the same view
        // whose visibility updateUserInfo toggles.
        View view = loginText;
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override

                public void onClick(View view) {
                    HeaderMyView_.this.openLogin();
                }
            });
        }
        // Runs last so that every view field and userSession are in place before updateUserInfo
        // uses them.
        refreshUserInfo();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as the root attaches the layout's children to this view, which lets
            // internalFindViewById find them with findViewById.
            LinearLayout.inflate(getContext(), R.layout.header_my_view_layout, this);
            injectionHelper.notifyViewChanged(this);
        }
        // Still calls the superclass on a repeat call, even though the inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * This is the constructor used when the view is declared in XML. The framework then calls
     * onFinishInflate, which triggers the inflation and binding above.
     */
    public HeaderMyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

}
