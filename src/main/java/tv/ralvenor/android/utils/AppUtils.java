package tv.ralvenor.android.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URI;

import controller.ControllerProvider;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.activities.WebViewActivity_;
import tv.ralvenor.android.bean.AdBean;
import tv.ralvenor.android.rest.model.VideoInfoResponse;

public final class AppUtils {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private AppUtils() {
    }

    /** Registers the app with WeChat, which login and the mini-program need. */
    public static void init(Activity activity) {
        wechat(activity).registerApp(WX_APP_ID);
    }

    /**
     * A new IWXAPI is made on every call. The true flag asks the SDK to check the app's signature.
     */
    private static IWXAPI wechat(Context context) {
        return WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
    }

    /** Asks WeChat for an auth code; WeChat answers through the app's WXEntryActivity. */
    public static void startWechatAuth(Activity activity) {
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        // WeChat returns the state with its answer, so the receiver can match that answer to this
        // request.
        request.state = "ralvenor_login";
        wechat(activity).sendReq(request);
    }

    public static void launchMiniProgram(Context context, String path, String userName, int type) {
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = userName;
        request.path = path;
        request.miniprogramType = type;
        wechat(context).sendReq(request);
    }

    /** The screen's size in pixels, "width*height". */
    public static String getScreenType(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 pixel screen gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * A path the server gives (images, shared pages) made absolute against the server's site;
     * null for none, which the image loader shows as its placeholder.
     */
    public static String absoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A URL with a scheme separator is already absolute and is returned unchanged.
        if (url.contains("://")) {
            return url;
        }
        // Resolved against the root URL. If the root's path is /app/, then "img/a.jpg" lands under
        // /app/, while "/img/a.jpg" lands at the host's root.
        return URI.create(ControllerProvider.getController(RalveNorTvApplication.getInstance()).getRootUrl()).resolve(url).toString();
    }

    /** A link's numeric query parameter (movid, urlid); 0 when it is missing or not a number. */
    public static long queryId(Uri uri, String name) {
        try {
            // getQueryParameter gives null for a missing name, and parseLong(null) throws
            // NumberFormatException, so the catch covers that case too.
            return Long.parseLong(uri.getQueryParameter(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        ToastUtils.show(context, "已复制");
    }

    /** The playback report: copy it, or send it to the server. */
    public static MaterialDialog createStatsDialog(Activity activity, String content,
            MaterialDialog.SingleButtonCallback onCopy, MaterialDialog.SingleButtonCallback onSend) {
        // Copy is the positive button and send is the negative one. The returned dialog is already
        // showing.
        return new MaterialDialog.Builder(activity)
                .title("播放反馈")
                .content(content)
                .positiveText("复制")
                .negativeText("反馈")
                .onPositive(onCopy)
                .onNegative(onSend)
                .show();
    }

    /** Asks before the account is deleted. */
    public static void showConfirmDialog(Activity activity, MaterialDialog.SingleButtonCallback onConfirm) {
        new MaterialDialog.Builder(activity)
                .title("注销账号")
                .content("注销后，账号的记录、收藏和笔记都将被删除，确定注销吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(onConfirm)
                .show();
    }

    /** Opens an ad's link: in the app's web page when its target is "0", else in the browser. */
    public static void openAd(AdBean ad, Activity activity, String userId) {
        if (ad == null || TextUtils.isEmpty(ad.getLinkurl())) {
            return;
        }
        // Only the exact target "0" stays in the app. Any other value, null included, goes to the
        // ACTION_VIEW handler.
        if ("0".equals(ad.getTarget())) {
            WebViewActivity_.intentBuilder(activity).url(absoluteUrl(ad.getLinkurl())).title(ad.getName()).start();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(absoluteUrl(ad.getLinkurl()))));
        }
    }

    /** Opens the donation page of a video for the logged-in user. */
    public static void showZsAd(VideoInfoResponse.ZsEntity zs, Activity activity, String token) {
        if (zs == null || TextUtils.isEmpty(zs.getLinkurl())) {
            return;
        }
        // The link is non-empty here, so absoluteUrl gives a URL. Uri.Builder encodes the token as
        // a query parameter.
        String url = Uri.parse(absoluteUrl(zs.getLinkurl())).buildUpon().appendQueryParameter("token", token).toString();
        WebViewActivity_.intentBuilder(activity).url(url).title("赞赏").start();
    }
}
