/*
 * Implements FytvController as blocking HTTP calls built with HttpRequest, with JSON answers read
 * by Gson. Every endpoint method except requestAccessToken goes through get, post or postJson.
 * Each of these uses withApp to put the app and device pairs ahead of the caller's name/value
 * pairs, then hands the request to read, which parses it into the requested type. rootUrl is the
 * one piece of mutable state, and it is read each time a URL is built, so setRootUrl affects every
 * later call. requestAccessToken bypasses these helpers and returns the raw body.
 */
package controller;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.HeadGallery;
import tv.ralvenor.android.HomeCategory;
import tv.ralvenor.android.HotCategory;
import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.Notice;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.RecommendVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.VideoContent;
import tv.ralvenor.android.bean.HomePageCategoryVideosBean;
import tv.ralvenor.android.rest.model.AboutResponse;
import tv.ralvenor.android.rest.model.AddNotePadRequest;
import tv.ralvenor.android.rest.model.AuthWechatAppResponse;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;
import tv.ralvenor.android.rest.model.CdnPlayUrlResponse;
import tv.ralvenor.android.rest.model.DashboardResponse;
import tv.ralvenor.android.rest.model.EditNotePadRequest;
import tv.ralvenor.android.rest.model.FavoriteResponse;
import tv.ralvenor.android.rest.model.FeedBackErrorRequest;
import tv.ralvenor.android.rest.model.FeedBackErrorResponse;
import tv.ralvenor.android.rest.model.FeedBackResponse;
import tv.ralvenor.android.rest.model.HistoryResponse;
import tv.ralvenor.android.rest.model.IpAddressResponse;
import tv.ralvenor.android.rest.model.ItCodesResponse;
import tv.ralvenor.android.rest.model.LogOffResponse;
import tv.ralvenor.android.rest.model.LogoutResponse;
import tv.ralvenor.android.rest.model.MovieTopResponse;
import tv.ralvenor.android.rest.model.MzzlCategoryResponse;
import tv.ralvenor.android.rest.model.NotePadDetailResponse;
import tv.ralvenor.android.rest.model.NotePadResponse;
import tv.ralvenor.android.rest.model.PrayerSupportResponse;
import tv.ralvenor.android.rest.model.ReadingResponse;
import tv.ralvenor.android.rest.model.SendSmsCodeResponse;
import tv.ralvenor.android.rest.model.ShareResponse;
import tv.ralvenor.android.rest.model.SyncFavoriteRequest;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;
import tv.ralvenor.android.rest.model.SyncHistoryRequest;
import tv.ralvenor.android.rest.model.SyncNotePadRequest;
import tv.ralvenor.android.rest.model.VideoInfoResponse;
import tv.ralvenor.android.rest.model.VideoListResponse;

/**
 * FytvController over HTTP: GET with query parameters, POST with a form or a JSON body; every
 * answer is JSON in the shape of the method's return type. Each request names the app and device.
 */
public class FytvController_ implements FytvController {

    /**
     * Base for every URL. Paths are joined by plain concatenation, so "/app/about" yields
     * ".../api/app/about", and a base ending in a slash would give a doubled one.
     */
    private String rootUrl = "https://data-api.example/api";
    /**
     * One Gson serves both directions: it parses answers in read and serializes request bodies in
     * postJson.
     */
    private final Gson gson = new Gson();

