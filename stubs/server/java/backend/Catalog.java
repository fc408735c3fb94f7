// Stand-in for the RalveNor TV backend: the read-only catalog (videos, categories, pages, config).
package backend;

import static backend.Replies.map;
import static backend.Replies.ok;
import static backend.Replies.refused;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** Everything the catalog endpoints answer, read from /backend/catalog.json. */
final class Catalog {

    /** The app shows the children of this category as the 牧者专栏 (pastors' columns). */
    private static final long PASTORS_CATEGORY = 109;

    private final JsonObject file;
    private final Map<Long, JsonObject> videos = new TreeMap<>();
    private final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    private final List<JsonObject> episodes = new ArrayList<>();
    private String site = "";

    Catalog() {
        file = load("/backend/catalog.json");
        for (JsonElement video : file.getAsJsonArray("videos")) {
            videos.put(number(video, "movid"), video.getAsJsonObject());
        }
        for (JsonElement category : file.getAsJsonArray("categories")) {
            categories.put(number(category, "id"), category.getAsJsonObject());
        }
        for (JsonElement episode : file.getAsJsonArray("episodes")) {
            episodes.add(episode.getAsJsonObject());
        }
        for (Map.Entry<Long, JsonObject> category : categories.entrySet()) {
            category.getValue().addProperty("moviecount", movidsOf(category.getKey(), true).size());
        }
    }

    private static JsonObject load(String resource) {
        InputStream in = Catalog.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing classpath resource " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static long number(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null ? 0 : value.getAsLong();
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null ? "" : value.getAsString();
    }

    /** The server's own root, "http://127.0.0.1:port", on which video pictures and play urls are answered. */
    void setSite(String site) {
        this.site = site;
    }

    /** A path of the catalog made absolute on the server's site, as the app reads it. */
    private String absolute(String path) {
        return path.startsWith("/") ? site + path : path;
    }

    /** A video as the app reads it: its picture absolute. */
    private JsonObject served(JsonObject video) {
        JsonObject copy = video.deepCopy();
        copy.addProperty("pic", absolute(text(video, "pic")));
        return copy;
    }

    // ---- lookups used by the per-user lists

    /** The video with that movid, or null. */
    JsonObject video(long movid) {
        return videos.get(movid);
    }

    /** The episode (play url) urlid of that video, or null. */
    JsonObject episode(long movid, long urlid) {
        for (JsonObject episode : episodes) {
            if (number(episode, "movid") == movid && number(episode, "urlid") == urlid) {
                return episode;
            }
        }
        return null;
    }

    String videoTitle(long movid) {
        JsonObject video = video(movid);
        return video == null ? "" : text(video, "title");
    }

    String videoPic(long movid) {
        JsonObject video = video(movid);
        return video == null ? "" : text(video, "pic");
    }

    String episodeTitle(long movid, long urlid) {
        JsonObject episode = episode(movid, urlid);
        return episode == null ? "" : text(episode, "title");
    }

