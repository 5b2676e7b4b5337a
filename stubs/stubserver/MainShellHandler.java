/*
 * Serves five routes on the StubServer, each reading the caller's id and records from the shared
 * Store and answering through Call.ok. Listing announcements sorts them by created_at descending
 * and cuts a 20-row page. It reports each row's earlier read state, then adds the caller to that
 * row's read_by and saves it, so later unread counts drop. Comment notices are kept to the caller
 * and to the requested is_system kind, with a stored notice lacking one counted as "0". Clearing
 * sets is_read to "1" and returns the list. The home figures count unread notices, unread
 * announcements, today's calendar entries by start_at prefix, and the caller's schedules whose
 * status isn't "1". A page below 1 or not a number becomes 1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Main-shell endpoints of the stand-in server: the announcements (announcement/list,
 * user/get-announcement-unread), the comment notices addressed to the caller
 * (announcement/comment-notice, comment/clear-unread) and the home page's figures
 * (user/get-notice). Models: NotificationList, MessageUnreadCount, MessageList, List of BannerData.
 */
class MainShellHandler {

    /** Rows per page of the two lists. */
    static final int PAGE_SIZE = 20;

    private final Store store;

    MainShellHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("announcement/list", this::announcements);
        server.route("user/get-announcement-unread", this::announcementUnread);
        server.route("announcement/comment-notice", this::commentNotices);
        server.route("comment/clear-unread", this::clearUnread);
        server.route("user/get-notice", this::notice);
    }

    /**
     * Field page. The announcements newest first, each with is_read for the caller as it was; the
     * page shown counts as read from then on.
     */
    private JsonObject announcements(Call call) {
        String me = call.user.id();
        List<JsonObject> all = store.records("announcement");
        all.sort(Comparator.comparing((JsonObject a) -> text(a, "created_at")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject announcement : page(all, page(call))) {
            JsonArray readBy = readBy(announcement);
            JsonObject row = new JsonObject();
            row.addProperty("id", text(announcement, "id"));
            row.addProperty("title", text(announcement, "title"));
            row.addProperty("description", text(announcement, "description"));
            row.addProperty("created_at", text(announcement, "created_at"));
            row.addProperty("is_read", readBy.contains(new JsonPrimitive(me)));
            list.add(row);
            if (!readBy.contains(new JsonPrimitive(me))) {
                readBy.add(me);
                announcement.add("read_by", readBy);
                store.save("announcement", announcement);
            }
        }
        return Call.ok(paging(list, page(call), all.size()), "");
    }

    private JsonObject announcementUnread(Call call) {
        JsonObject count = new JsonObject();
        count.addProperty("count", unreadAnnouncements(call.user.id()));
        return Call.ok(count, "");
    }

    /**
     * Fields page, is_system ("0" comments of other users, "1" system notices). The caller's
     * notices of that kind, newest first.
     */
    private JsonObject commentNotices(Call call) {
        List<JsonObject> mine = notices(call);
        JsonArray list = new JsonArray();
        for (JsonObject notice : page(mine, page(call))) {
            JsonObject row = notice.deepCopy();
            row.addProperty("is_read", "1".equals(text(notice, "is_read")));
            list.add(row);
        }
        return Call.ok(paging(list, page(call), mine.size()), "");
    }

    /** Field is_system: marks all the caller's notices of that kind read; returns the first page. */
    private JsonObject clearUnread(Call call) {
        for (JsonObject notice : notices(call)) {
            if (!"1".equals(text(notice, "is_read"))) {
                notice.addProperty("is_read", "1");
                store.save("comment-notice", notice);
            }
        }
        return commentNotices(call);
    }

    /**
     * The home page's figures for the caller: unread comment notices, unread announcements, the
     * calendar records of today and the open to-dos (schedule records not finished).
     */
    private JsonObject notice(Call call) {
        String me = call.user.id();
        int unreadNotices = 0;
        for (JsonObject notice : store.records("comment-notice")) {
            if (me.equals(text(notice, "user_id")) && !"1".equals(text(notice, "is_read"))) {
                unreadNotices++;
            }
        }
        String today = LocalDate.now().toString();
        int todayCalendar = 0;
        for (JsonObject record : store.records("calendar")) {
            if (me.equals(text(record, "created_by")) && text(record, "start_at").startsWith(today)) {
                todayCalendar++;
            }
        }
        int openSchedules = 0;
        for (JsonObject record : store.records("schedule")) {
            boolean mineToDo = me.equals(text(record, "created_by")) || Records.ids(record, "head_users").contains(me);
            if (mineToDo && !"1".equals(text(record, "schedule_status"))) {
                openSchedules++;
            }
        }
        JsonArray figures = new JsonArray();
        figures.add(figure("未读留言", unreadNotices, "条", "同事给你的留言和回复"));
        figures.add(figure("未读公告", unreadAnnouncements(me), "条", "公司发布的公告"));
        figures.add(figure("今日日程", todayCalendar, "项", today));
        figures.add(figure("待办事项", openSchedules, "项", "尚未完成的待办"));
        return Call.ok(figures, "");
    }

    private int unreadAnnouncements(String me) {
        int unread = 0;
        for (JsonObject announcement : store.records("announcement")) {
            if (!readBy(announcement).contains(new JsonPrimitive(me))) {
                unread++;
            }
        }
        return unread;
    }

    private List<JsonObject> notices(Call call) {
        String me = call.user.id();
        String kind = call.param("is_system");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notice : store.records("comment-notice")) {
            String noticeKind = text(notice, "is_system").isEmpty() ? "0" : text(notice, "is_system");
            if (me.equals(text(notice, "user_id")) && (kind == null || kind.isEmpty() || kind.equals(noticeKind))) {
                mine.add(notice);
            }
        }
        mine.sort(Comparator.comparing((JsonObject n) -> text(n, "created_at")).reversed());
        return mine;
    }

    private static JsonObject figure(String name, int num, String item, String content) {
        JsonObject figure = new JsonObject();
        figure.addProperty("name", name);
        figure.addProperty("num", num);
        figure.addProperty("item", item);
        figure.addProperty("content", content);
        return figure;
    }

    static int page(Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.param("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** The paging models' shape: {list, pagenation: {thispage, pagesize, totalcount}}. */
    static JsonObject paging(JsonArray list, int page, int total) {
        JsonObject pagenation = new JsonObject();
        pagenation.addProperty("thispage", page);
        pagenation.addProperty("pagesize", PAGE_SIZE);
        pagenation.addProperty("totalcount", total);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("pagenation", pagenation);
        return data;
    }

    private static JsonArray readBy(JsonObject announcement) {
        JsonElement readBy = announcement.get("read_by");
        return readBy != null && readBy.isJsonArray() ? readBy.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
