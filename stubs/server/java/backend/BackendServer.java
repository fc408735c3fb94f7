// Stand-in for the RalveNor TV backend (and WeChat's OAuth token endpoint): a small in-process
// HTTP server on 127.0.0.1 that answers the app's REST client from real per-user state.
package backend;

import static backend.Replies.answer;
import static backend.Replies.map;
import static backend.Replies.ok;
import static backend.Replies.refused;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend at {@link #rootUrl()}: every path of the app's FytvController under /api. Requests
 * are handled one at a time under this object's lock, which also guards the public accessors.
 */
public class BackendServer {

    private static final String ROOT = "/api";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers a request with an object Gson writes as the JSON body. */
    private interface Route {
        Object handle(Request request);
    }

    /** Answers a request of a logged-in user (the one holding the "token" parameter). */
    private interface UserRoute {
        Object handle(Accounts.User user, Request request);
    }

    private final Catalog catalog = new Catalog();
    private final UserLists lists = new UserLists(catalog);
    private final Accounts accounts = new Accounts(lists, this::log);
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private HttpServer server;

    public BackendServer() {
        route("GET", "/app/config", catalog::config);
        route("GET", "/app/about", catalog::about);
        route("GET", "/dateline", catalog::dateline);
        route("GET", "/ip", this::ipAddress);
        route("GET", "/share", catalog::share);
        route("GET", "/notice/index", catalog::notices);

        route("GET", "/sms/itcodes", catalog::itcodes);
        route("POST", "/sms/send", accounts::sendSms);
        route("POST", "/member/login_mobile", accounts::loginMobile);
        route("POST", "/member/login_oneclick", accounts::loginOneclick);
        route("GET", "/sns/oauth2/access_token", accounts::wechatAccessToken);
        route("POST", "/member/auth_wechat", accounts::authWechat);
        userRoute("POST", "/member/bind_mobile", accounts::bindMobile, null);
        userRoute("GET", "/member/account", accounts::account, Map.of());
        userRoute("POST", "/member/logout", accounts::logout, null);
        userRoute("POST", "/member/logoff", accounts::logoff, null);
        userRoute("GET", "/member/dashboard", lists::dashboard, UserLists.emptyDashboard());

        userRoute("GET", "/favorite/index", lists::favoriteIndex, UserLists.emptyPage());
        userRoute("POST", "/favorite/add", lists::addFavorite, null);
        userRoute("POST", "/favorite/delete", lists::deleteFavorite, null);
        userRoute("POST", "/favorite/sync", lists::syncFavorites, null);
        userRoute("GET", "/history/index", lists::historyIndex, UserLists.emptyPage());
        userRoute("POST", "/history/add", lists::addHistory, null);
        userRoute("POST", "/history/delete", lists::deleteHistory, null);
        userRoute("POST", "/history/sync", lists::syncHistory, null);
        userRoute("GET", "/notepad/index", lists::noteIndex, UserLists.emptyPage());
        userRoute("GET", "/notepad/detail", lists::noteDetail, null);
        userRoute("POST", "/notepad/add", lists::addNote, null);
        userRoute("POST", "/notepad/edit", lists::editNote, null);
        userRoute("POST", "/notepad/delete", lists::deleteNote, null);
        userRoute("POST", "/notepad/sync", lists::syncNotes, null);

        route("POST", "/feedback/add", this::addFeedback);
        route("POST", "/feedback/error", this::addErrorReport);

        route("GET", "/video/all", catalog::allVideos);
        route("GET", "/video/recommend", catalog::recommend);
        route("GET", "/video/top", catalog::top);
        route("GET", "/video/info", catalog::videoInfo);
        route("GET", "/video/content", catalog::videoContent);
        route("GET", "/video/list", catalog::videoList);
        route("GET", "/category/all", catalog::categories);
        route("GET", "/category/movids", catalog::videoCategories);
        route("GET", "/category/mzzl", catalog::pastorsColumns);
        route("GET", "/category/bible", catalog::bible);
        route("GET", "/home/categories", catalog::homeCategories);
        route("GET", "/home/hot", catalog::hotCategories);
        route("GET", "/home/category_videos", catalog::homeCategoryVideos);
        route("GET", "/home/galleries", catalog::galleries);
        route("GET", "/home/reading", catalog::reading);
        route("GET", "/url/cdn", catalog::cdnUrls);
        route("GET", "/url/cdn_url", catalog::cdnUrl);
        route("GET", "/url/list", catalog::playUrls);
    }

    private void route(String method, String path, Route route) {
        routes.put(method + " " + ROOT + path, route);
    }

    /** A route that answers 401 (with dataIfUnknown as data, if not null) to an unknown token. */
    private void userRoute(String method, String path, UserRoute route, Object dataIfUnknown) {
        route(method, path, request -> {
            Accounts.User user = accounts.user(request.param("token"));
            if (user != null) {
                return route.handle(user, request);
            }
            Map<String, Object> answer = answer(Replies.UNAUTHORIZED, "登录已失效，请重新登录");
            if (dataIfUnknown != null) {
                answer.put("data", dataIfUnknown);
            }
            return answer;
        });
    }

    // ---- lifecycle

    /** Starts on an ephemeral port of 127.0.0.1. */
    public synchronized BackendServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1", e);
        }
        server.createContext("/", this::serve);
        server.start();
        catalog.setSite(site());
        return this;
    }

    /** Stops outside the lock: a request being answered needs it to finish. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The REST client's root url: http://127.0.0.1:port/api. */
    public synchronized String rootUrl() {
        if (server == null) {
            throw new IllegalStateException("the backend is not running");
        }
        return site() + ROOT;
    }

    /** Where the pictures, media and pages are served: http://127.0.0.1:port. */
    public synchronized String site() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- what the tests read or drive

    /** The lines logged so far, among them "SMS +86 13800000000: 123456" for each code sent. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** The last SMS code sent to the mobile, as the log shows it. */
    public synchronized String smsCode(String mobile) {
        String code = null;
        for (String line : log) {
            if (line.startsWith("SMS +") && line.contains(" " + mobile + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** The carrier's one-click login: a fresh one-time login token for that mobile (+86). */
    public synchronized String issueLoginToken(String mobile) {
        return accounts.issueLoginToken(mobile);
    }

    /** The feedback ("kind": "feedback") and error reports ("kind": "error") stored so far. */
    public synchronized List<Map<String, Object>> feedback() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> entry : feedback) {
            copy.add(new LinkedHashMap<>(entry));
        }
        return copy;
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            int status = route == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
            Object body;
            if (route == null) {
                body = answer(404, "接口不存在");
            } else {
                synchronized (this) {
                    try {
                        body = route.handle(request);
                    } catch (JsonParseException e) {
                        body = refused("数据格式错误");
                    } catch (RuntimeException e) {
                        status = HttpURLConnection.HTTP_INTERNAL_ERROR;
                        body = answer(500, "服务器错误");
                        e.printStackTrace();
                    }
                }
            }
            log(exchange.getRequestMethod() + " " + path + " " + status);
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    // ---- the few endpoints with no state of their own

    private Object ipAddress(Request request) {
        String ip = request.remoteAddress();
        boolean local = ip.startsWith("127.") || ip.equals("0:0:0:0:0:0:0:1");
        return ok("", "ip", ip, "address", local ? "本机" : "局域网");
    }

    private Object addFeedback(Request request) {
        String content = request.param("content");
        if (content.isEmpty()) {
            return refused("请输入反馈内容");
        }
        store(request, map("kind", "feedback", "content", content, "contact", request.param("contact")));
        return ok("感谢您的反馈");
    }

    private Object addErrorReport(Request request) {
        Map<String, Object> report = request.json(new TypeToken<Map<String, Object>>() {}.getType());
        Map<String, Object> entry = map("kind", "error");
        entry.putAll(report);
        store(request, entry);
        return ok("反馈成功");
    }

    /** Keeps a feedback entry, with the userid when the token is known. */
    private void store(Request request, Map<String, Object> entry) {
        Accounts.User user = accounts.user(request.param("token"));
        if (user != null) {
            entry.put("userid", user.userid);
        }
        feedback.add(entry);
    }
}
