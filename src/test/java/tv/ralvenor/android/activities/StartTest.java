/*
 * Robolectric tests of the launch flow against the local BackendServer. The splash screen picks
 * login or main by whether a token is stored, and the main tab host picks its tabs from stored
 * bottom menus. The login screen is driven through SMS codes, a carrier token, bind mode and the
 * country picker. Screens are launched through ScreensOnBackend.start, and the screens they open
 * are read back with nextStarted, which polls the main looper until an intent is queued. The login
 * and requestCode helpers wait for the screen to be ready and for the server to log an SMS before
 * any code is read.
 */
package tv.ralvenor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import jverification.Initializer;
import com.ralvenor.video.R;

import data.NoteStore;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import tv.ralvenor.android.NoteVideo;
import tv.ralvenor.android.RalveNorTvApplication;

/** The start, the main tabs, SMS and one-click login, binding a mobile, the country code. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreensOnBackend {

    /**
     * Blocks until the app has started a screen, then returns the class name its component holds.
     */
    private String startedScreen() {
        return nextStarted().getComponent().getShortClassName();
    }

    @Test
    public void splashOpensLoginWithoutATokenAndMigratesOldNotesOnce() {
        // Two notes are written straight to the old note table, one dated now and one at the
        // epoch; the migration must carry both, and the assertion expects the one dated now at
        // index 0.
        RalveNorTvApplication.getInstance().getDaoSession().getNoteVideoDao()
                .insert(new NoteVideo(null, new Date(), "旧笔记", "内容", 7L));
        RalveNorTvApplication.getInstance().getDaoSession().getNoteVideoDao()
                .insert(new NoteVideo(null, new Date(0), "旧笔记二", "内容", 7L));
        start(SplashActivity_.class);
        assertEquals(LoginActivity_.class.getName(), startedScreen());
        // A second splash run must not copy the notes again, so the count still has to be 2 after
        // it.
        start(SplashActivity_.class);
        // Drains the screen the second splash opens, which also lets the looper run until the
        // splash has done its work.
        nextStarted();
        assertEquals(2, NoteStore.getInstance().getCount());
        assertEquals("旧笔记", NoteStore.getInstance().getNotes().get(0).getTitle());
    }

    @Test
    public void splashOpensMainWithAToken() {
        // A stored token alone, with no login against the server, is enough for the splash to open
        // main.
        new LoginPrefs(context).token().put("some-token");
        start(SplashActivity_.class);
        assertEquals(MainActivity_.class.getName(), startedScreen());
    }

    @Test
    public void mainShowsTheDefaultTabsWithoutMenusAndTheConfiguredOnesWithThem() {
        MainActivity_ main = start(MainActivity_.class);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("home", tabs.getCurrentTabTag());
        // The bottom menus are read from PlayerSession when main starts, so the JSON is stored
        // before the second start. Its single entry, named 我的 with default_page 1, must become the
        // current tab.
        new PlayerSession(context).bottomMenus().put("[{\"name\":\"我的\",\"type\":\"activity\",\"value\":\"my\",\"default_page\":1}]");
        main = start(MainActivity_.class);
        tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("我的", tabs.getCurrentTabTag());
        assertTrue(texts(main).contains("登录"));
    }

    private LoginActivity_ login(Intent intent) {
        LoginActivity_ login = start(intent);
        // Polls until the back view is GONE, the state these tests treat as the login options
        // being shown.
        waitUntil("the login options", () -> login.findViewById(R.id.back).getVisibility() == View.GONE);
        return login;
    }

    private void requestCode(LoginActivity_ login, String mobile) {
        ((TextView) login.findViewById(R.id.mobileEditText)).setText(mobile);
        login.findViewById(R.id.countDownButton).performClick();
        // The server logs each SMS as a line with the mobile followed by a colon; waiting for that
        // line ensures smsCode has a code to return.
        waitUntil("the SMS", () -> server.log().stream().anyMatch(line -> line.contains(mobile + ":")));
    }

    @Test
    public void smsLoginStoresTheTokenAndProfileAndOpensMain() throws Exception {
        LoginActivity_ login = login(new Intent(context, LoginActivity_.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.hitText).getVisibility());
        login.findViewById(R.id.loginButton).performClick();
        // Clicking login with no mobile entered must produce this toast.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        requestCode(login, "13700000001");
        ((TextView) login.findViewById(R.id.codeEditText)).setText(server.smsCode("13700000001"));
        login.findViewById(R.id.loginButton).performClick();
        ComponentName main = nextStarted().getComponent();
        assertEquals(MainActivity_.class.getName(), main.getClassName());
        // The manifest must declare main as singleTask, which is read here through the package
        // manager.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, context.getPackageManager().getActivityInfo(main, 0).launchMode);
        LoginPrefs prefs = new LoginPrefs(context);
        assertTrue(prefs.token().get().length() > 0);
        assertTrue(prefs.userId().get().length() > 0);
    }

    @Test
    public void oneClickLoginUsesTheCarrierToken() {
        LoginActivity_ login = login(new Intent(context, LoginActivity_.class));
        // The server issues the carrier token for a mobile, and it is handed to Initializer before
        // the click, so one-click login has a token to exchange for a session token.
        Initializer.setCarrierLoginToken(server.issueLoginToken("13700000002"));
        login.findViewById(R.id.quickLoginButton).performClick();
        assertEquals(MainActivity_.class.getName(), startedScreen());
        assertTrue(new LoginPrefs(context).token().get().length() > 0);
    }

    @Test
    public void bindModeBindsTheMobileAndCloses() {
        LoginActivity_ first = login(new Intent(context, LoginActivity_.class));
        requestCode(first, "13700000003");
        ((TextView) first.findViewById(R.id.codeEditText)).setText(server.smsCode("13700000003"));
        first.findViewById(R.id.loginButton).performClick();
        nextStarted();
        // After a normal login, the first login screen starts a second one in bind mode. Its
        // button must read 绑定, and binding another mobile must finish it.
        LoginActivity_.newIntent(first).bindMode(true).start();
        LoginActivity_ bind = login(nextStarted());
        assertEquals("绑定", ((TextView) bind.findViewById(R.id.loginButton)).getText().toString());
        requestCode(bind, "13700000004");
        ((TextView) bind.findViewById(R.id.codeEditText)).setText(server.smsCode("13700000004"));
        bind.findViewById(R.id.loginButton).performClick();
        waitUntil("the bound screen to close", bind::isFinishing);
    }

    @Test
    public void aChosenCountryShowsOnLogin() {
        LoginActivity_ login = login(new Intent(context, LoginActivity_.class));
        login.findViewById(R.id.regionLayout).performClick();
        // The country screen is recreated at once, as a rotation does, and the next assertion
        // checks that exactly one fragment remains afterward.
        ItCodesActivity_ codes = recreate(start(nextStarted()));
        assertEquals(1, codes.getSupportFragmentManager().getFragments().size());
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) codes.findViewById(R.id.fragmentLayout)).getChildAt(0);
        // The backend serves four countries; clicking the one at index 1 must put its name and
        // code on the login screen.
        waitUntil("the countries", () -> list.getAdapter().getCount() == 4);
        shadowOf(list).performItemClick(1);
        assertEquals("中国香港(+852)", ((TextView) login.findViewById(R.id.itCodeText)).getText().toString());
    }
}
