package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;

/**
 * Main-shell and profile endpoints of the stand-in server: user/get-menu (UserMenu),
 * user/get-index (HomepageInfo), user/get-edit (UserInfoBean).
 */
class UserHandler {

    private final Store store;

    UserHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("user/get-menu", this::menu);
        server.route("user/get-index", this::index);
        server.route("user/get-edit", this::edit);
    }

    /** The account's menu and create menu: {id, isShow, title} entries from the seed's "menus". */
    private JsonObject menu(Call call) {
        JsonObject data = new JsonObject();
        data.add("menu", menus(call.user.menu));
        data.add("createMenu", menus(call.user.createMenu));
        return Call.ok(data, "");
    }

    private JsonArray menus(Iterable<Integer> ids) {
        JsonArray all = store.seed("menus").getAsJsonArray();
        JsonArray picked = new JsonArray();
        for (int id : ids) {
            for (JsonElement menu : all) {
                if (menu.getAsJsonObject().get("id").getAsInt() == id) {
                    picked.add(menu);
                }
            }
        }
        return picked;
    }

    /**
     * Home page: today's calendar (CalendarList: the caller's calendar records of today as the
     * calendar list's rows, and the days that hold records or alarms), unread comment notices and
     * unread announcements.
     */
    private JsonObject index(Call call) {
        String me = call.user.id();
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        Set<String> days = new TreeSet<>();
        Set<String> alarmDays = new TreeSet<>();
        CalendarHandler calendars = new CalendarHandler(store);
        for (JsonObject record : store.records("calendar")) {
            if (!me.equals(text(record, "created_by")) || record.has("deleted")) {
                continue;
            }
            String start = text(record, "start_at");
            if (start.length() < 10) {
                continue;
            }
            String day = start.substring(0, 10);
            days.add(day);
            if (record.has("is_alarm") && record.get("is_alarm").getAsBoolean()) {
                alarmDays.add(day);
            }
            if (day.equals(today)) {
                list.add(calendars.model(call, record));
            }
        }
        JsonObject calendar = new JsonObject();
        calendar.add("list", list);
        calendar.add("point", dayFlags(days, "is_used", "is_calendar_used"));
        calendar.add("alarm", dayFlags(alarmDays, "is_alarm"));

        int unreadNotices = 0;
        for (JsonObject notice : store.records("comment-notice")) {
            if (me.equals(text(notice, "user_id")) && !"1".equals(text(notice, "is_read"))) {
                unreadNotices++;
            }
        }
        int unreadAnnouncements = 0;
        for (JsonObject announcement : store.records("announcement")) {
            if (!announcement.getAsJsonArray("read_by").contains(new JsonPrimitive(me))) {
                unreadAnnouncements++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("calendar", calendar);
        data.addProperty("unread", unreadNotices);
        data.add("announcementUnread", count(unreadAnnouncements));
        return Call.ok(data, "");
    }

    /** Profile page: {model: the caller's profile, options: the profile's option lists (sex)}. */
    private JsonObject edit(Call call) {
        return Records.form(call.user.profile.deepCopy(), store.seed("userOptions"));
    }

    private static JsonArray dayFlags(Set<String> days, String... flags) {
        JsonArray array = new JsonArray();
        for (String day : days) {
            JsonObject entry = new JsonObject();
            entry.addProperty("edate", day);
            for (String flag : flags) {
                entry.addProperty(flag, true);
            }
            array.add(entry);
        }
        return array;
    }

    private static JsonObject count(int count) {
        JsonObject unread = new JsonObject();
        unread.addProperty("count", count);
        return unread;
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