    private List<JsonObject> episodesOf(long movid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject episode : episodes) {
            if (number(episode, "movid") == movid) {
                list.add(episode);
            }
        }
        return list;
    }

    /** The videos of these movids, in that order, skipping unknown ones. */
    private List<JsonObject> videosOf(Iterable<JsonElement> movids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement movid : movids) {
            JsonObject video = video(movid.getAsLong());
            if (video != null) {
                list.add(served(video));
            }
        }
        return list;
    }

    /** The movids linked to a category (and, if asked, to its children), ascending. */
    private Set<Long> movidsOf(long catid, boolean withChildren) {
        Set<Long> movids = new TreeSet<>();
        for (JsonElement link : file.getAsJsonArray("video_categories")) {
            long linked = number(link, "catid");
            JsonObject category = categories.get(linked);
            boolean child = withChildren && category != null && number(category, "parentid") == catid;
            if (linked == catid || child) {
                movids.add(number(link, "movid"));
            }
        }
        return movids;
    }

    private List<JsonObject> categoriesOf(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject category = categories.get(id.getAsLong());
            if (category != null) {
                list.add(category);
            }
        }
        return list;
    }

    // ---- app

    Object config(Request request) {
        return file.get("config");
    }

    Object about(Request request) {
        return ok("", "content", text(file, "about"));
    }

    Object itcodes(Request request) {
        return ok("", "data", map("list", file.get("itcodes")));
    }

    Object dateline(Request request) {
        return file.get("dateline");
    }

    Object notices(Request request) {
        return file.get("notices");
    }

    // ---- videos

    Object allVideos(Request request) {
        long from = request.number("from");
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> video : videos.entrySet()) {
            if (video.getKey() > from) {
                list.add(served(video.getValue()));
            }
        }
        return list;
    }

    Object recommend(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement movid : file.getAsJsonArray("recommend")) {
            list.add(map("id", list.size() + 1, "movid", movid.getAsLong()));
        }
        return list;
    }

    Object top(Request request) {
        JsonObject top = file.getAsJsonObject("top");
        return map("new_list", videosOf(top.getAsJsonArray("new_list")),
                "update_list", videosOf(top.getAsJsonArray("update_list")));
    }

    Object videoInfo(Request request) {
        long movid = request.number("movid");
        List<Map<String, Object>> urls = new ArrayList<>();
        for (JsonObject episode : episodesOf(movid)) {
            urls.add(map("urlid", number(episode, "urlid"), "title", text(episode, "title"),
                    "sort_title", text(episode, "sort_title"),
                    "mp3", !text(episode, "url_5").isEmpty(), "mp4", !text(episode, "url_1").isEmpty()));
        }
        if (video(movid) == null) {
            return refused("视频不存在", "movid", movid, "urls", urls, "zs", file.get("zs"));
        }
        return ok("", "movid", movid, "urls", urls, "zs", file.get("zs"));
    }

    Object videoContent(Request request) {
        long movid = request.number("movid");
        JsonObject video = video(movid);
        if (video == null) {
            return map("movid", movid, "content", "", "error", 1);
        }
        return map("movid", movid, "content", text(video, "content"), "error", 0);
    }

    /** The videos of a bible book: those linked to the book's category. */
    Object videoList(Request request) {
        JsonObject book = bibleBook(request.number("bible_id"));
        if (book == null) {
            return refused("书卷不存在", "data", List.of());
        }
        List<JsonObject> list = new ArrayList<>();
        for (long movid : movidsOf(number(book, "catid"), false)) {
            list.add(served(video(movid)));
        }
        return ok("", "data", list);
    }

    /** The node of the bible tree (at any depth) with that bible_id, or null. */
    private JsonObject bibleBook(long bibleId) {
        List<JsonElement> nodes = new ArrayList<>();
        file.getAsJsonArray("bible").forEach(nodes::add);
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject node = nodes.get(i).getAsJsonObject();
            if (bibleId != 0 && number(node, "bible_id") == bibleId) {
                return node;
            }
            if (node.has("child")) {
                node.getAsJsonArray("child").forEach(nodes::add);
            }
        }
        return null;
    }

    // ---- categories and the home page

    Object categories(Request request) {
        return categories.values();
    }

    Object videoCategories(Request request) {
        return file.get("video_categories");
    }

    Object pastorsColumns(Request request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : categories.values()) {
            if (number(category, "parentid") == PASTORS_CATEGORY) {
                list.add(category);
            }
        }
        return list;
    }

    Object bible(Request request) {
        return file.get("bible");
    }

    Object homeCategories(Request request) {
        return idAndName(categoriesOf(file.getAsJsonArray("home_categories")));
    }

    Object hotCategories(Request request) {
        return idAndName(categoriesOf(file.getAsJsonArray("hot_categories")));
    }

    private static List<Map<String, Object>> idAndName(List<JsonObject> categories) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject category : categories) {
            list.add(map("id", number(category, "id"), "category", text(category, "category")));
        }
        return list;
    }

    Object homeCategoryVideos(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement row : file.getAsJsonArray("home_category_videos")) {
            List<Map<String, Object>> movids = new ArrayList<>();
            for (JsonObject video : videosOf(row.getAsJsonObject().getAsJsonArray("movids"))) {
                movids.add(map("movid", number(video, "movid")));
            }
            list.add(map("category", number(row, "category"), "movids", movids));
        }
        return list;
    }

    Object galleries(Request request) {
        return file.get("galleries");
    }

    Object reading(Request request) {
        return ok("", "data", file.get("reading"));
    }

    // ---- play urls

    Object cdnUrls(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject episode : episodesOf(request.number("movid"))) {
            list.add(cdnUrl(episode));
        }
        return list;
    }

    Object cdnUrl(Request request) {
        long movid = request.number("movid");
        long urlid = request.number("urlid");
        JsonObject episode = episode(movid, urlid);
        if (episode == null) {
            episode = new JsonObject();
            episode.addProperty("movid", movid);
            episode.addProperty("urlid", urlid);
        }
        return cdnUrl(episode);
    }

    private Map<String, Object> cdnUrl(JsonObject episode) {
        return map("movid", number(episode, "movid"), "urlid", number(episode, "urlid"), "referer", "",
                "title", text(episode, "title"), "sort_title", text(episode, "sort_title"),
                "url_1", absolute(text(episode, "url_1")), "url_2", text(episode, "url_2"),
                "url_5", text(episode, "url_5"), "url_6", text(episode, "url_6"),
                "server", file.get("play_server"),
                "mp4", !text(episode, "url_1").isEmpty(), "mp3", !text(episode, "url_5").isEmpty());
    }

    /** The episodes of a video in the app's PlayUrlNew shape: episode plus play server. */
    Object playUrls(Request request) {
        JsonObject server = file.getAsJsonObject("play_server");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject episode : episodesOf(request.number("movid"))) {
            list.add(map("urlid", number(episode, "urlid"), "movid", number(episode, "movid"),
                    "title", text(episode, "title"), "url_title", text(episode, "sort_title"),
                    "url_1", absolute(text(episode, "url_1")), "url_down_1", text(episode, "url_2"),
                    "url_5", text(episode, "url_5"), "share_url_5", text(episode, "url_5"),
                    "url_down_5", text(episode, "url_6"),
                    "server_name", text(server, "name"),
                    "server_mp4db_url", text(server, "mp4db_url"), "server_mp4xz_url", text(server, "mp4xz_url"),
                    "server_mp3db_url", text(server, "mp3db_url"), "server_mp3xz_url", text(server, "mp3xz_url"),
                    "server_db_cdn", text(server, "db_cdn"), "server_xz_cdn", text(server, "xz_cdn"),
                    "server_cdn_mp4db_url", text(server, "cdn_mp4db_url"),
                    "server_cdn_mp4xz_url", text(server, "cdn_mp4xz_url"),
                    "m3u8", text(server, "m3u8"), "ws_signaler", text(server, "ws_signaler"),
                    "referer", "", "cdn_referer", text(server, "cdn_referer"),
                    "channel_id", text(server, "channel_id"), "channelid_prefix", text(server, "channelid_prefix"),
                    "mp3", !text(episode, "url_5").isEmpty(), "mp4", !text(episode, "url_1").isEmpty()));
        }
        return list;
    }

    // ---- sharing

    Object share(Request request) {
        String type = request.param("type");
        String base = text(file.getAsJsonObject("config").get("share"), "baseurl");
        if (type.equals("movie")) {
            long movid = request.number("movid");
            long urlid = request.number("urlid");
            JsonObject video = video(movid);
            if (video == null || urlid != 0 && episode(movid, urlid) == null) {
                return refused("视频不存在");
            }
            String url = base + "?movid=" + movid + (urlid != 0 ? "&urlid=" + urlid : "");
            return ok("", "title", text(video, "title"), "url", url, "image", text(video, "pic"),
                    "description", text(video, "content"));
        }
        if (type.equals("category") || type.equals("bible")) {
            long catid = request.number("catid");
            JsonObject category = categories.get(catid);
            if (category == null) {
                return refused("分类不存在");
            }
            return ok("", "title", text(category, "category"), "url", base + "?catid=" + catid,
                    "image", text(category, "thumb"), "description", text(file, "share_description"));
        }
        return refused("不支持的分享类型");
    }
}
