/*
 * Runs the account and web screens end to end on Robolectric against the test backend in server,
 * using the start, nextStarted, waitUntil and texts helpers from ScreensOnBackend. A login is made
 * either directly through the API controller and stored in LoginPrefs, or by clicking a login
 * button and passing a WeChat SDK response to WXEntryActivity. Each test then checks the screen
 * started next, the stored login, the server log, or how the API answers for the token. The web
 * tests read the WebView's settings, client and JS bridge through Robolectric shadows.
 */
package tv.ralvenor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import bridge.JsBridge;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvenor.video.R;
import com.ralvenor.video.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import controller.ControllerProvider;
import controller.FytvController;

import data.FavoriteStore;
import data.HistoryStore;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.fragments.MineFragment;

/**
 * WeChat and mini-program login, log out, deleting the account, the upload after a login, about,
 * the push message and web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ScreensOnBackend {

    /**
     * The app version sent with every API call these tests make.
     */
    private static final String VERSION = "4.1.0";

    private FytvController api() {
        return ControllerProvider.getController(context);
    }

    private LoginPrefs prefs() {
        return new LoginPrefs(context);
    }

    /** A user of that mobile logged in on the backend, stored as the app stores a login. */
    private String loggedIn(String mobile) {
        // The server issues a one-click login token for the mobile number, and the API trades it
        // for a session token. The screens then treat that token in LoginPrefs as a logged-in
        // user.
        String token = api().loginOneclick(server.issueLoginToken(mobile), VERSION).getData().getToken();
        prefs().token().put(token);
        return token;
    }

    private LoginActivity_ login() {
        LoginActivity_ login = start(LoginActivity_.class);
        // The back view being GONE is taken as the sign that the login screen has finished setting
        // up its options.
        waitUntil("the login options", () -> login.findViewById(R.id.back).getVisibility() == android.view.View.GONE);
        return login;
    }

    /** WeChat's answer as it reaches the app: the response's bundle in a checked message to WXEntryActivity. */
    private void wechatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        String wechat = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        Intent intent = new Intent(context, WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, wechat)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, wechat));
        // Only create is run; the checks that follow rely on what WXEntryActivity does while it is
        // created.
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    private void wechatLogin(String account) {
        LoginActivity_ login = login();
        login.findViewById(R.id.weixinButton).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Each call gets a unique code that starts with the account name.
        resp.code = account + ":" + System.nanoTime();
        wechatAnswers(resp);
    }

    /** The main screen on its 我的 tab. */
    private MineFragment mine() {
        // The bottom menu is set to a single 我的 tab before MainActivity starts, so the fragment
        // tagged with that name is the one shown.
        new PlayerSession(context).bottomMenus().put("[{\"name\":\"我的\",\"type\":\"activity\",\"value\":\"my\",\"default_page\":1}]");
        MainActivity_ main = start(MainActivity_.class);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
    }

    private void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered through the adapter, and the first one whose texts include the
            // wanted text is clicked; if none does, the helper throws AssertionError.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void wechatLoginTradesTheCodeForALogin() {
        wechatLogin("wechat-user");
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        // The code exchange must show in the server log as a successful access-token call. The
        // stored token must then be one the API accepts, with code 0.
        assertTrue(server.log().contains("GET /api/sns/oauth2/access_token 200"));
        assertTrue(prefs().nickname().get().startsWith("微信用户"));
        assertEquals(0, api().memberAccount(prefs().token().get(), VERSION).getCode());
    }

    @Test
    public void miniProgramLoginStoresTheLoginItCarries() {
        login().findViewById(R.id.miniprogramButton).performClick();
        String token = api().loginOneclick(server.issueLoginToken("13711110002"), VERSION).getData().getToken();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // The mini program hands the login back as key=value pairs joined by &. The token inside
        // is real, issued by the server, so the stored token can be compared with it.
        resp.extMsg = "username=rv1&nickname=小程序用户&avatar=/uploads/a.jpg&token=" + token;
        wechatAnswers(resp);
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(token, prefs().token().get());
        assertEquals("小程序用户", prefs().nickname().get());
        assertEquals("/uploads/a.jpg", prefs().avatar().get());
    }

    @Test
    public void logoutClearsTheLoginAndShowsLoginAgain() {
        String token = loggedIn("13711110003");
        MineFragment mine = mine();
        // While logged in, the tab shows no 登录. After logout it must reappear, the stored token
        // must be empty, and the server must reject the old token with a nonzero code.
        assertFalse(texts(mine.getView()).contains("登录"));
        mine.getView().findViewById(R.id.logoutButton).performClick();
        waitUntil("登录 to show", () -> texts(mine.getView()).contains("登录"));
        assertEquals("", prefs().token().get());
        assertNotEquals(0, api().memberAccount(token, VERSION).getCode());
    }

    @Test
    public void deletingTheAccountClearsItAndTheLocalLists() {
        String token = loggedIn("13711110004");
        // A local favorite and a history row exist beforehand, so the test can show that deleting
        // the account empties both stores.
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 1L));
        RalveNorTvApplication.getInstance().getDaoSession().getRecentVideoDao().insert(
                new RecentVideo(61000L, new Date(), true, false, null, null, null, null, 11L, 2L));
        MineFragment mine = mine();
        clickItem(mine.getView().findViewById(R.id.moreList), "账户与安全");
        AccountActivity_ account = start(nextStarted());
        clickItem(account.findViewById(R.id.moreList), "注销账户");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The account screen finishing marks the end of the deletion; every check after this
        // depends on it.
        waitUntil("the account screen to close", account::isFinishing);
        assertEquals("", prefs().token().get());
        assertEquals(0, FavoriteStore.getInstance().getCount());
        assertEquals(0, HistoryStore.getInstance().getCount());
        assertNotEquals(0, api().memberAccount(token, VERSION).getCode());
        waitUntil("登录 to show", () -> texts(mine.getView()).contains("登录"));
    }

    @Test
    public void aLoginUploadsTheLocalFavorites() {
        // Two favorites are saved before any login. After the WeChat login the sync call must
        // reach the server, and the server's favorite index for the new token must total 2.
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 2L));
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 3L));
        wechatLogin("syncing-user");
        nextStarted();
        waitUntil("the favorites upload", () -> server.log().contains("POST /api/favorite/sync 200"));
        assertEquals(2, api().fetchFavoriteIndex(prefs().token().get(), 1, VERSION).getData().getTotal());
    }

    @Test
    public void aboutShowsTheServersText() {
        clickItem(mine().getView().findViewById(R.id.moreList), "关于我们");
        AboutActivity_ about = start(nextStarted());
        // The expected text is fetched straight from the API, so the test follows whatever the
        // server returns.
        String text = api().getAbout("", VERSION).getContent();
        waitUntil("the about text", () -> text.equals(((TextView) about.findViewById(R.id.aboutText)).getText().toString()));
    }

    @Test
    public void aPushedMessageOpensWithItsTitleAndContent() {
        // A broadcast shaped like an opened JPush notification, with title and alert extras; the
        // screen it starts must show both texts.
        context.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "新课上线")
                .putExtra("cn.jpush.android.ALERT", "约翰福音查经第三讲已上线"));
        JPushNotificationActivity_ message = start(nextStarted());
        assertTrue(texts(message).contains("新课上线"));
        assertTrue(texts(message).contains("约翰福音查经第三讲已上线"));
    }

    private WebView webPage(String url) {
        // Starts the web screen through its generated builder, then turns the started intent into
        // a running activity with start.
        WebViewActivity_.intentBuilder(context).url(url).title("页面").start();
        WebViewActivity_ page = start(nextStarted());
        return page.findViewById(R.id.webview);
    }

    @Test
    public void aMovieLinkOpensTheVideoAndOtherSchemesGoToTheirApps() {
        WebView web = webPage("https://example.org/page.html");
        assertEquals("https://example.org/page.html", shadowOf(web).getLastLoadedUrl());
        // The movie link is handled in the app (true) and opens the video screen. movid and urlid
        // are read by name, so their order in the query makes no difference, and a link without
        // urlid still opens movid 5.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fuyintv://tv/movie?movid=3&urlid=7"));
        Intent video = nextStarted();
        assertEquals(VideoDetailActivity_.class.getName(), video.getComponent().getClassName());
        assertEquals(3L, video.getLongExtra("webMovieId", 0));
        assertEquals(7L, video.getLongExtra("webUrlId", 0));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fuyintv://tv/movie?urlid=7&movid=4");
        assertEquals(4L, nextStarted().getLongExtra("webMovieId", 0));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fuyintv://tv/movie?movid=5");
        assertEquals(5L, nextStarted().getLongExtra("webMovieId", 0));

        // A link with any other scheme becomes an ACTION_VIEW intent carrying the link as its
        // data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1");
        Intent other = nextStarted();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("alipays://platformapi/startapp?appId=1", other.getDataString());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPage() {
        login().findViewById(R.id.privacyH5Text).performClick();
        WebViewActivity_ page = start(nextStarted());
        // The title comes from the clicked text, while the page itself loads from the server's
        // site.
        assertTrue(texts(page).contains("隐私政策"));
        assertEquals(server.site() + "/pages/agreement/privacy.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void thePagesBridgeCallsReachTheScreens() {
        start(MainActivity_.class);
        WebView web = webPage("https://example.org/page.html");
        // The page's JS bridge is registered under the name tv.
        JsBridge tv = (JsBridge) shadowOf(web).getJavascriptInterface("tv");

        tv.callback("refresh");
        // callback makes the WebView load a javascript: URL that calls the named function.
        waitUntil("the page's function to be called", () -> "javascript:refresh()".equals(shadowOf(web).getLastLoadedUrl()));
        // With false, openUrl hands the link to the system as ACTION_VIEW; with true it opens the
        // app's web screen and passes the link as urlLink.
        tv.openUrl("外部", "https://example.org/out.html", false);
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.org/out.html", out.getDataString());
        tv.openUrl("内页", "https://example.org/in.html", true);
        assertEquals("https://example.org/in.html", nextStarted().getStringExtra("urlLink"));
        // share takes a JSON object and ends in the system chooser; openMain starts MainActivity_,
        // and toast shows its text.
        tv.share("{\"title\":\"邀请\",\"url\":\"https://example.org/share.html\"}");
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        tv.openMain();
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        tv.toast("已收藏");
        waitUntil("the toast", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyThePagesOfTheOpenedSiteHaveTheBridgeAndNoneReadsFiles() {
        WebView web = webPage("https://example.org/page.html");
        // All three file-access settings must be off.
        assertFalse(web.getSettings().getAllowFileAccess());
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());

        // A link to another host is left to the WebView (false), and the bridge is removed;
        // loading a page of the opened site again brings the bridge back.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news.html"));
        assertNull(shadowOf(web).getJavascriptInterface("tv"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/next.html");
        assertNotNull(shadowOf(web).getJavascriptInterface("tv"));
    }

    @Test
    public void theAgentPageHoldsAWebFragmentOfItsUrl() {
        AgentWebViewActivity_.createBuilder(context).url("/pages/agent.html").urlName("活动").start();
        AgentWebViewActivity_ page = start(nextStarted());
        assertTrue(texts(page).contains("活动"));
        // The agent screen places its WebView as the first child of webviewHolder, and the
        // relative url is resolved against the server's site.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webviewHolder)).getChildAt(0);
        assertEquals(server.site() + "/pages/agent.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news.html");
        // As on the plain web screen, a link to another host removes the bridge.
        assertNull(shadowOf(web).getJavascriptInterface("tv"));
    }
}
