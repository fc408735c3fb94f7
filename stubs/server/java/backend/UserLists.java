// Stand-in for the RalveNor TV backend: each user's favorites, play history and notes.
package backend;

import static backend.Replies.map;
import static backend.Replies.ok;
import static backend.Replies.refused;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Favorites and history (one per user and movid) and notes (one per user, tid and urlid). */
final class UserLists {

    static final int PER_PAGE = 10;

    private record Favorite(int id, String userid, long movid, long addtime) {
    }

    private static final class History {
        final int id;
        final String userid;
        final long movid;
        long urlid;
        long paytype;
        long paytime;
        long addtime;

        History(int id, String userid, long movid) {
            this.id = id;
            this.userid = userid;
            this.movid = movid;
        }
    }

    private static final class Note {
        final int id;
        final String userid;
        final long tid;
        final long urlid;
        String title;
        String subtitle;
        String content;
        long addtime;
        long edittime;

        Note(int id, String userid, long tid, long urlid) {
            this.id = id;
            this.userid = userid;
            this.tid = tid;
            this.urlid = urlid;
        }
    }

    /** The JSON the client sends in /favorite/sync. */
    private static final class FavoriteIn {
        long movid;
        long addtime;
    }

    /** The JSON the client sends in /history/sync. */
    private static final class HistoryIn {
        long movid;
        long urlid;
        long paytype;
        long paytime;
        long addtime;
    }

    /** The JSON the client sends in /notepad/add (tid), /notepad/edit (id) and /notepad/sync (movid). */
    private static final class NoteIn {
        Long tid;
        long id;
        long movid;
        long urlid;
        String title;
        String subtitle;
        String content;
        long addtime;
        long edittime;
    }

    private final Catalog catalog;
    private final List<Favorite> favorites = new ArrayList<>();
    private final List<History> history = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private int nextId = 1;

    UserLists(Catalog catalog) {
        this.catalog = catalog;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** Deletes everything of a user who closed the account. */
    void forget(String userid) {
        favorites.removeIf(favorite -> favorite.userid().equals(userid));
        history.removeIf(entry -> entry.userid.equals(userid));
        notes.removeIf(note -> note.userid.equals(userid));
    }

    /** A Laravel-style page (pages from 1) of the rows, which come newest first. */
    private static <T> Map<String, Object> page(List<T> rows, long page, Function<T, Map<String, Object>> toRow) {
        long current = Math.max(1, page);
        List<Map<String, Object>> data = new ArrayList<>();
        for (long i = (current - 1) * PER_PAGE; i < Math.min(rows.size(), current * PER_PAGE); i++) {
            data.add(toRow.apply(rows.get((int) i)));
        }
        return map("total", rows.size(), "per_page", PER_PAGE, "current_page", current,
                "last_page", Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE), "data", data);
    }

    /** The data of a paged answer to an unknown token. */
    static Map<String, Object> emptyPage() {
        return page(List.of(), 1, row -> null);
    }

    /** The data of a dashboard answer to an unknown token. */
    static Map<String, Object> emptyDashboard() {
        return map("download", "0", "favorite", "0", "history", "0", "notepad", "0");
    }

    Object dashboard(Accounts.User user, Request request) {
        return ok("", "data", map("download", "0",
                "favorite", String.valueOf(favoritesOf(user).size()),
                "history", String.valueOf(historyOf(user).size()),
                "notepad", String.valueOf(notesOf(user).size())));
    }

    // ---- favorites

    private List<Favorite> favoritesOf(Accounts.User user) {
        List<Favorite> list = new ArrayList<>();
        for (Favorite favorite : favorites) {
            if (favorite.userid().equals(user.userid)) {
                list.add(favorite);
            }
        }
        list.sort(Comparator.comparingLong(Favorite::addtime)
                .thenComparingInt(Favorite::id).reversed());
        return list;
    }

    private Favorite favorite(Accounts.User user, long movid) {
        for (Favorite favorite : favoritesOf(user)) {
            if (favorite.movid() == movid) {
                return favorite;
            }
        }
        return null;
    }

    Object favoriteIndex(Accounts.User user, Request request) {
        return ok("", "data", page(favoritesOf(user), request.number("page"), favorite -> map(
                "id", favorite.id(), "tid", favorite.movid(), "movid", favorite.movid(),
                "title", catalog.videoTitle(favorite.movid()), "thumb", catalog.videoPic(favorite.movid()),
                "addtime", favorite.addtime())));
    }

    Object addFavorite(Accounts.User user, Request request) {
        long movid = request.number("movid");
        if (movid <= 0) {
            return refused("参数错误");
        }
        if (favorite(user, movid) == null) {
            favorites.add(new Favorite(nextId++, user.userid, movid, now()));
        }
        return ok("收藏成功");
    }

    Object deleteFavorite(Accounts.User user, Request request) {
        long id = request.number("id");
        long movid = request.number("movid");
        boolean removed = favorites.removeIf(favorite -> favorite.userid().equals(user.userid)
                && (id > 0 ? favorite.id() == id : favorite.movid() == movid));
        return removed ? ok("已取消收藏") : refused("收藏不存在");
    }

    Object syncFavorites(Accounts.User user, Request request) {
        for (FavoriteIn in : request.jsonList(FavoriteIn.class)) {
            if (in.movid > 0 && favorite(user, in.movid) == null) {
                favorites.add(new Favorite(nextId++, user.userid, in.movid, in.addtime));
            }
        }
        return ok("同步成功");
    }

    // ---- history

