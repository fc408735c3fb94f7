package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import i6.a_2;
import i6.b_2;
import i6.c_2;

import session.LoginPrefs;
import session.PlayerSession;

public final class HeaderMyView_
    extends HeaderMyView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 injectionHelper = new c_2();

    public HeaderMyView_(Context context) {
        super(context);
        initInjection();
    }

    private void initInjection() {
        c_2 previous = c_2.c(injectionHelper);
        this.apiClient = new PlayerSession(getContext());
        this.userSession = new LoginPrefs(getContext());
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void e(a_2 finder) {
        this.avatarImage = ((ImageView) finder.d(R.id.userImage));
        this.logoutButton = finder.d(R.id.logoutButton);
        this.nickNameText = ((TextView) finder.d(R.id.nickNameText));
        this.historyText = ((TextView) finder.d(R.id.historyText));
        this.favoriteText = ((TextView) finder.d(R.id.favorityText));
        this.noteText = ((TextView) finder.d(R.id.noteText));
        this.downloadText = ((TextView) finder.d(R.id.downloadText));
        this.loginText = finder.d(R.id.loginText);
        View noteLayout = finder.d(R.id.noteLayout);
        View favoriteLayout = finder.d(R.id.favorityLayout);
        View historyLayout = finder.d(R.id.historyLayout);
        View downloadLayout = finder.d(R.id.downloadLayout);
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
        View view = loginText;
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override

                public void onClick(View view) {
                    HeaderMyView_.this.openLogin();
                }
            });
        }
        refreshUserInfo();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.header_my_view_layout, this);
            injectionHelper.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T d(int id) {
        return ((T) findViewById(id));
    }

    public HeaderMyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

}
