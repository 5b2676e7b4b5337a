package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import static stubserver.Records.array;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Calendar endpoints of the stand-in server: calendar/get-filter, list, get-new, get-edit,
 * save-new, save-edit, delete, save-system-id, get-view-type, save-view-type, get-synchronize,
 * save-synchronize. Records of type "calendar" hold the entries (those with a schedule_id are a
 * schedule's entry); the day view also shows schedules and work logs as the caller's view type
 * allows. Models: CalendarList, GetNew, GetCalendarEditInfo, IdBean, CalendarViewType,
 * GetCalendarSynchronizeList.
 */
class CalendarHandler {

    static final String TYPE = "calendar";
    private static final String VIEW_TYPE = "calendar-view-type";

    private final Store store;

    CalendarHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("calendar/get-filter", this::filter);
        server.route("calendar/list", this::list);
        server.route("calendar/get-new", this::getNew);
        server.route("calendar/get-edit", this::getEdit);
        server.route("calendar/save-new", call -> save(call, false));
        server.route("calendar/save-edit", call -> save(call, true));
        server.route("calendar/delete", this::delete);
        server.route("calendar/save-system-id", this::saveSystemId);
        server.route("calendar/get-view-type", this::getViewType);
        server.route("calendar/save-view-type", this::saveViewType);
        server.route("calendar/get-synchronize", this::getSynchronize);
        server.route("calendar/save-synchronize", this::saveSynchronize);
    }

    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("CalendarSearch[department_id]", "部门", Records.departments(store)));
        return Call.ok(groups, "");
    }

    /**
     * Fields CalendarSearch[date|department_id|created_by|keyword], is_self, page, pagesize. The entries of
     * the day (today when no date) of the chosen user, else of the department, else of everyone:
     * calendar entries, schedules and work logs as the caller's view type shows them. point: the
     * days holding entries; alarm: the days with reminders; free: the users with nothing that day.
     */
    private JsonObject list(Call call) {
        LocalDate day = day(value(call, "CalendarSearch[date]"));
        // is_self "1" (the home page's calendar): the caller's own entries only.
        Set<String> users = users(value(call, "CalendarSearch[department_id]"),
                "1".equals(value(call, "is_self")) ? call.user.id() : value(call, "CalendarSearch[created_by]"));
        String keyword = value(call, "CalendarSearch[keyword]");
        JsonObject view = viewType(call.user.id());
        List<JsonObject> entries = entries(call, users, view);
        TreeMap<String, JsonObject> points = new TreeMap<>();
        Set<String> alarms = new LinkedHashSet<>();
        List<JsonObject> ofDay = new ArrayList<>();
        Set<String> busy = new LinkedHashSet<>();
        for (JsonObject entry : entries) {
            LocalDate from = day(first(text(entry, "start_at"), text(entry, "end_at")));
            LocalDate to = day(first(text(entry, "end_at"), text(entry, "start_at")));
            if (to.isBefore(from)) {
                to = from;
            }
            String flag = entry.get("type").getAsInt() == 1 ? "is_calendar_used"
                    : entry.get("type").getAsInt() == 2 ? "is_schedule_used" : "is_work_log_used";
            for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(from.plusDays(62)); d = d.plusDays(1)) {
                JsonObject point = points.computeIfAbsent(d.toString(), this::point);
                point.addProperty("is_used", true);
                point.addProperty(flag, true);
                if (entry.get("is_alarm").getAsBoolean()) {
                    alarms.add(d.toString());
                }
            }
            if (!day.isBefore(from) && !day.isAfter(to)) {
                busy.add(text(entry, "created_by"));
                if (keyword.isEmpty() || text(entry, "title").contains(keyword)) {
                    ofDay.add(entry);
                }
            }
        }
        ofDay.sort(Comparator.comparing((JsonObject e) -> text(e, "start_at")));
        JsonArray rows = new JsonArray();
        ofDay.forEach(rows::add);
        JsonObject data = call.creatable(rows);
        JsonArray point = new JsonArray();
        points.values().forEach(point::add);
        data.add("point", point);
        JsonArray alarm = new JsonArray();
        for (String d : alarms) {
            JsonObject a = new JsonObject();
            a.addProperty("edate", d);
            a.addProperty("is_alarm", true);
            alarm.add(a);
        }
        data.add("alarm", alarm);
        JsonArray free = new JsonArray();
        for (String user : users) {
            if (!busy.contains(user)) {
                free.add(Records.user(store, user));
            }
        }
        data.add("free", free);
        return Call.ok(data, "");
    }

    private JsonObject point(String day) {
        JsonObject point = new JsonObject();
        point.addProperty("edate", day);
        return point;
    }

    /** The users whose entries a list shows: the chosen one, the department's, or everyone. */
    private Set<String> users(String department, String createdBy) {
        Set<String> users = new LinkedHashSet<>();
        for (JsonElement d : Records.departments(store)) {
            for (JsonElement u : d.getAsJsonObject().getAsJsonArray("users")) {
                String id = text(u.getAsJsonObject(), "key");
                if (createdBy.isEmpty() ? department.isEmpty() || department.equals(text(d.getAsJsonObject(), "key")) : createdBy.equals(id)) {
                    users.add(id);
                }
            }
        }
        return users;
    }

    /** The entries (CalendarInfo) of the users that the caller may see, as the view type allows. */
    private List<JsonObject> entries(Call call, Set<String> users, JsonObject view) {
        String me = call.user.id();
        List<JsonObject> entries = new ArrayList<>();
        if ("1".equals(text(view, "calendar_view"))) {
            for (JsonObject record : store.records(TYPE)) {
                if (!record.has("deleted") && text(record, "schedule_id").isEmpty() && users.contains(text(record, "created_by"))
                        && (me.equals(text(record, "created_by")) || !"0".equals(text(record, "is_public")))) {
                    entries.add(model(call, record));
                }
            }
        }
        if ("1".equals(text(view, "schedule_view"))) {
            for (JsonObject schedule : store.records(ScheduleHandler.TYPE)) {
                if (!schedule.has("deleted") && ScheduleHandler.mayView(me, schedule) && involves(schedule, users)) {
                    JsonObject entry = entry(2, schedule, text(schedule, "schedule_title"));
                    entry.addProperty("alarm_before", text(schedule, "alarm_before"));
                    entry.addProperty("alarm_before_display", Records.optionName(store, "alarmBefore", text(schedule, "alarm_before")));
                    entry.addProperty("is_alarm", !text(schedule, "alarm_before").isEmpty());
                    entry.addProperty("is_public", text(schedule, "is_public"));
                    entries.add(entry);
                }
            }
        }
        if ("1".equals(text(view, "work_log_view"))) {
            for (JsonObject log : store.records(WorkLogHandler.TYPE)) {
                if (!log.has("deleted") && users.contains(text(log, "created_by"))
                        && (me.equals(text(log, "created_by")) || !"1".equals(text(log, "is_draft")))) {
                    String title = Records.nameOf(store, "client", text(log, "client_id"));
                    entries.add(entry(3, log, first(text(log, "description"), title)));
                }
            }
        }
        return entries;
    }

    private static boolean involves(JsonObject schedule, Set<String> users) {
        if (users.contains(text(schedule, "created_by"))) {
            return true;
        }
        for (String head : Records.ids(schedule, "head_users")) {
            if (users.contains(head)) {
                return true;
            }
        }
        return false;
    }

    /** A schedule or work log as a calendar row: id, type, title, times, owner, client. */
    private JsonObject entry(int type, JsonObject record, String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", text(record, "id"));
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        times(entry, text(record, "start_at"), text(record, "end_at"));
        entry.addProperty("created_by", text(record, "created_by"));
        entry.add("createdBy", Records.user(store, text(record, "created_by")));
        entry.add("client", Records.keyName(store, "client", text(record, "client_id")));
        entry.addProperty("is_alarm", false);
        entry.add("attachmentRelationships", Records.attachments(array(record, "attachments")));
        return entry;
    }

    private static void times(JsonObject entry, String start, String end) {
        entry.addProperty("start_at", start);
        entry.addProperty("end_at", end);
        entry.addProperty("start_at_display", start.length() >= 16 ? start.substring(11, 16) : "");
        entry.addProperty("end_at_display", end.length() >= 16 ? end.substring(11, 16) : "");
    }

    /** A calendar record as CalendarInfo (also the home page's rows, user/get-index). */
    JsonObject model(Call call, JsonObject record) {
        JsonObject model = new JsonObject();
        model.addProperty("id", text(record, "id"));
        model.addProperty("type", 1);
        model.addProperty("title", text(record, "title"));
        model.addProperty("description", text(record, "title"));
        times(model, text(record, "start_at"), text(record, "end_at"));
        model.addProperty("alarm_before", text(record, "alarm_before"));
        model.addProperty("alarm_before_display", Records.optionName(store, "alarmBefore", text(record, "alarm_before")));
        model.addProperty("is_alarm", !text(record, "alarm_before").isEmpty());
        model.addProperty("is_remind", text(record, "alarm_before").isEmpty() ? "0" : "1");
        model.addProperty("is_public", text(record, "is_public"));
        Records.clientAndProject(store, record, model);
        model.addProperty("created_by", text(record, "created_by"));
        model.add("createdBy", Records.user(store, text(record, "created_by")));
        model.addProperty("created_at", text(record, "created_at"));
        model.addProperty("system_calendar_id", text(record, "system_calendar_id"));
        model.add("attachmentRelationships", Records.attachments(array(record, "attachments")));
        boolean mine = call.user.id().equals(text(record, "created_by"));
        model.addProperty("can_update", mine);
        model.addProperty("can_delete", mine);
        return model;
    }

    /** GetNew: no model, the entry form's options (reminder). */
    private JsonObject getNew(Call call) {
        return Call.ok(withOptions(null), "");
    }

    /** Field id: {model, options}; refused for an entry that is gone or private to another. */
    private JsonObject getEdit(Call call) {
        JsonObject record = find(call, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "日程不存在或已删除");
        }
        return Call.ok(withOptions(model(call, record)), "");
    }

    private JsonObject withOptions(JsonObject model) {
        JsonArray options = new JsonArray();
        options.add(Records.group("Calendars[alarm_before]", "提醒", store.seed("alarmBefore").getAsJsonArray()));
        return Records.withOptions(model, options);
    }

    /**
     * Calendars[...] fields, files AttachmentRelationships[i]; the title is required and the end
     * may not be before the start. A new entry returns {id, calendar_id}.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(call, value(call, "Calendars[id]"));
            JsonObject refused = Records.refusal(call, record, "日程不存在或已删除", "没有编辑该日程的权限");
            if (refused != null) {
                return refused;
            }
        } else {
            record = Records.created(call);
            record.addProperty("system_calendar_id", "");
        }
        String title = value(call, "Calendars[title]").trim();
        if (title.isEmpty()) {
            return Call.fail(Call.REFUSED, "标题不能为空");
        }
        String start = Records.dateTime(value(call, "Calendars[start_at]"));
        String end = Records.dateTime(value(call, "Calendars[end_at]"));
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            return Call.fail(Call.REFUSED, "结束时间不能早于开始时间");
        }
        record.addProperty("title", title);
        record.addProperty("client_id", value(call, "Calendars[client_id]"));
        record.addProperty("project_id", value(call, "Calendars[project_id]"));
        record.addProperty("start_at", start);
        record.addProperty("end_at", end);
        record.addProperty("alarm_before", value(call, "Calendars[alarm_before]"));
        record.addProperty("is_alarm", !value(call, "Calendars[alarm_before]").isEmpty());
        record.addProperty("is_public", "1".equals(value(call, "Calendars[is_public]")) ? "1" : "0");
        if (!edit || call.param("AttachmentRelationships[0]") != null) {
            record.add("attachments", Records.indexed(call, "AttachmentRelationships"));
        }
        record.addProperty("updated_at", Records.now());
        String id = store.save(TYPE, record);
        if (edit) {
            return Call.ok(null, "保存成功");
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("id", id);
        ids.addProperty("calendar_id", id);
        return Call.ok(ids, "保存成功");
    }

    /** Field id: the owner deletes the entry; it is kept marked deleted for the device sync. */
    private JsonObject delete(Call call) {
        JsonObject record = find(call, value(call, "id"));
        JsonObject refused = Records.refusal(call, record, "日程不存在或已删除", "没有删除该日程的权限");
        if (refused != null) {
            return refused;
        }
        markDeleted(store, record);
        return Call.ok(null, "删除成功");
    }

    /** Marks the entry deleted; one with a device event stays for get-synchronize's delete list. */
    static void markDeleted(Store store, JsonObject record) {
        record.addProperty("deleted", true);
        record.addProperty("updated_at", Records.now());
        store.save(TYPE, record);
    }

    /** Calendars[id], Calendars[system_calendar_id]: the device event ("deviceId_eventId") of an entry. */
    private JsonObject saveSystemId(Call call) {
        JsonObject record = null;
        for (JsonObject kept : store.records(TYPE)) {
            if (!kept.has("deleted") && text(kept, "id").equals(value(call, "Calendars[id]"))
                    && call.user.id().equals(text(kept, "created_by"))) {
                record = kept;
            }
        }
        if (record == null) {
            return Call.fail(Call.REFUSED, "日程不存在或已删除");
        }
        record.addProperty("system_calendar_id", value(call, "Calendars[system_calendar_id]"));
        record.addProperty("synced_at", Records.now());
        store.save(TYPE, record);
        return Call.ok(null, "绑定日历成功");
    }

    private JsonObject getViewType(Call call) {
        JsonObject view = viewType(call.user.id());
        view.remove("id");
        return Call.ok(view, "");
    }

    /** Fields calendar_view, schedule_view, work_log_view ("1" shown, "0" hidden). */
    private JsonObject saveViewType(Call call) {
        JsonObject view = viewType(call.user.id());
        for (String key : new String[]{"calendar_view", "schedule_view", "work_log_view"}) {
            view.addProperty(key, "1".equals(value(call, key)) ? "1" : "0");
        }
        store.save(VIEW_TYPE, view);
        return Call.ok(null, "保存成功");
    }

    /** The caller's view type; everything shown until the caller saves one. */
    private JsonObject viewType(String me) {
        for (JsonObject view : store.records(VIEW_TYPE)) {
            if (me.equals(text(view, "id"))) {
                return view;
            }
        }
        JsonObject view = new JsonObject();
        view.addProperty("id", me);
        view.addProperty("calendar_view", "1");
        view.addProperty("schedule_view", "1");
        view.addProperty("work_log_view", "1");
        return view;
    }

    /**
     * What the caller's device calendar lacks: "new" entries from today on with no device event,
     * "update" entries changed since they were last synced, "delete" deleted entries that still
     * have a device event.
     */
    private JsonObject getSynchronize(Call call) {
        JsonArray created = new JsonArray();
        JsonArray updated = new JsonArray();
        JsonArray deleted = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonObject record : mine(call)) {
            boolean onDevice = !text(record, "system_calendar_id").isEmpty();
            if (record.has("deleted")) {
                if (onDevice && !record.has("removed_from_device")) {
                    deleted.add(synced(record));
                }
            } else if (!onDevice) {
                if (first(text(record, "end_at"), text(record, "start_at")).compareTo(today) >= 0) {
                    created.add(synced(record));
                }
            } else if (text(record, "updated_at").compareTo(text(record, "synced_at")) > 0) {
                updated.add(synced(record));
            }
        }
        JsonObject data = new JsonObject();
        data.add("update", updated);
        data.add("new", created);
        data.add("delete", deleted);
        return Call.ok(data, "");
    }

    /**
     * SaveData[entryId] = device event of a created entry; SynchronizeData[i] = one device event
     * as JSON (Calendars[system_calendar_id|title|start_at|end_at|alarm_before in seconds]). Entries
     * get their device events; device events the server lacks become entries, changed ones update
     * theirs; the device's answer to the last update and delete lists is taken as applied.
     */
    private JsonObject saveSynchronize(Call call) {
        String now = Records.now();
        List<JsonObject> mine = mine(call);
        for (JsonObject record : mine) {
            String systemId = call.param("SaveData[" + text(record, "id") + "]");
            if (systemId != null && !systemId.isEmpty()) {
                record.addProperty("system_calendar_id", systemId);
            }
            if (!text(record, "system_calendar_id").isEmpty()) {
                if (record.has("deleted")) {
                    record.addProperty("removed_from_device", true);
                }
                record.addProperty("synced_at", now);
            }
            store.save(TYPE, record);
        }
        for (int i = 0; call.param("SynchronizeData[" + i + "]") != null; i++) {
            JsonObject event = new JsonParser().parse(call.param("SynchronizeData[" + i + "]")).getAsJsonObject();
            String systemId = text(event, "Calendars[system_calendar_id]");
            String start = Records.dateTime(text(event, "Calendars[start_at]"));
            String end = Records.dateTime(text(event, "Calendars[end_at]"));
            JsonObject record = null;
            for (JsonObject kept : mine(call)) {
                if (systemId.equals(text(kept, "system_calendar_id"))) {
                    record = kept;
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("created_by", call.user.id());
                record.addProperty("created_at", now);
                record.addProperty("system_calendar_id", systemId);
                record.addProperty("is_public", "0");
            } else if (record.has("deleted") || (text(record, "title").equals(text(event, "Calendars[title]"))
                    && text(record, "start_at").equals(start) && text(record, "end_at").equals(end))) {
                continue;
            }
            record.addProperty("title", text(event, "Calendars[title]"));
            record.addProperty("start_at", start);
            record.addProperty("end_at", end);
            String alarm = alarm(text(event, "Calendars[alarm_before]"));
            record.addProperty("alarm_before", alarm);
            record.addProperty("is_alarm", !alarm.isEmpty());
            record.addProperty("updated_at", now);
            record.addProperty("synced_at", now);
            store.save(TYPE, record);
        }
        return Call.ok(null, "同步成功");
    }

    /** GetCalendarSynchronizeList.Calendar of an entry. */
    private JsonObject synced(JsonObject record) {
        JsonObject calendar = new JsonObject();
        calendar.addProperty("id", Records.number(text(record, "id")));
        calendar.addProperty("title", text(record, "title"));
        calendar.addProperty("start_at", first(text(record, "start_at"), text(record, "end_at")));
        calendar.addProperty("end_at", first(text(record, "end_at"), text(record, "start_at")));
        calendar.addProperty("alarm_before", text(record, "alarm_before"));
        calendar.addProperty("system_calendar_id", text(record, "system_calendar_id"));
        calendar.addProperty("client_id", text(record, "client_id"));
        calendar.addProperty("created_at", text(record, "created_at"));
        calendar.addProperty("created_by", Records.number(text(record, "created_by")));
        calendar.addProperty("is_public", Records.number(text(record, "is_public")));
        calendar.addProperty("is_remind", !text(record, "alarm_before").isEmpty());
        calendar.addProperty("is_sync", !text(record, "system_calendar_id").isEmpty());
        calendar.addProperty("is_system", false);
        return calendar;
    }

    private List<JsonObject> mine(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : store.records(TYPE)) {
            if (call.user.id().equals(text(record, "created_by"))) {
                mine.add(record);
            }
        }
        return mine;
    }

    private JsonObject find(Call call, String id) {
        for (JsonObject record : store.records(TYPE)) {
            if (!record.has("deleted") && text(record, "id").equals(id)
                    && (call.user.id().equals(text(record, "created_by")) || !"0".equals(text(record, "is_public")))) {
                return record;
            }
        }
        return null;
    }

    /** Seconds before ("900") as the reminder key "HH:MM:SS" ("00:15:00"); "" for none. */
    private static String alarm(String seconds) {
        long s = Records.number(seconds);
        return s <= 0 ? "" : String.format("%02d:%02d:00", s / 3600, s % 3600 / 60);
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    /** "2025-1-5", "2025-01-05" or a time; today when empty or unreadable. */
    private static LocalDate day(String text) {
        String[] parts = text.trim().split("[- ]");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }
}
