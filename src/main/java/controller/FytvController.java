package controller;

import java.util.ArrayList;
import java.util.List;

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
 * The backend's REST API. Every call blocks, so the jobs make them on their own threads.
 * An empty token means a guest; the version is the app's.
 */
public interface FytvController {

    /**
     * Every path is appended to this unchanged, and paths start with "/", so the root should not
     * end with one.
     */
    void setRootUrl(String rootUrl);

    String getRootUrl();

    /** The app's configuration. */
    PrayerSupportResponse fetchPrayerSupport(String token, String version, String screen, String mfg);

    AboutResponse getAbout(String token, String appVersion);

    /**
     * Needs no token.
     */
    ItCodesResponse fetchItCodes(String appVersion);

    /** Sends an SMS code to the mobile. */
    SendSmsCodeResponse requestSmsCode(String mobile, String itc, String appVersion);

    /**
     * Returns the same shape as the WeChat login.
     */
    AuthWechatAppResponse loginMobile(String mobile, String vcode, String itc, String appVersion);

    AuthWechatAppResponse loginOneclick(String loginToken, String appVersion);

    /** WeChat's OAuth answer for an auth code, as JSON. */
    String requestAccessToken(String code);

    AuthWechatAppResponse authWechatApp(String accessToken, String openid, String appVersion);

    /**
     * Binds the mobile to the logged-in account named by token.
     */
    SyncFavoriteResponse bindMobile(String mobile, String vcode, String itc, String token, String appVersion);

    AuthWechatAppResponse memberAccount(String token, String appVersion);

    LogoutResponse logout(String token, String appVersion);

    /**
     * Sends only the token, with no app version.
     */
    LogOffResponse logOff(String token);

    DashboardResponse getDashboard(String token, String appVersion);

    FavoriteResponse fetchFavoriteIndex(String token, int page, String appVersion);

    /**
     * Adds by movid; deleteFavorite can use the favorite's own id instead.
     */
    SyncFavoriteResponse addFavorite(String token, Long movid, String appVersion);

    /** Deletes a favorite by its id, or by the video's movid when the id is 0. */
    SyncFavoriteResponse deleteFavorite(String token, int favoriteId, int movid, String appVersion);

    /** Uploads the favorites kept on the device. */
    SyncFavoriteResponse syncFavorites(String token, List<SyncFavoriteRequest> favorites, String appVersion);

    /**
     * One page of the account's history kept on the server.
     */
    HistoryResponse fetchHistoryIndex(String token, int page, String appVersion);

    /** Records a play: type 2 for audio, 1 for video; the play time in seconds. */
    SyncFavoriteResponse addHistory(String token, Long movid, Long urlid, int type, long playTime, String appVersion);

    SyncFavoriteResponse deleteHistory(String token, int id, String appVersion);

    /** Uploads the play history kept on the device. */
    SyncFavoriteResponse syncHistory(String token, List<SyncHistoryRequest> history, String appVersion);

    NotePadResponse notePadIndex(String token, int page, String appVersion);

    /**
     * Picks one note by tid and urlid, sent as given.
     */
    NotePadDetailResponse notePadDetail(String token, int tid, int urlid, String appVersion);

    SyncFavoriteResponse addNotePad(String token, AddNotePadRequest request, String appVersion);

    SyncFavoriteResponse editNotePad(String token, EditNotePadRequest request, String appVersion);

    SyncFavoriteResponse deleteNotePad(String token, int id, String appVersion);

    /** Uploads the notes kept on the device. */
    SyncFavoriteResponse syncNotePads(String token, List<SyncNotePadRequest> notes, String appVersion);

    /**
     * A single integer, asked for without a token or version.
     */
    int fetchDateline();

    List<Category> getAllCategories();

    List<MovIdCategory> getAllMovIdCategories();

    List<HomeCategory> fetchHomeCategories();

    List<HotCategory> fetchHotCategories();

    List<HomePageCategoryVideosBean> fetchHomePageCategoryVideos();

    List<HeadGallery> getHeadGalleries(String token, String appVersion);

    /** The reading list of the home page. */
    ReadingResponse fetchReading();

    ArrayList<MzzlCategoryResponse> mzzlCategory(String token, String appVersion);

    ArrayList<CategoryBibleResponse> getCategoryBible(String token, String appVersion);

    VideoListResponse getVideoList(String token, int bibleId, String version);

    /**
     * Every video in one answer; getVideosFrom asks only for those after a movid.
     */
    List<Video> getAllVideos();

    /** The videos after the given movid. */
    List<Video> getVideosFrom(Long movid);

    /**
     * No token, so every user gets the same list.
     */
    List<RecommendVideo> getRecommendVideos();

    MovieTopResponse getTopMovies(String token, String version);

    VideoInfoResponse getVideoInfo(String token, long movid, String version);

    /**
     * Fetched by movid alone, without a token or version.
     */
    VideoContent getVideoContent(long movid);

    ArrayList<CdnPlayUrlResponse> getCdnPlayUrls(String token, long movid, String version);

    /**
     * One play URL, chosen by urlid among those of the movid.
     */
    CdnPlayUrlResponse getCdnPlayUrlFroUrlId(String token, long movid, long urlid, String version);

    /**
     * Play URLs of a video, asked for without a token.
     */
    List<PlayUrlNew> getPlayUrls(long movid, String appVersion);

    /** The site notices. */
    List<Notice> fetchNotices();

    /** Shares a video ("movie"), a category or a bible book. */
    ShareResponse fetchShare(String token, String type, long movid, long urlid, long catid, String appVersion);

    /** Sends the user's feedback. */
    FeedBackResponse submitFeedBack(String token, String content, String appVersion, String contact);

    /** Reports a playback problem. */
    FeedBackErrorResponse submitFeedBackError(String token, String appVersion, FeedBackErrorRequest request);

    IpAddressResponse fetchIpAddress(String token, String appVersion);
}
