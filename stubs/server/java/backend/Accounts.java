// Stand-in for the RalveNor TV backend (users, tokens, SMS login, one-click login) and for
// WeChat's OAuth token endpoint (/sns/oauth2/access_token).
package backend;

import static backend.Replies.map;
import static backend.Replies.ok;
import static backend.Replies.refused;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/** The users, their tokens, the SMS codes sent, and the WeChat codes and access tokens issued. */
final class Accounts {

    static final class User {
        final String userid;
        final String username;
        String nickname;
        final String headimgurl = "";
        String itc;
        String mobile;
        String openid;

        User(String userid) {
            this.userid = userid;
            this.username = "rv" + userid;
            this.nickname = "用户" + userid;
        }

        int vmobile() {
            return mobile == null ? 0 : 1;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final UserLists lists;
    private final Consumer<String> log;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** "itc mobile" to the last code sent there. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** One-click login token to the (itc 86) mobile it logs in. */
    private final Map<String, String> loginTokens = new HashMap<>();
    private final Set<String> usedWechatCodes = new HashSet<>();
    /** WeChat access_token to the openid it was issued for. */
    private final Map<String, String> wechatTokens = new HashMap<>();
    private int nextUserid = 10001;

    Accounts(UserLists lists, Consumer<String> log) {
        this.lists = lists;
        this.log = log;
    }

    /** The user holding that token, or null. */
    User user(String token) {
        return tokens.get(token);
    }

    private static String itc(Request request) {
        String itc = request.param("itc").replace("+", "");
        return itc.isEmpty() ? "86" : itc;
    }

    private User userOfMobile(String itc, String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile) && itc.equals(user.itc)) {
                return user;
            }
        }
        return null;
    }

    private User userOfOpenid(String openid) {
        for (User user : users.values()) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    private User newUser() {
        User user = new User(String.valueOf(nextUserid++));
        users.put(user.userid, user);
        return user;
    }

    private static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String tail(String text) {
        return text.length() <= 4 ? text : text.substring(text.length() - 4);
    }

    /** A new token for the user and the login answer carrying it. */
    private Object logIn(User user, String msg) {
        String token = randomHex();
        tokens.put(token, user);
        return ok(msg, "data", userData(user, token));
    }

    private static Map<String, Object> userData(User user, String token) {
        return map("userid", user.userid, "username", user.username, "nickname", user.nickname,
                "headimgurl", user.headimgurl, "token", token, "vmobile", user.vmobile());
    }

    // ---- SMS

    Object sendSms(Request request) {
        String mobile = request.param("mobile");
        String itc = itc(request);
        if (mobile.isEmpty()) {
            return refused("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(itc + " " + mobile, code);
        log.accept("SMS +" + itc + " " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    /** Why the code is refused, or null when it is right (it is then used up). */
    private String checkSmsCode(String itc, String mobile, String vcode) {
        String sent = smsCodes.get(itc + " " + mobile);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (!sent.equals(vcode)) {
            return "验证码错误";
        }
        smsCodes.remove(itc + " " + mobile);
        return null;
    }

    // ---- logins

    Object loginMobile(Request request) {
        String mobile = request.param("mobile");
        String itc = itc(request);
        String refusal = checkSmsCode(itc, mobile, request.param("vcode"));
        if (refusal != null) {
            return refused(refusal, "data", Map.of());
        }
        return logIn(mobileUser(itc, mobile), "登录成功");
    }

    private User mobileUser(String itc, String mobile) {
        User user = userOfMobile(itc, mobile);
        if (user == null) {
            user = newUser();
            user.nickname = "用户" + tail(mobile);
            user.itc = itc;
            user.mobile = mobile;
        }
        return user;
    }

    /** The carrier's one-click login: a one-time token that logs in that (+86) mobile. */
    String issueLoginToken(String mobile) {
        String loginToken = "oneclick-" + randomHex();
        loginTokens.put(loginToken, mobile);
        return loginToken;
    }

    Object loginOneclick(Request request) {
        String mobile = loginTokens.remove(request.param("loginToken"));
        if (mobile == null) {
            return refused("一键登录失败，请使用验证码登录", "data", Map.of());
        }
        return logIn(mobileUser("86", mobile), "登录成功");
    }

    // ---- WeChat

    /**
     * WeChat's /sns/oauth2/access_token. A code is "account:anything"; each is usable once, and
     * the same account always gets the same openid.
     */
    Object wechatAccessToken(Request request) {
        // Only code is read; the appid, secret and grant_type that WeChat checks on this endpoint
        // are ignored here.
        String code = request.param("code");
        int colon = code.indexOf(':');
        // Any code with text before a colon is accepted here though nothing issued it; WeChat
        // answers 40029 for codes it did not issue.
        if (colon <= 0) {
            return map("errcode", 40029, "errmsg", "invalid code");
        }
        // A code here stays usable until its first use and never expires, while WeChat's codes
        // lapse after five minutes.
        if (!usedWechatCodes.add(code)) {
            return map("errcode", 40163, "errmsg", "code been used");
        }
        String openid = openid(code.substring(0, colon));
        String accessToken = "wxat-" + randomHex();
        wechatTokens.put(accessToken, openid);
        // The access token is kept with no expiry despite expires_in, and the refresh token is not
        // stored at all, so neither ages or refreshes as WeChat's do.
        return map("access_token", accessToken, "expires_in", 7200,
                "refresh_token", "wxrt-" + randomHex(),
                "openid", openid, "scope", "snsapi_userinfo");
    }

    private static String openid(String account) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(account.getBytes(StandardCharsets.UTF_8));
            StringBuilder openid = new StringBuilder("oRvN");
            for (int i = 0; i < 12; i++) {
                openid.append(String.format("%02x", hash[i]));
            }
            return openid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object authWechat(Request request) {
        String openid = request.param("openid");
        if (openid.isEmpty() || !openid.equals(wechatTokens.get(request.param("access_token")))) {
            return refused("微信授权失败，请重试", "data", Map.of());
        }
        User user = userOfOpenid(openid);
        if (user == null) {
            user = newUser();
            user.nickname = "微信用户" + user.userid;
            user.openid = openid;
        }
        return logIn(user, "登录成功");
    }

    // ---- the logged-in member

    Object bindMobile(User user, Request request) {
        String mobile = request.param("mobile");
        String itc = itc(request);
        String refusal = checkSmsCode(itc, mobile, request.param("vcode"));
        if (refusal != null) {
            return refused(refusal);
        }
        User owner = userOfMobile(itc, mobile);
        if (owner != null && owner != user) {
            return refused("该手机号已绑定其他账号");
        }
        user.itc = itc;
        user.mobile = mobile;
        return ok("绑定成功");
    }

    Object account(User user, Request request) {
        return ok("", "data", userData(user, request.param("token")));
    }

    Object logout(User user, Request request) {
        tokens.remove(request.param("token"));
        return ok("已退出登录");
    }

    Object logoff(User user, Request request) {
        users.remove(user.userid);
        tokens.values().removeIf(holder -> holder == user);
        lists.forget(user.userid);
        return ok("账号已注销");
    }
}
