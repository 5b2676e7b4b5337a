package stubserver;

import static stubserver.Records.unread;
import static stubserver.Records.commentCount;
import static stubserver.Records.attachments;
import static stubserver.Records.keyName;
import static stubserver.Records.nameOf;
import static stubserver.Records.seedName;
import static stubserver.Records.optionName;
import static stubserver.Records.group;
import static stubserver.Records.departments;
import static stubserver.Records.departmentOf;
import static stubserver.Records.user;
import static stubserver.Records.indexed;
import static stubserver.Records.ids;
import static stubserver.Records.array;
import static stubserver.Records.number;
import static stubserver.Records.value;
import static stubserver.Records.text;
import static stubserver.Records.dateTime;
import static stubserver.Records.now;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Schedule (to-do) endpoints of the stand-in server: schedule/get-filter, list, of-client, get-new,
 * get-edit, save-new, save-edit, fulfill, save-new-description, set-top, delete. Records of type
 * "schedule" keep the form's fields; each one gets a linked "calendar" record (schedule_id), the
 * schedule's entry in the device calendar. Models: ScheduleListBean, GetScheduleEditInfo, IdBean.
 * Its former shared helpers (users, paging, option names) are in Records; forwarders stay below.
 */
class ScheduleHandler {

    static final String TYPE = "schedule";
    /** object_type of a schedule's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "9";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    ScheduleHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("schedule/get-filter", this::filter);
        server.route("schedule/list", this::list);
        server.route("schedule/of-client", this::ofClient);
        server.route("schedule/get-new", this::getNew);
        server.route("schedule/get-edit", this::getEdit);
        server.route("schedule/save-new", call -> save(call, false));
        server.route("schedule/save-edit", call -> save(call, true));
        server.route("schedule/fulfill", call -> report(call, true));
        server.route("schedule/save-new-description", call -> report(call, false));
        server.route("schedule/set-top", this::setTop);
        server.route("schedule/delete", this::delete);
    }

    /** Status (from the seed) and department groups; departments list their users. */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(group("ScheduleSearch[status]", "状态", store.seed("scheduleStatus").getAsJsonArray()));
        groups.add(group("ScheduleSearch[department_id]", "部门", departments(store)));
        return Call.ok(groups, "");
    }

    /**
     * Fields ScheduleSearch[status|department_id|created_by|keyword], page, pagesize. The
     * schedules the caller may see; created_by keeps those the user created or heads, department
     * those created in it; keyword matches title and client. Set-on-top first, then newest start.
     */
    private JsonObject list(Call call) {
        String status = value(call, "ScheduleSearch[status]");
        String department = value(call, "ScheduleSearch[department_id]");
        String user = value(call, "ScheduleSearch[created_by]");
        String keyword = value(call, "ScheduleSearch[keyword]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call)) {
            if (!status.isEmpty() && !status.equals(String.valueOf(status(record)))) {
                continue;
            }
            if (!user.isEmpty() && !user.equals(text(record, "created_by")) && !ids(record, "head_users").contains(user)) {
                continue;
            }
            if (!department.isEmpty() && !department.equals(departmentOf(store, text(record, "created_by")))) {
                continue;
            }
            if (!keyword.isEmpty() && !text(record, "schedule_title").contains(keyword)
                    && !nameOf(store, "client", text(record, "client_id")).contains(keyword)) {
                continue;
            }
            found.add(record);
        }
        return Call.ok(paged(call, sorted(found)), "");
    }

    /** Field id: the client's schedules the caller may see, newest start first. */
    private JsonObject ofClient(Call call) {
        String client = value(call, "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call)) {
            if (client.equals(text(record, "client_id"))) {
                found.add(record);
            }
        }
        return Call.ok(paged(call, sorted(found)), "");
    }

    /** A new schedule's defaults: the caller as head user, no carbon copies; the options. */
    private JsonObject getNew(Call call) {
        JsonObject model = new JsonObject();
        JsonArray heads = new JsonArray();
        heads.add(user(store, call.user.id()));
        model.add("headUsers", heads);
        model.add("scheduleCarbonCopyRels", new JsonArray());
        return Call.ok(withOptions(model), "");
    }

    /** Field id: {model, options}; refused for a schedule that is gone or private to others. */
    private JsonObject getEdit(Call call) {
        JsonObject record = find(call, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "待办事项不存在或已删除");
        }
        return Call.ok(withOptions(model(call, record)), "");
    }

    /**
     * Schedules[...] fields, head users Schedules[headUsers][i], carbon copies
     * Schedules[form_scheduleCarbonCopyRels][i], files Schedules[attachmentFiles][i]. The title is
     * required and the end may not be before the start. A new one returns {id, calendar_id}.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(call, value(call, "Schedules[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "待办事项不存在或已删除");
            }
            if (!canUpdate(call, record)) {
                return Call.fail(Call.REFUSED, "没有编辑该待办事项的权限");
            }
        } else {
            record = Records.created(call);
            record.addProperty("schedule_status", 0);
            record.add("descriptions", new JsonArray());
            record.addProperty("set_top_at", "");
            record.addProperty("complete_description", "");
        }
        String title = value(call, "Schedules[schedule_title]").trim();
        if (title.isEmpty()) {
            return Call.fail(Call.REFUSED, "内容不能为空");
        }
        String start = dateTime(value(call, "Schedules[start_at]"));
        String end = dateTime(value(call, "Schedules[end_at]"));
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            return Call.fail(Call.REFUSED, "截止时间的值必须大于\"开始时间\"");
        }
        record.addProperty("schedule_title", title);
        record.addProperty("client_id", value(call, "Schedules[client_id]"));
        record.addProperty("project_id", value(call, "Schedules[project_id]"));
        record.addProperty("start_at", start);
        record.addProperty("end_at", end);
        record.addProperty("alarm_before", value(call, "Schedules[alarm_before]"));
        record.addProperty("is_public", "0".equals(value(call, "Schedules[is_public]")) ? "0" : "1");
        JsonArray heads = indexed(call, "Schedules[headUsers]");
        if (heads.size() == 0) {
            heads.add(text(record, "created_by"));
        }
        record.add("head_users", heads);
        record.add("carbon_copies", indexed(call, "Schedules[form_scheduleCarbonCopyRels]"));
        if (!edit || call.param("Schedules[attachmentFiles][0]") != null) {
            record.add("attachments", indexed(call, "Schedules[attachmentFiles]"));
        }
        record.addProperty("updated_at", now());
        String id = store.save(TYPE, record);
        record.addProperty("id", id);
        String calendarId = linkCalendar(record);
        if (edit) {
            return Call.ok(null, "保存成功");
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("id", id);
        ids.addProperty("calendar_id", calendarId);
        return Call.ok(ids, "保存成功");
    }

    /**
     * Fields ScheduleDescriptions[schedule_id|description]. fulfill finishes the schedule with the
     * text as its completion note; save-new-description adds a report. Either is kept among the
     * schedule's reports. Refused for a finished schedule and for anyone not heading it.
     */
    private JsonObject report(Call call, boolean fulfil) {
        JsonObject record = find(call, value(call, "ScheduleDescriptions[schedule_id]"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "待办事项不存在或已删除");
        }
        if (!canReport(call, record)) {
            return Call.fail(Call.REFUSED, "没有汇报该待办事项的权限");
        }
        if (status(record) == 1) {
            return Call.fail(Call.REFUSED, "待办事项已完成");
        }
        String description = value(call, "ScheduleDescriptions[description]").trim();
        if (!fulfil && description.isEmpty()) {
            return Call.fail(Call.REFUSED, "汇报内容不能为空");
        }
        if (!description.isEmpty()) {
            JsonArray descriptions = array(record, "descriptions");
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(descriptions.size() + 1));
            entry.addProperty("description", description);
            entry.addProperty("created_at", now());
            descriptions.add(entry);
            record.add("descriptions", descriptions);
        }
        if (fulfil) {
            record.addProperty("schedule_status", 1);
            record.addProperty("complete_description", description);
        }
        record.addProperty("updated_at", now());
        store.save(TYPE, record);
        return Call.ok(null, fulfil ? "待办事项已完成" : "汇报成功");
    }

    /** Fields id, type ("1" sets on top, "0" takes it off); for those who may edit it. */
    private JsonObject setTop(Call call) {
        JsonObject record = find(call, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "待办事项不存在或已删除");
        }
        if (!canUpdate(call, record)) {
            return Call.fail(Call.REFUSED, "没有编辑该待办事项的权限");
        }
        boolean top = "1".equals(value(call, "type"));
        record.addProperty("set_top_at", top ? now() : "");
        store.save(TYPE, record);
        return Call.ok(null, top ? "置顶成功" : "已取消置顶");
    }

    /**
     * Field id: the creator deletes the schedule (kept marked deleted, as the store keeps every
     * record); its device-calendar entry is marked deleted for the next calendar sync.
     */
    private JsonObject delete(Call call) {
        JsonObject record = find(call, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "待办事项不存在或已删除");
        }
        if (!canUpdate(call, record)) {
            return Call.fail(Call.REFUSED, "没有删除该待办事项的权限");
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        for (JsonObject calendar : store.records(CalendarHandler.TYPE)) {
            if (text(record, "id").equals(text(calendar, "schedule_id"))) {
                CalendarHandler.markDeleted(store, calendar);
            }
        }
        return Call.ok(null, "删除成功");
    }

    /** Keeps the schedule's calendar record (title, times, alarm) in step; returns its id. */
    private String linkCalendar(JsonObject schedule) {
        JsonObject calendar = null;
        for (JsonObject kept : store.records(CalendarHandler.TYPE)) {
            if (text(schedule, "id").equals(text(kept, "schedule_id"))) {
                calendar = kept;
            }
        }
        if (calendar == null) {
            calendar = new JsonObject();
            calendar.addProperty("schedule_id", text(schedule, "id"));
            calendar.addProperty("created_by", text(schedule, "created_by"));
            calendar.addProperty("created_at", now());
            calendar.addProperty("system_calendar_id", "");
        }
        calendar.addProperty("title", text(schedule, "schedule_title"));
        calendar.addProperty("client_id", text(schedule, "client_id"));
        calendar.addProperty("start_at", text(schedule, "start_at"));
        calendar.addProperty("end_at", text(schedule, "end_at"));
        calendar.addProperty("alarm_before", text(schedule, "alarm_before"));
        calendar.addProperty("is_alarm", !text(schedule, "alarm_before").isEmpty());
        calendar.addProperty("is_public", text(schedule, "is_public"));
        calendar.addProperty("updated_at", now());
        return store.save(CalendarHandler.TYPE, calendar);
    }

    // ---- the record as the app reads it (ScheduleInfo)

    private JsonObject model(Call call, JsonObject record) {
        String id = text(record, "id");
        JsonObject model = new JsonObject();
        model.addProperty("id", id);
        model.addProperty("schedule_title", text(record, "schedule_title"));
        model.addProperty("start_at", text(record, "start_at"));
        model.addProperty("start_at_display", text(record, "start_at"));
        model.addProperty("end_at", text(record, "end_at"));
        model.addProperty("alarm_before", text(record, "alarm_before"));
        model.addProperty("alarm_before_display", optionName(store, "alarmBefore", text(record, "alarm_before")));
        model.addProperty("is_public", text(record, "is_public"));
        model.addProperty("created_by", text(record, "created_by"));
        model.add("scheduleCreator", user(store, text(record, "created_by")));
        JsonArray heads = new JsonArray();
        for (String head : ids(record, "head_users")) {
            heads.add(user(store, head));
        }
        model.add("headUsers", heads);
        JsonArray copies = new JsonArray();
        for (String copy : ids(record, "carbon_copies")) {
            JsonObject rel = new JsonObject();
            rel.add("user", user(store, copy));
            copies.add(rel);
        }
        model.add("scheduleCarbonCopyRels", copies);
        model.add("client", keyName(store, "client", text(record, "client_id")));
        model.add("project", keyName(store, "project", text(record, "project_id")));
        int status = status(record);
        model.addProperty("schedule_status", status);
        model.addProperty("schedule_status_display", seedName(store, "scheduleStatus", String.valueOf(status)));
        model.addProperty("complete_description", text(record, "complete_description"));
        JsonArray descriptions = new JsonArray();
        JsonArray kept = array(record, "descriptions");
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject entry = kept.get(i).getAsJsonObject();
            JsonObject description = new JsonObject();
            description.addProperty("id", text(entry, "id"));
            description.addProperty("description", text(entry, "description"));
            description.addProperty("created_at_display", text(entry, "created_at"));
            descriptions.add(description);
        }
        model.add("scheduleDescriptions", descriptions);
        model.add("attachmentRelationships", attachments(array(record, "attachments")));
        model.addProperty("set_top_at", text(record, "set_top_at"));
        model.addProperty("updated_at", text(record, "updated_at"));
        model.addProperty("can_update", canUpdate(call, record));
        model.addProperty("can_delete", canUpdate(call, record));
        model.addProperty("can_report", canReport(call, record) && status != 1);
        model.add("commentCount", commentCount(store, COMMENT_TYPE, id));
        model.addProperty("unread", unread(store, call, COMMENT_TYPE, id));
        return model;
    }

    private JsonObject withOptions(JsonObject model) {
        JsonArray options = new JsonArray();
        options.add(group("Schedules[alarm_before]", "提醒", store.seed("alarmBefore").getAsJsonArray()));
        return Records.withOptions(model, options);
    }

    /** 1 finished, 2 past its end unfinished, 0 under way. */
    static int status(JsonObject record) {
        if (record.has("schedule_status") && record.get("schedule_status").getAsInt() == 1) {
            return 1;
        }
        String end = text(record, "end_at");
        return !end.isEmpty() && end.compareTo(LocalDateTime.now().format(TIME)) < 0 ? 2 : 0;
    }

    private boolean canUpdate(Call call, JsonObject record) {
        return call.user.id().equals(text(record, "created_by"));
    }

    private boolean canReport(Call call, JsonObject record) {
        return canUpdate(call, record) || ids(record, "head_users").contains(call.user.id());
    }

    /** Schedules the caller may see: shared ones, and private ones the caller is part of. */
    private List<JsonObject> visible(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : store.records(TYPE)) {
            if (!record.has("deleted") && mayView(call.user.id(), record)) {
                mine.add(record);
            }
        }
        return mine;
    }

    static boolean mayView(String me, JsonObject record) {
        return !"0".equals(text(record, "is_public")) || me.equals(text(record, "created_by"))
                || ids(record, "head_users").contains(me) || ids(record, "carbon_copies").contains(me);
    }

    private JsonObject find(Call call, String id) {
        for (JsonObject record : visible(call)) {
            if (text(record, "id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    private List<JsonObject> sorted(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> text(r, "set_top_at")).reversed()
                .thenComparing(Comparator.comparing((JsonObject r) -> text(r, "start_at")).reversed())
                .thenComparing(Comparator.comparing((JsonObject r) -> number(text(r, "id"))).reversed()));
        return records;
    }

    private JsonObject paged(Call call, List<JsonObject> records) {
        return call.creatable(Records.rows(records, record -> model(call, record)));
    }

    // ---- one-line forwarders to Records (the shared helpers), kept while other handlers still call them here
    static JsonObject page(Call call, JsonArray rows) { return call.page(rows); }
}
