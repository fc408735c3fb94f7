// Stand-in for the one-click login SDK (JVerification's JVerificationInterface), which is not
// served. The carrier's side is the one-time login token set with setCarrierLoginToken (as a SIM
// on a carrier network would provide it); startAuth hands it out once. No auth page is shown.
// Results are delivered on the main looper.
package jverification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class Initializer {

    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final int CODE_PRELOGIN_SUCCESS = 7000;
    private static final int CODE_PRELOGIN_FAILED = 7001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String carrierLoginToken;
    private static AuthConfig config;

    /** The one-time login token the carrier would hand out now, or null when there is none. */
    public static synchronized void setCarrierLoginToken(String token) {
        carrierLoginToken = token;
    }

    public static synchronized boolean isSupported(Context context) {
        return carrierLoginToken != null;
    }

    public static synchronized void setConfig(AuthConfig authConfig) {
        config = authConfig;
    }

    /**
     * timeoutMs is ignored here and the result is posted at once, unlike JVerification's preLogin,
     * which waits up to the timeout.
     */
    public static void start(Context context, int timeoutMs, final PreLoginCallback callback) {
        final boolean ready = isSupported(context);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    callback.onResult(CODE_PRELOGIN_SUCCESS, "preLogin success");
                } else {
                    callback.onResult(CODE_PRELOGIN_FAILED, "当前网络环境不支持认证");
                }
            }
        });
    }

    public static void startAuth(Context context, boolean autoFinish, final AuthResultListener listener,
                                 AuthEventListener eventListener) {
        final String token;
        synchronized (Initializer.class) {
            token = carrierLoginToken;
            carrierLoginToken = null;
        }
        final String operator = operator(context);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onResult(CODE_LOGIN_SUCCESS, token, operator);
                } else {
                    listener.onResult(CODE_LOGIN_FAILED, "获取一键登录令牌失败，请使用验证码登录", operator);
                }
            }
        });
    }

    private static String operator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getSimOperatorName();
        return name == null ? "" : name;
    }
}