    @Override
    public void setRootUrl(String rootUrl) {
        // The value is not checked. Since URLs are built per request, the new base applies from
        // the next call on.
        this.rootUrl = rootUrl;
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * Takes a flat list of alternating names and values and returns a new array four slots longer,
     * with the app and device pairs first; for example ("page", 2) becomes
     * ["app","fytv","device","android","page",2]. Callers must pass an even count, because later
     * steps read the array in pairs.
     */
    private Object[] withApp(Object... params) {
        Object[] all = new Object[params.length + 4];
        all[0] = "app";
        all[1] = "fytv";
        all[2] = "device";
        all[3] = "android";
        System.arraycopy(params, 0, all, 4, params.length);
        return all;
    }

    /**
     * body() runs the request and reads the whole response as a string before Gson maps it. The
     * generic return is an unchecked cast, so a type that does not match the caller's T only fails
     * where the result is used.
     */
    private <T> T read(HttpRequest request, Type type) {
        return gson.fromJson(request.body(), type);
    }

    private <T> T get(Type type, String path, Object... params) {
        // The true flag has HttpRequest URL-encode the query string built from the merged pairs.
        return read(HttpRequest.get(rootUrl + path, true, withApp(params)), type);
    }

    private <T> T post(Type type, String path, Object... params) {
        Object[] all = withApp(params);
        Map<Object, Object> form = new LinkedHashMap<>();
        // Copies the pairs into an insertion-ordered map, so app and device lead the form. A
        // repeated name keeps only its last value, and an odd-length list would throw
        // ArrayIndexOutOfBoundsException on all[i + 1].
        for (int i = 0; i < all.length; i += 2) {
            form.put(all[i], all[i + 1]);
        }
        // Here the pairs travel as a URL-encoded form body, not in the query string.
        return read(HttpRequest.post(rootUrl + path).form(form), type);
    }

    /**
     * The pairs go in the encoded query string and the body object is serialized to JSON, so
     * unlike post, token and version ride in the URL for these calls.
     */
    private <T> T postJson(Type type, String path, Object body, Object... params) {
        return read(HttpRequest.post(rootUrl + path, true, withApp(params))
                .contentType(HttpRequest.CONTENT_TYPE_JSON).send(gson.toJson(body)), type);
    }

    @Override
    public PrayerSupportResponse fetchPrayerSupport(String token, String version, String screen, String mfg) {
        return get(PrayerSupportResponse.class, "/app/config", "token", token, "version", version, "screen", screen, "mfg", mfg);
    }

    @Override
    public AboutResponse getAbout(String token, String appVersion) {
        return get(AboutResponse.class, "/app/about", "token", token, "version", appVersion);
    }

    @Override
    public ItCodesResponse fetchItCodes(String appVersion) {
        return get(ItCodesResponse.class, "/sms/itcodes", "version", appVersion);
    }

    @Override
    public SendSmsCodeResponse requestSmsCode(String mobile, String itc, String appVersion) {
        return post(SendSmsCodeResponse.class, "/sms/send", "mobile", mobile, "itc", itc, "version", appVersion);
    }

    @Override
    public AuthWechatAppResponse loginMobile(String mobile, String vcode, String itc, String appVersion) {
        return post(AuthWechatAppResponse.class, "/member/login_mobile", "mobile", mobile, "vcode", vcode, "itc", itc, "version", appVersion);
    }

    @Override
    public AuthWechatAppResponse loginOneclick(String loginToken, String appVersion) {
        return post(AuthWechatAppResponse.class, "/member/login_oneclick", "loginToken", loginToken, "version", appVersion);
    }

    @Override
    public String requestAccessToken(String code) {
        // Sends no app or device pair and returns the response text unparsed, leaving its reading
        // to the caller.
        return HttpRequest.get(rootUrl + "/sns/oauth2/access_token", true, "code", code, "grant_type", "authorization_code").body();
    }

    @Override
    public AuthWechatAppResponse authWechatApp(String accessToken, String openid, String appVersion) {
        return post(AuthWechatAppResponse.class, "/member/auth_wechat", "access_token", accessToken, "openid", openid, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse bindMobile(String mobile, String vcode, String itc, String token, String appVersion) {
        return post(SyncFavoriteResponse.class, "/member/bind_mobile", "mobile", mobile, "vcode", vcode, "itc", itc, "token", token, "version", appVersion);
    }

    @Override
    public AuthWechatAppResponse memberAccount(String token, String appVersion) {
        return get(AuthWechatAppResponse.class, "/member/account", "token", token, "version", appVersion);
    }

    @Override
    public LogoutResponse logout(String token, String appVersion) {
        return post(LogoutResponse.class, "/member/logout", "token", token, "version", appVersion);
    }

    @Override
    public LogOffResponse logOff(String token) {
        // Only the token is sent here, with no version pair.
        return post(LogOffResponse.class, "/member/logoff", "token", token);
    }

    @Override
    public DashboardResponse getDashboard(String token, String appVersion) {
        return get(DashboardResponse.class, "/member/dashboard", "token", token, "version", appVersion);
    }

    @Override
    public FavoriteResponse fetchFavoriteIndex(String token, int page, String appVersion) {
        // The int page is boxed, and HttpRequest sends its decimal text, so page 2 goes out as
        // page=2.
        return get(FavoriteResponse.class, "/favorite/index", "token", token, "page", page, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse addFavorite(String token, Long movid, String appVersion) {
        return post(SyncFavoriteResponse.class, "/favorite/add", "token", token, "movid", movid, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse deleteFavorite(String token, int favoriteId, int movid, String appVersion) {
        // Both the favorite id, under the name id, and the movid are sent.
        return post(SyncFavoriteResponse.class, "/favorite/delete", "token", token, "id", favoriteId, "movid", movid, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse syncFavorites(String token, List<SyncFavoriteRequest> favorites, String appVersion) {
        // The whole list becomes the JSON array body; an empty list is sent as [].
        return postJson(SyncFavoriteResponse.class, "/favorite/sync", favorites, "token", token, "version", appVersion);
    }

    @Override
    public HistoryResponse fetchHistoryIndex(String token, int page, String appVersion) {
        return get(HistoryResponse.class, "/history/index", "token", token, "page", page, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse addHistory(String token, Long movid, Long urlid, int type, long playTime, String appVersion) {
        // The type and playTime arguments go out under the names paytype and paytime.
        return post(SyncFavoriteResponse.class, "/history/add", "token", token, "movid", movid, "urlid", urlid,
                "paytype", type, "paytime", playTime, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse deleteHistory(String token, int id, String appVersion) {
        return post(SyncFavoriteResponse.class, "/history/delete", "token", token, "id", id, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse syncHistory(String token, List<SyncHistoryRequest> history, String appVersion) {
        return postJson(SyncFavoriteResponse.class, "/history/sync", history, "token", token, "version", appVersion);
    }

    @Override
    public NotePadResponse notePadIndex(String token, int page, String appVersion) {
        return get(NotePadResponse.class, "/notepad/index", "token", token, "page", page, "version", appVersion);
    }

    @Override
    public NotePadDetailResponse notePadDetail(String token, int tid, int urlid, String appVersion) {
        return get(NotePadDetailResponse.class, "/notepad/detail", "token", token, "tid", tid, "urlid", urlid, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse addNotePad(String token, AddNotePadRequest request, String appVersion) {
        return postJson(SyncFavoriteResponse.class, "/notepad/add", request, "token", token, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse editNotePad(String token, EditNotePadRequest request, String appVersion) {
        return postJson(SyncFavoriteResponse.class, "/notepad/edit", request, "token", token, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse deleteNotePad(String token, int id, String appVersion) {
        return post(SyncFavoriteResponse.class, "/notepad/delete", "token", token, "id", id, "version", appVersion);
    }

    @Override
    public SyncFavoriteResponse syncNotePads(String token, List<SyncNotePadRequest> notes, String appVersion) {
        return postJson(SyncFavoriteResponse.class, "/notepad/sync", notes, "token", token, "version", appVersion);
    }

    @Override
    public int fetchDateline() {
        // The answer must be a bare JSON number. If Gson yields null, unboxing it on return throws
        // NullPointerException.
        Integer dateline = get(Integer.class, "/dateline");
        return dateline;
    }

    @Override
    public List<Category> getAllCategories() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds Category objects
        // rather than generic maps. The same pattern serves every list call below.
        return get(new TypeToken<List<Category>>() {}.getType(), "/category/all");
    }

    @Override
    public List<MovIdCategory> getAllMovIdCategories() {
        return get(new TypeToken<List<MovIdCategory>>() {}.getType(), "/category/movids");
    }

    @Override
    public List<HomeCategory> fetchHomeCategories() {
        return get(new TypeToken<List<HomeCategory>>() {}.getType(), "/home/categories");
    }

    @Override
    public List<HotCategory> fetchHotCategories() {
        return get(new TypeToken<List<HotCategory>>() {}.getType(), "/home/hot");
    }

    @Override
    public List<HomePageCategoryVideosBean> fetchHomePageCategoryVideos() {
        return get(new TypeToken<List<HomePageCategoryVideosBean>>() {}.getType(), "/home/category_videos");
    }

    @Override
    public List<HeadGallery> getHeadGalleries(String token, String appVersion) {
        return get(new TypeToken<List<HeadGallery>>() {}.getType(), "/home/galleries", "token", token, "version", appVersion);
    }

    @Override
    public ReadingResponse fetchReading() {
        return get(ReadingResponse.class, "/home/reading");
    }

    @Override
    public ArrayList<MzzlCategoryResponse> mzzlCategory(String token, String appVersion) {
        // The token names ArrayList so that the object Gson builds matches the declared return
        // type.
        return get(new TypeToken<ArrayList<MzzlCategoryResponse>>() {}.getType(), "/category/mzzl", "token", token, "version", appVersion);
    }

    @Override
    public ArrayList<CategoryBibleResponse> getCategoryBible(String token, String appVersion) {
        return get(new TypeToken<ArrayList<CategoryBibleResponse>>() {}.getType(), "/category/bible", "token", token, "version", appVersion);
    }

    @Override
    public VideoListResponse getVideoList(String token, int bibleId, String version) {
        return get(VideoListResponse.class, "/video/list", "token", token, "bible_id", bibleId, "version", version);
    }

    @Override
    public List<Video> getAllVideos() {
        return get(new TypeToken<List<Video>>() {}.getType(), "/video/all");
    }

    @Override
    public List<Video> getVideosFrom(Long movid) {
        // Same path as getAllVideos, narrowed by the from pair carrying the movid.
        return get(new TypeToken<List<Video>>() {}.getType(), "/video/all", "from", movid);
    }

    @Override
    public List<RecommendVideo> getRecommendVideos() {
        return get(new TypeToken<List<RecommendVideo>>() {}.getType(), "/video/recommend");
    }

    @Override
    public MovieTopResponse getTopMovies(String token, String version) {
        return get(MovieTopResponse.class, "/video/top", "token", token, "version", version);
    }

    @Override
    public VideoInfoResponse getVideoInfo(String token, long movid, String version) {
        return get(VideoInfoResponse.class, "/video/info", "token", token, "movid", movid, "version", version);
    }

    @Override
    public VideoContent getVideoContent(long movid) {
        // Needs no token or version: only the app, device and movid pairs are sent.
        return get(VideoContent.class, "/video/content", "movid", movid);
    }

    @Override
    public ArrayList<CdnPlayUrlResponse> getCdnPlayUrls(String token, long movid, String version) {
        return get(new TypeToken<ArrayList<CdnPlayUrlResponse>>() {}.getType(), "/url/cdn", "token", token, "movid", movid, "version", version);
    }

    @Override
    public CdnPlayUrlResponse getCdnPlayUrlFroUrlId(String token, long movid, long urlid, String version) {
        return get(CdnPlayUrlResponse.class, "/url/cdn_url", "token", token, "movid", movid, "urlid", urlid, "version", version);
    }

    @Override
    public List<PlayUrlNew> getPlayUrls(long movid, String appVersion) {
        return get(new TypeToken<List<PlayUrlNew>>() {}.getType(), "/url/list", "movid", movid, "version", appVersion);
    }

    @Override
    public List<Notice> fetchNotices() {
        return get(new TypeToken<List<Notice>>() {}.getType(), "/notice/index");
    }

    @Override
    public ShareResponse fetchShare(String token, String type, long movid, long urlid, long catid, String appVersion) {
        // All three ids are sent whatever type is given.
        return get(ShareResponse.class, "/share", "token", token, "type", type, "movid", movid, "urlid", urlid, "catid", catid, "version", appVersion);
    }

    @Override
    public FeedBackResponse submitFeedBack(String token, String content, String appVersion, String contact) {
        // The form lists contact before version, following the pairs as written rather than the
        // parameter order.
        return post(FeedBackResponse.class, "/feedback/add", "token", token, "content", content, "contact", contact, "version", appVersion);
    }

    @Override
    public FeedBackErrorResponse submitFeedBackError(String token, String appVersion, FeedBackErrorRequest request) {
        // The request object is the JSON body, while token and version go in the query.
        return postJson(FeedBackErrorResponse.class, "/feedback/error", request, "token", token, "version", appVersion);
    }

    @Override
    public IpAddressResponse fetchIpAddress(String token, String appVersion) {
        return get(IpAddressResponse.class, "/ip", "token", token, "version", appVersion);
    }
}
