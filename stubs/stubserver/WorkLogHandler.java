package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Records.array;
import static stubserver.Records.ids;
import static stubserver.Records.indexed;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Work-log endpoints of the stand-in server: work-log/get-filter, list, of-client, get-new,
 * get-edit, save-new, save-edit, delete and search/work-log-by-self (pick one). Records of type
 * "work-log" keep the form's fields, the sign-in and sign-out card, the reviewers and who of them
 * has read the log. Models: WorkLogList, GetWorkLogNew, GetWorkLogInfo, IdBean.
 */
class WorkLogHandler {

    static final String TYPE = "work-log";
    /** object_type of a work log's comments. */
    static final String COMMENT_TYPE = "19";

    private final Store store;

    WorkLogHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("work-log/get-filter", this::filter);
        server.route("work-log/list", this::list);
        server.route("work-log/of-client", this::ofClient);
        server.route("work-log/get-new", this::getNew);
        server.route("work-log/get-edit", this::getEdit);
        server.route("work-log/save-new", call -> save(call, false));
        server.route("work-log/save-edit", call -> save(call, true));
        server.route("work-log/delete", this::delete);
        server.route("search/work-log-by-self", this::bySelf);
    }

    /** Department (with users), scenario (with its options) and review-status groups. */
    private JsonObject filter(Call call) {
        JsonArray departments = new JsonArray();
        for (JsonElement d : Records.departments(store)) {
            JsonObject department = d.getAsJsonObject();
            department.add("items", department.remove("users"));
            departments.add(department);
        }
        JsonArray groups = new JsonArray();
        groups.add(Records.group("WorkLogSearch[filterDepartment]", "部门", departments));
        groups.add(Records.group("WorkLogSearch[scenario_id]", "日志类型", scenarios()));
        groups.add(Records.group("WorkLogSearch[status]", "审阅状态", store.seed("workLogStatus").getAsJsonArray()));
        return Call.ok(groups, "");
    }

    /**
     * WorkLogSearch[filterDepartment|filterUser|scenario_id|scenario_option_id|keyword|status],
     * WorkLogSearch[filter]=approve (waiting for the caller's review), page, pagesize. The logs the
     * caller may see (others' drafts are not), newest start first.
     */
    private JsonObject list(Call call) {
        String department = value(call, "WorkLogSearch[filterDepartment]");
        String user = value(call, "WorkLogSearch[filterUser]");
        String scenario = value(call, "WorkLogSearch[scenario_id]");
        String option = value(call, "WorkLogSearch[scenario_option_id]");
        String keyword = value(call, "WorkLogSearch[keyword]");
        String status = value(call, "WorkLogSearch[status]");
        boolean toReview = "approve".equals(value(call, "WorkLogSearch[filter]"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call)) {
            String owner = text(record, "created_by");
            if ((!user.isEmpty() && !user.equals(owner))
                    || (!department.isEmpty() && !department.equals(Records.departmentOf(store, owner)))
                    || (!scenario.isEmpty() && !scenario.equals(text(record, "scenario_id")))
                    || (!option.isEmpty() && !option.equals(text(record, "scenario_option_id")))
                    || (!status.isEmpty() && !status.equals(String.valueOf(status(record))))
                    || (toReview && !waitsFor(record, call.user.id()))
                    || (!keyword.isEmpty() && !matches(record, keyword))) {
                continue;
            }
            found.add(record);
        }
        return Call.ok(paged(call, found), "");
    }

    /** Field id: the client's logs the caller may see. */
    private JsonObject ofClient(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call)) {
            if (value(call, "id").equals(text(record, "client_id"))) {
                found.add(record);
            }
        }
        return Call.ok(paged(call, found), "");
    }

    /** client_id, project_id, keyword, page: the caller's own finished logs (to link one to). */
    private JsonObject bySelf(Call call) {
        String client = value(call, "client_id");
        String project = value(call, "project_id");
        String keyword = value(call, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call)) {
            if (call.user.id().equals(text(record, "created_by")) && !"1".equals(text(record, "is_draft"))
                    && (client.isEmpty() || client.equals(text(record, "client_id")))
                    && (project.isEmpty() || project.equals(text(record, "project_id")))
                    && (keyword.isEmpty() || matches(record, keyword))) {
                found.add(record);
            }
        }
        return Call.ok(paged(call, found), "");
    }

    /** A new log's defaults: the first scenario, no carbon copies or reviewers; the options. */
    private JsonObject getNew(Call call) {
        JsonObject model = new JsonObject();
        model.add("workLogCarbonCopyRels", new JsonArray());
        model.add("workLogVerifyRels", new JsonArray());
        JsonObject first = scenarios().get(0).getAsJsonObject();
        model.add("scenarios", keyName(text(first, "id"), text(first, "name")));
        return Call.ok(withOptions(model), "");
    }

    /** Field id: {model, options}; a reviewer opening it counts as having read it. */
    private JsonObject getEdit(Call call) {
        JsonObject record = find(call, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "工作日志不存在或已删除");
        }
        JsonArray read = array(record, "read_by");
        if (ids(record, "verifiers").contains(call.user.id()) && !ids(record, "read_by").contains(call.user.id())) {
            read.add(call.user.id());
            record.add("read_by", read);
            record.addProperty("read_at_" + call.user.id(), Records.now());
            store.save(TYPE, record);
        }
        return Call.ok(withOptions(model(call, record)), "");
    }

    /**
     * WorkLogs[...] fields; contacts WorkLogs[workLogContacts][i], reviewers
     * WorkLogs[form_workLogVerifyRels][i], carbon copies WorkLogs[form_workLogCarbonCopyRels][i],
     * files WorkLogs[attachmentFiles][i]; the sign-in/out card WorkLogs[location_in_*|location_out_*].
     * A draft (is_draft 1) may be incomplete; otherwise start, end, scenario and option are required.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(call, value(call, "WorkLogs[id]"));
            JsonObject refused = Records.refusal(call, record, "工作日志不存在或已删除", "没有编辑该工作日志的权限");
            if (refused != null) {
                return refused;
            }
        } else {
            record = new JsonObject();
            record.addProperty("created_by", call.user.id());
            record.addProperty("created_at", Records.now());
        }
        boolean draft = "1".equals(value(call, "WorkLogs[is_draft]"));
        String start = Records.dateTime(value(call, "WorkLogs[start_at]"));
        String end = Records.dateTime(value(call, "WorkLogs[end_at]"));
        String scenario = value(call, "WorkLogs[scenario_id]");
        String option = value(call, "WorkLogs[scenario_option_id]");
        if (!draft && (start.isEmpty() || end.isEmpty() || scenario.isEmpty() || option.isEmpty())) {
            return Call.fail(Call.REFUSED, "信息不完整,请填写开始时间、结束时间、日志类型和选项");
        }
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            return Call.fail(Call.REFUSED, "结束时间不能早于开始时间");
        }
        record.addProperty("is_draft", draft ? "1" : "0");
        record.addProperty("client_id", value(call, "WorkLogs[client_id]"));
        record.addProperty("project_id", value(call, "WorkLogs[project_id]"));
        record.addProperty("start_at", start);
        record.addProperty("end_at", end);
        record.addProperty("description", value(call, "WorkLogs[description]"));
        record.addProperty("escort", value(call, "WorkLogs[escort]"));
        record.addProperty("scenario_id", scenario);
        record.addProperty("scenario_option_id", option);
        record.add("contacts", indexed(call, "WorkLogs[workLogContacts]"));
        record.add("carbon_copies", indexed(call, "WorkLogs[form_workLogCarbonCopyRels]"));
        JsonArray verifiers = indexed(call, "WorkLogs[form_workLogVerifyRels]");
        record.add("verifiers", verifiers);
        if (!edit || call.param("WorkLogs[attachmentFiles][0]") != null) {
            record.add("attachments", indexed(call, "WorkLogs[attachmentFiles]"));
        }
        record.add("location_in", location(call, "in", record));
        record.add("location_out", location(call, "out", record));
        return PreSalesHandler.saveOrder(store, TYPE, record, edit, draft, null);
    }

    /** The sign-in ("in") or sign-out ("out") stamp sent, or null when none was taken. */
    private JsonObject location(Call call, String side, JsonObject record) {
        String lat = value(call, "WorkLogs[location_" + side + "_lat]");
        String lng = value(call, "WorkLogs[location_" + side + "_lng]");
        if (lat.isEmpty() || "null".equals(lat) || "0.0".equals(lat) || lng.isEmpty() || "null".equals(lng)) {
            return null;
        }
        JsonObject kept = record.has("location_" + side) && record.get("location_" + side).isJsonObject()
                ? record.getAsJsonObject("location_" + side) : null;
        JsonObject location = new JsonObject();
        location.addProperty("id", kept != null ? text(kept, "id") : side + "-" + System.nanoTime());
        location.addProperty("lat", Double.parseDouble(lat));
        location.addProperty("lng", Double.parseDouble(lng));
        location.addProperty("address", value(call, "WorkLogs[location_" + side + "_address]"));
        location.addProperty("time", value(call, "WorkLogs[location_" + side + "_updated_at]"));
        location.addProperty("distance", value(call, "WorkLogs[location_" + side + "_distance]"));
        return location;
    }

    /** Field id: the author deletes the log (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = find(call, value(call, "id"));
        JsonObject refused = Records.refusal(call, record, "工作日志不存在或已删除", "没有删除该工作日志的权限");
        if (refused != null) {
            return refused;
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        return Call.ok(null, "删除成功");
    }

    // ---- the record as the app reads it (WorkLogInfo)

    /** The log of the id as the app reads it, when the caller may see it (a reimbursement's link), or null. */
    JsonObject linked(Call call, String id) {
        JsonObject record = find(call, id);
        return record == null ? null : model(call, record);
    }

    private JsonObject model(Call call, JsonObject record) {
        String id = text(record, "id");
        JsonObject model = new JsonObject();
        model.addProperty("id", id);
        model.addProperty("created_by", text(record, "created_by"));
        model.add("createdBy", Records.user(store, text(record, "created_by")));
        model.addProperty("created_at", text(record, "created_at"));
        model.addProperty("updated_at", text(record, "updated_at"));
        Records.clientAndProject(store, record, model);
        model.addProperty("start_at", text(record, "start_at"));
        model.addProperty("end_at", text(record, "end_at"));
        model.addProperty("hours_spent_display", hours(text(record, "start_at"), text(record, "end_at")));
        model.addProperty("description", text(record, "description"));
        model.addProperty("escort", text(record, "escort"));
        model.addProperty("is_draft", "1".equals(text(record, "is_draft")));
        JsonObject scenario = scenario(text(record, "scenario_id"));
        model.add("scenarios", scenario == null ? null : keyName(text(scenario, "id"), text(scenario, "name")));
        model.add("scenarioOption", option(scenario, text(record, "scenario_option_id")));
        JsonArray contacts = new JsonArray();
        for (String contact : ids(record, "contacts")) {
            contacts.add(keyName(contact, Records.nameOf(store, "contact", contact)));
        }
        model.add("workLogContacts", contacts);
        JsonArray copies = new JsonArray();
        for (String user : ids(record, "carbon_copies")) {
            JsonObject rel = new JsonObject();
            rel.addProperty("user_id", user);
            rel.addProperty("work_log_id", id);
            rel.add("user", Records.user(store, user));
            copies.add(rel);
        }
        model.add("workLogCarbonCopyRels", copies);
        JsonArray verifies = new JsonArray();
        List<String> readBy = ids(record, "read_by");
        for (String user : ids(record, "verifiers")) {
            JsonObject rel = new JsonObject();
            rel.addProperty("user_id", Records.number(user));
            rel.addProperty("work_log_id", Records.number(id));
            rel.addProperty("status", readBy.contains(user) ? 1 : 0);
            rel.addProperty("verify_at", text(record, "read_at_" + user));
            rel.add("user", Records.user(store, user));
            verifies.add(rel);
        }
        model.add("workLogVerifyRels", verifies);
        int read = 0;
        for (String user : ids(record, "verifiers")) {
            read += readBy.contains(user) ? 1 : 0;
        }
        model.addProperty("read", read);
        model.addProperty("total", ids(record, "verifiers").size());
        model.addProperty("status", status(record));
        JsonObject in = record.has("location_in") && record.get("location_in").isJsonObject() ? record.getAsJsonObject("location_in") : null;
        JsonObject out = record.has("location_out") && record.get("location_out").isJsonObject() ? record.getAsJsonObject("location_out") : null;
        model.add("locationIn", in);
        model.add("locationOut", out);
        model.addProperty("indistance", text(in, "distance"));
        model.addProperty("outdistance", text(out, "distance"));
        model.add("attachmentRelationships", Records.attachments(array(record, "attachments")));
        boolean mine = call.user.id().equals(text(record, "created_by"));
        model.addProperty("can_update", mine);
        model.addProperty("can_delete", mine);
        model.addProperty("can_location_in", mine);
        model.addProperty("can_location_out", mine);
        model.addProperty("can_create_reimbursement", mine && !"1".equals(text(record, "is_draft")));
        model.add("reimbursements", ReimbursementHandler.linking(store, call, "work_log_id", id));
        model.add("reimbursementCount", PreSalesHandler.reimbursementCount(store, "work_log_id", id));
        model.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        JsonObject unread = new JsonObject();
        unread.addProperty("object_id", id);
        unread.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        model.add("unreadComments", unread);
        return model;
    }

    private JsonObject withOptions(JsonObject model) {
        JsonArray options = new JsonArray();
        JsonObject scenarios = new JsonObject();
        scenarios.addProperty("key", "WorkLogSearch[scenario_id]");
        scenarios.add("value", scenarios());
        options.add(scenarios);
        return Records.withOptions(model, options);
    }

    /** 0 no reviewers, 1 read by all reviewers, 2 waiting for some. */
    private static int status(JsonObject record) {
        List<String> verifiers = ids(record, "verifiers");
        if (verifiers.isEmpty()) {
            return 0;
        }
        return ids(record, "read_by").containsAll(verifiers) ? 1 : 2;
    }

    private static boolean waitsFor(JsonObject record, String me) {
        return ids(record, "verifiers").contains(me) && !ids(record, "read_by").contains(me);
    }

    private boolean matches(JsonObject record, String keyword) {
        return text(record, "description").contains(keyword) || text(record, "escort").contains(keyword)
                || Records.nameOf(store, "client", text(record, "client_id")).contains(keyword);
    }

    /** Logs the caller may see: the caller's own, and others' that are not drafts. */
    private List<JsonObject> visible(Call call) {
        return store.visible(call, TYPE);
    }

    private JsonObject find(Call call, String id) {
        return store.findVisible(call, TYPE, id);
    }

    private JsonObject paged(Call call, List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> text(r, "start_at")).reversed()
                .thenComparing(Comparator.comparing((JsonObject r) -> Records.number(text(r, "id"))).reversed()));
        return call.creatable(Records.rows(records, record -> model(call, record)));
    }

    private JsonArray scenarios() {
        return store.seed("workLogScenarios").getAsJsonArray();
    }

    private JsonObject scenario(String id) {
        for (JsonElement scenario : scenarios()) {
            if (id.equals(text(scenario.getAsJsonObject(), "id"))) {
                return scenario.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject option(JsonObject scenario, String id) {
        if (scenario == null) {
            return null;
        }
        for (JsonElement item : array(scenario, "items")) {
            if (id.equals(text(item.getAsJsonObject(), "id"))) {
                return keyName(id, text(item.getAsJsonObject(), "name"));
            }
        }
        return null;
    }

    private static JsonObject keyName(String id, String name) {
        return Records.keyName(id, name);
    }

    /** "2.5小时" from "yyyy-MM-dd HH:mm[:ss]" start and end; "" when either is missing. */
    private static String hours(String start, String end) {
        try {
            java.time.LocalDateTime from = java.time.LocalDateTime.parse(start.substring(0, 16).replace(' ', 'T'));
            java.time.LocalDateTime to = java.time.LocalDateTime.parse(end.substring(0, 16).replace(' ', 'T'));
            double hours = java.time.Duration.between(from, to).toMinutes() / 60.0;
            return (hours == Math.floor(hours) ? String.valueOf((long) hours) : String.format("%.1f", hours)) + "小时";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