    private List<History> historyOf(Accounts.User user) {
        List<History> list = new ArrayList<>();
        for (History entry : history) {
            if (entry.userid.equals(user.userid)) {
                list.add(entry);
            }
        }
        list.sort(Comparator.comparingLong((History entry) -> entry.addtime)
                .thenComparingInt(entry -> entry.id).reversed());
        return list;
    }

    /** The user's history entry of that movid, created (empty) when there is none. */
    private History historyEntry(Accounts.User user, long movid) {
        for (History entry : historyOf(user)) {
            if (entry.movid == movid) {
                return entry;
            }
        }
        History entry = new History(nextId++, user.userid, movid);
        history.add(entry);
        return entry;
    }

    Object historyIndex(Accounts.User user, Request request) {
        return ok("", "data", page(historyOf(user), request.number("page"), entry -> map(
                "id", entry.id, "tid", entry.movid, "movid", entry.movid,
                "title", catalog.videoTitle(entry.movid), "urlid", entry.urlid,
                "paytype", entry.paytype, "paytime", entry.paytime,
                "original_url_title", catalog.episodeTitle(entry.movid, entry.urlid),
                "thumb", catalog.videoPic(entry.movid), "addtime", entry.addtime)));
    }

    Object addHistory(Accounts.User user, Request request) {
        long movid = request.number("movid");
        if (movid <= 0) {
            return refused("参数错误");
        }
        History entry = historyEntry(user, movid);
        entry.urlid = request.number("urlid");
        entry.paytype = request.number("paytype");
        entry.paytime = request.number("paytime");
        entry.addtime = now();
        return ok("已保存播放记录");
    }

    Object deleteHistory(Accounts.User user, Request request) {
        long id = request.number("id");
        boolean removed = history.removeIf(entry -> entry.userid.equals(user.userid) && entry.id == id);
        return removed ? ok("删除成功") : refused("播放记录不存在");
    }

    Object syncHistory(Accounts.User user, Request request) {
        for (HistoryIn in : request.jsonList(HistoryIn.class)) {
            if (in.movid <= 0) {
                continue;
            }
            History entry = historyEntry(user, in.movid);
            if (entry.addtime == 0 || in.addtime > entry.addtime) {
                entry.urlid = in.urlid;
                entry.paytype = in.paytype;
                entry.paytime = in.paytime;
                entry.addtime = in.addtime;
            }
        }
        return ok("同步成功");
    }

    // ---- notes

    private List<Note> notesOf(Accounts.User user) {
        List<Note> list = new ArrayList<>();
        for (Note note : notes) {
            if (note.userid.equals(user.userid)) {
                list.add(note);
            }
        }
        list.sort(Comparator.comparingLong((Note note) -> note.edittime)
                .thenComparingInt(note -> note.id).reversed());
        return list;
    }

    private Note note(Accounts.User user, long tid, long urlid) {
        for (Note note : notesOf(user)) {
            if (note.tid == tid && note.urlid == urlid) {
                return note;
            }
        }
        return null;
    }

    private Note note(Accounts.User user, long id) {
        for (Note note : notesOf(user)) {
            if (note.id == id) {
                return note;
            }
        }
        return null;
    }

    private Map<String, Object> noteRow(Note note) {
        return map("id", note.id, "tid", note.tid, "urlid", note.urlid, "title", note.title,
                "subtitle", note.subtitle, "content", note.content, "thumb", catalog.videoPic(note.tid),
                "addtime", note.addtime, "edittime", note.edittime);
    }

    private Note newNote(Accounts.User user, long tid, long urlid) {
        Note note = new Note(nextId++, user.userid, tid, urlid);
        notes.add(note);
        return note;
    }

    Object noteIndex(Accounts.User user, Request request) {
        return ok("", "data", page(notesOf(user), request.number("page"), this::noteRow));
    }

    Object noteDetail(Accounts.User user, Request request) {
        Note note = note(user, request.number("tid"), request.number("urlid"));
        return note == null ? refused("暂无笔记") : ok("", "data", noteRow(note));
    }

    Object addNote(Accounts.User user, Request request) {
        NoteIn in = request.json(NoteIn.class);
        if (in.tid == null || in.tid <= 0) {
            return refused("参数错误");
        }
        Note note = note(user, in.tid, in.urlid);
        if (note == null) {
            note = newNote(user, in.tid, in.urlid);
            note.addtime = now();
        }
        note.title = text(in.title);
        note.subtitle = text(in.subtitle);
        note.content = text(in.content);
        note.edittime = now();
        return ok("保存成功");
    }

    Object editNote(Accounts.User user, Request request) {
        NoteIn in = request.json(NoteIn.class);
        Note note = note(user, in.id);
        if (note == null) {
            return refused("笔记不存在");
        }
        note.title = text(in.title);
        note.subtitle = text(in.subtitle);
        note.content = text(in.content);
        note.edittime = now();
        return ok("保存成功");
    }

    Object deleteNote(Accounts.User user, Request request) {
        long id = request.number("id");
        boolean removed = notes.removeIf(note -> note.userid.equals(user.userid) && note.id == id);
        return removed ? ok("删除成功") : refused("笔记不存在");
    }

    Object syncNotes(Accounts.User user, Request request) {
        for (NoteIn in : request.jsonList(NoteIn.class)) {
            if (in.movid <= 0) {
                continue;
            }
            Note note = note(user, in.movid, in.urlid);
            if (note == null) {
                note = newNote(user, in.movid, in.urlid);
            } else if (in.edittime <= note.edittime) {
                continue;
            }
            note.title = text(in.title);
            note.subtitle = text(in.subtitle);
            note.content = text(in.content);
            note.addtime = in.addtime;
            note.edittime = in.edittime;
        }
        return ok("同步成功");
    }
}
