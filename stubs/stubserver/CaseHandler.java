package stubserver;

import static stubserver.Records.indexed;
import static stubserver.Records.array;
import static stubserver.Records.value;
import static stubserver.Records.now;
import static stubserver.Records.group;
import static stubserver.Records.keyName;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Case (work order) endpoints of the stand-in server: case/get-filter, list, of-client,
 * of-task-group, get-new, get-edit, save-new, save-edit, task-group-list, delete, refuse and the
 * status actions accept, give-up, suspend, finish, uncomplete; task/get-filter-case and
 * task/list-case (the cases of the task module's case tab); search/get-engineer-groups and
 * search/get-engineers. Records of type "case" keep the form's fields (client_id, contact_id,
 * services, reminders, ...) and the case's state; replies join them with the clients, contacts,
 * projects, task groups and services the other modules store. Models: CaseList, GetCaseEdit,
 * GetNew, IdBean, List of KeyNameBean, EngineerGroupBean, EngineerBean.
 *
 * Case states (case_status): 1 待分配 (no engineer), 2 待审核 (assigned, waiting for the engineer),
 * 3 服务中, 4 完成待审核 (finished by the engineer, waiting for the callback), 5 已完成 (closed
 * through the callback form, CallbackHandler), 6 已中止.
 */
class CaseHandler {

    static final String TYPE = "case";
    /** object_type of a case's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "18";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    CaseHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("case/get-filter", this::filter);
        server.route("case/list", this::list);
        server.route("case/of-client", this::ofClient);
        server.route("case/of-task-group", this::ofTaskGroup);
        server.route("task/get-filter-case", this::taskFilter);
        server.route("task/list-case", this::taskList);
        server.route("case/get-new", this::getNew);
        server.route("case/get-edit", this::getEdit);
        server.route("case/save-new", call -> save(call, false));
        server.route("case/save-edit", call -> save(call, true));
        server.route("case/task-group-list", this::taskGroups);
        server.route("case/delete", this::delete);
        server.route("case/refuse", this::refuse);
        server.route("case/accept", call -> act(call, "accept"));
        server.route("case/give-up", call -> act(call, "give-up"));
        server.route("case/suspend", call -> act(call, "suspend"));
        server.route("case/finish", call -> act(call, "finish"));
        server.route("case/uncomplete", call -> act(call, "uncomplete"));
        server.route("search/get-engineer-groups", this::engineerGroups);
        server.route("search/get-engineers", this::engineers);
    }

    // ---- lists ------------------------------------------------------------------------------------

    /**
     * The case list's groups: status (the list's tabs), type, sales rep and engineer (the people
     * the stored cases name).
     */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(group("CaseSearch[case_status]", "状态", store.seed("caseStatus").getAsJsonArray()));
        groups.add(group("CaseSearch[case_type]", "工单类型", store.seed("caseTypes").getAsJsonArray()));
        groups.add(group("CaseSearch[sales_rep]", "销售代表", people(store.live(TYPE), "sales_rep")));
        groups.add(group("CaseSearch[last_engineer]", "工程师", people(store.live(TYPE), "last_engineer")));
        return Call.ok(groups, "");
    }

    /**
     * Fields CaseSearch[case_type|case_status|sales_rep|last_engineer|keyword], page, pagesize.
     * Newest first. countList: the cases of each status under the other conditions.
     */
    private JsonObject list(Call call) {
        List<JsonObject> matching = search(call, store.live(TYPE));
        return Call.ok(caseList(call, byStatus(matching, value(call, "CaseSearch[case_status]")), matching), "");
    }

    /** Field id (a client): its cases, newest first (pages of page / pagesize). */
    private JsonObject ofClient(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (value(call, "id").equals(text(record, "client_id"))) {
                found.add(record);
            }
        }
        return Call.ok(caseList(call, found, found), "");
    }

    /** Field id (a task group): its cases, newest first (pages of page / pagesize). */
    private JsonObject ofTaskGroup(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (value(call, "id").equals(text(record, "task_group_id"))) {
                found.add(record);
            }
        }
        return Call.ok(caseList(call, found, found), "");
    }

    /** The task module's case tab: the case list's groups and its sort fields (Filter[name]). */
    private JsonObject taskFilter(Call call) {
        JsonObject groups = filter(call);
        groups.getAsJsonArray("data").add(group("Filter[name]", "排序", store.seed("caseSortFields").getAsJsonArray()));
        return groups;
    }

    /**
     * The cases that belong to a task group, with the case list's conditions and Filter[name]
     * (created_at, start_at, case_no) / Filter[sort] (ASC, DESC; newest first when not sent).
     */
    private JsonObject taskList(Call call) {
        List<JsonObject> inGroups = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (!text(record, "task_group_id").isEmpty()) {
                inGroups.add(record);
            }
        }
        List<JsonObject> matching = search(call, inGroups);
        List<JsonObject> shown = byStatus(matching, value(call, "CaseSearch[case_status]"));
        String field = value(call, "Filter[name]");
        if (!field.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparing((JsonObject r) -> text(r, field))
                    .thenComparing(r -> number(text(r, "id")));
            shown.sort("DESC".equals(value(call, "Filter[sort]")) ? order.reversed() : order);
        }
        return Call.ok(caseList(call, shown, matching, !field.isEmpty()), "");
    }

    private List<JsonObject> search(Call call, List<JsonObject> records) {
        String type = value(call, "CaseSearch[case_type]");
        String salesRep = value(call, "CaseSearch[sales_rep]");
        String engineer = value(call, "CaseSearch[last_engineer]");
        String keyword = value(call, "CaseSearch[keyword]").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (!type.isEmpty() && !type.equals(text(record, "case_type"))) {
                continue;
            }
            if (!salesRep.isEmpty() && !salesRep.equals(text(record, "sales_rep"))) {
                continue;
            }
            if (!engineer.isEmpty() && !engineer.equals(text(record, "last_engineer"))) {
                continue;
            }
            if (!keyword.isEmpty() && !text(record, "case_no").contains(keyword)
                    && !text(record, "description").contains(keyword)
                    && !clientName(record).contains(keyword)) {
                continue;
            }
            found.add(record);
        }
        return found;
    }

    /** Status "" or "0" (the 全部 tab) keeps all. */
    private static List<JsonObject> byStatus(List<JsonObject> records, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (status.isEmpty() || "0".equals(status) || status.equals(text(record, "case_status"))) {
                found.add(record);
            }
        }
        return found;
    }

    private JsonObject caseList(Call call, List<JsonObject> shown, List<JsonObject> counted) {
        return caseList(call, shown, counted, false);
    }

    private JsonObject caseList(Call call, List<JsonObject> shown, List<JsonObject> counted, boolean sorted) {
        if (!sorted) {
            shown.sort(Comparator.comparing((JsonObject r) -> text(r, "created_at"))
                    .thenComparing(r -> number(text(r, "id"))).reversed());
        }
        JsonArray rows = new JsonArray();
        for (JsonObject record : shown) {
            rows.add(model(call, record));
        }
        JsonObject data = page(call, rows);
        JsonArray countList = new JsonArray();
        for (JsonElement status : store.seed("caseStatus").getAsJsonArray()) {
            String key = text(status.getAsJsonObject(), "key");
            JsonObject count = new JsonObject();
            count.addProperty("key", key);
            count.addProperty("value", String.valueOf(byStatus(counted, key).size()));
            countList.add(count);
        }
        data.add("countList", countList);
        data.addProperty("can_create", account(call).createMenu.contains(MENU_CASE));
        return data;
    }

    /** Menu id of 工单管理 (seed "menus"), which the create menu must hold to create cases. */
    private static final int MENU_CASE = 14;

    // ---- the form -----------------------------------------------------------------------------------

    /** A new case's options: type, spent time, monitoring alarm. */
    private JsonObject getNew(Call call) {
        return Records.form(null, options());
    }

    /** Field id: {model, options}; refused for a case that is gone. */
    private JsonObject getEdit(Call call) {
        JsonObject record = find(value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "工单不存在或已删除");
        }
        return Records.form(model(call, record), options());
    }

    private JsonArray options() {
        JsonArray options = new JsonArray();
        options.add(group("Cases[case_type]", "工单类型", store.seed("caseTypes").getAsJsonArray()));
        options.add(group("Cases[spent_time]", "工作时长", store.seed("caseSpentTimes").getAsJsonArray()));
        options.add(group("Cases[alarm_before]", "监测提醒", store.seed("caseAlarmBefore").getAsJsonArray()));
        return options;
    }

    /**
     * Cases[...] fields, services Cases[caseServices][service id] = quantity, reminders
     * Cases[caseRemindDates][new|id][n][alarm_before] / [users][j], files
     * Cases[attachmentFiles][i], carbon copies Cases[form_caseCarbonCopyRels][i]. Client, contact,
     * type, start and spent time and at least one service are required. A case with an engineer
     * waits for that engineer (待审核); without one it waits to be assigned (待分配).
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(value(call, "Cases[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "工单不存在或已删除");
            }
            if (!flags(call, record).get("can_update").getAsBoolean()
                    && !flags(call, record).get("can_assigned").getAsBoolean()) {
                return Call.fail(Call.REFUSED, "没有编辑该工单的权限");
            }
        } else {
            record = Records.created(call);
            record.addProperty("case_status", "1");
        }
        Map<String, String> services = call.mapped("Cases[caseServices]");
        String client = value(call, "Cases[client_id]");
        String contact = value(call, "Cases[contact_id]");
        String type = value(call, "Cases[case_type]");
        String start = value(call, "Cases[start_at]");
        String spent = value(call, "Cases[spent_time]");
        String missing = client.isEmpty() || other(CLIENT, client) == null ? "请选择客户"
                : contact.isEmpty() ? "请选择联系人" : type.isEmpty() ? "请选择工单类型"
                : start.isEmpty() ? "请选择开始时间" : spent.isEmpty() ? "请选择工作时长"
                : services.isEmpty() ? "请选择服务内容" : "";
        if (!missing.isEmpty()) {
            return Call.fail(Call.REFUSED, missing);
        }
        if (optionName("caseTypes", type).isEmpty()) {
            return Call.fail(Call.REFUSED, "工单类型无效");
        }
        if (edit && !type.equals(text(record, "case_type")) && !canChangeType(record)) {
            return Call.fail(Call.REFUSED, "工单已开单，不能修改工单类型");
        }
        record.addProperty("client_id", client);
        record.addProperty("project_id", value(call, "Cases[project_id]"));
        record.addProperty("task_group_id", value(call, "Cases[task_group_id]"));
        record.addProperty("contact_id", contact);
        record.addProperty("case_type", type);
        record.addProperty("start_at", start);
        record.addProperty("description", value(call, "Cases[description]"));
        record.addProperty("spent_time", spent);
        record.addProperty("alarm_before", value(call, "Cases[alarm_before]"));
        JsonObject clientRecord = other("client", client);
        if (clientRecord != null) {
            record.addProperty("client_name", name(clientRecord));
            if (!text(clientRecord, "sales_rep").isEmpty()) {
                record.addProperty("sales_rep", text(clientRecord, "sales_rep"));
            }
        }
        if (!record.has("sales_rep")) {
            record.addProperty("sales_rep", text(record, "created_by"));
        }
        JsonArray serviceRows = new JsonArray();
        for (Map.Entry<String, String> service : services.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("service_id", service.getKey());
            row.addProperty("quantity", (int) Math.max(1, number(service.getValue())));
            JsonObject stored = other(SERVICE, service.getKey());
            if (stored != null) {
                row.addProperty("title", name(stored));
                row.addProperty("serial_no", text(stored, "serial_no"));
                row.addProperty("points", text(stored, "points"));
            }
            serviceRows.add(row);
        }
        record.add("services", serviceRows);
        record.add("reminders", reminders(call, array(record, "reminders")));
        if (!edit || call.param("Cases[attachmentFiles][0]") != null) {
            record.add("attachments", indexed(call, "Cases[attachmentFiles]"));
        }
        record.add("carbon_copies", indexed(call, "Cases[form_caseCarbonCopyRels]"));
        assign(record, value(call, "Cases[last_engineer]"));
        record.addProperty("updated_at", now());
        String id = store.save(TYPE, record);
        if (!edit) {
            record.addProperty("id", id);
            record.addProperty("case_no", caseNo(id));
            store.save(TYPE, record);
            JsonObject ids = new JsonObject();
            ids.addProperty("id", id);
            return Call.ok(ids, "保存成功");
        }
        return Call.ok(null, "保存成功");
    }

    /**
     * A new engineer moves a waiting case (待分配 / 待审核) to 待审核: the engineer is asked to
     * accept it; no engineer leaves it 待分配. A case under way keeps its state.
     */
    private static void assign(JsonObject record, String engineer) {
        String status = text(record, "case_status");
        boolean changed = !engineer.equals(text(record, "last_engineer"));
        record.addProperty("last_engineer", engineer);
        if ("1".equals(status) || "2".equals(status)) {
            record.addProperty("case_status", engineer.isEmpty() ? "1" : "2");
            if (changed) {
                record.remove("refuse_description");
            }
        }
    }

    /** Reminders as sent: kept ones under their id, new ones numbered. */
    private JsonArray reminders(Call call, JsonArray kept) {
        Map<String, JsonObject> byKey = new LinkedHashMap<>();
        Pattern pattern = Pattern.compile("^Cases\\[caseRemindDates\\]\\[(\\w+)\\](?:\\[(\\d+)\\])?\\[(alarm_before|users)\\](?:\\[(\\d+)\\])?$");
        long next = 1;
        for (JsonElement reminder : kept) {
            next = Math.max(next, number(text(reminder.getAsJsonObject(), "id")) + 1);
        }
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            Matcher m = pattern.matcher(param.getKey());
            if (!m.matches()) {
                continue;
            }
            String key = m.group(1) + (m.group(2) == null ? "" : "/" + m.group(2));
            JsonObject reminder = byKey.computeIfAbsent(key, k -> {
                JsonObject r = new JsonObject();
                r.add("users", new JsonArray());
                return r;
            });
            if ("alarm_before".equals(m.group(3))) {
                reminder.addProperty("alarm_before", param.getValue());
            } else if (!param.getValue().isEmpty()) {
                reminder.getAsJsonArray("users").add(param.getValue());
            }
            if (!"new".equals(m.group(1))) {
                reminder.addProperty("id", m.group(1));
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject reminder : byKey.values()) {
            if (!reminder.has("id")) {
                reminder.addProperty("id", String.valueOf(next++));
            }
            result.add(reminder);
        }
        return result;
    }

    /** Fields client_id, project_id: the task groups of that client (and opportunity). */
    private JsonObject taskGroups(Call call) {
        String client = value(call, "client_id");
        String project = value(call, "project_id");
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.live(TASK_GROUP)) {
            if (!client.equals(text(group, "client_id"))) {
                continue;
            }
            if (!project.isEmpty() && !"null".equals(project) && !project.equals(text(group, "project_id"))) {
                continue;
            }
            groups.add(keyName(text(group, "id"), name(group)));
        }
        return Call.ok(groups, "");
    }

    // ---- status actions ---------------------------------------------------------------------------------

    /** Field id: removes a case its creator may still delete (待分配). */
    private JsonObject delete(Call call) {
        JsonObject record = find(value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "工单不存在或已删除");
        }
        if (!flags(call, record).get("can_delete").getAsBoolean()) {
            return Call.fail(Call.REFUSED, "该工单不能删除");
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        return Call.ok(null, "删除成功");
    }

    /** Fields id, description: the engineer turns the case down; it waits to be assigned again. */
    private JsonObject refuse(Call call) {
        JsonObject record = find(value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "工单不存在或已删除");
        }
        if (!flags(call, record).get("can_accept").getAsBoolean()) {
            return Call.fail(Call.REFUSED, "当前状态不能拒绝该工单");
        }
        String reason = value(call, "description").trim();
        if (reason.isEmpty()) {
            return Call.fail(Call.REFUSED, "请填写拒绝理由");
        }
        record.addProperty("case_status", "1");
        record.addProperty("last_engineer", "");
        record.addProperty("refuse_description", reason);
        record.addProperty("updated_at", now());
        store.save(TYPE, record);
        return Call.ok(null, "已拒绝该工单");
    }

    /**
     * Field id. accept (待审核 → 服务中), give-up (服务中 → 待分配, the engineer leaves), finish
     * (服务中 → 完成待审核), uncomplete (完成待审核 → 服务中, from the callback form), suspend (any
     * open state → 已中止). Each is open only to whom the case's flags grant it.
     */
    private JsonObject act(Call call, String action) {
        JsonObject record = find(value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "工单不存在或已删除");
        }
        JsonObject flags = flags(call, record);
        String flag = "give-up".equals(action) ? "can_give_up" : "uncomplete".equals(action) ? "can_close" : "can_" + action;
        if (!flags.get(flag).getAsBoolean()) {
            return Call.fail(Call.REFUSED, "当前状态不能执行该操作");
        }
        String success;
        switch (action) {
            case "accept":
                record.addProperty("case_status", "3");
                success = "已接受该工单";
                break;
            case "give-up":
                record.addProperty("case_status", "1");
                record.addProperty("last_engineer", "");
                success = "已放弃该工单";
                break;
            case "finish":
                record.addProperty("case_status", "4");
                record.addProperty("finished_at", now());
                success = "工单已完工";
                break;
            case "uncomplete":
                record.addProperty("case_status", "3");
                success = "工单已退回服务中";
                break;
            default:
                record.addProperty("case_status", "6");
                record.addProperty("closed_at", now());
                success = "工单已中止";
                break;
        }
        record.addProperty("updated_at", now());
        store.save(TYPE, record);
        return Call.ok(null, success);
    }

    /**
     * What the caller may do with the case. The creator and the sales rep manage it (edit, assign,
     * suspend, close through the callback); the engineer works it (accept or refuse, finish, give
     * up, open tickets and reimbursements).
     */
    JsonObject flags(Call call, JsonObject record) {
        String me = call.user.id();
        String status = text(record, "case_status");
        boolean manager = me.equals(text(record, "created_by")) || me.equals(text(record, "sales_rep"));
        boolean engineer = me.equals(text(record, "last_engineer"));
        boolean open = "1".equals(status) || "2".equals(status) || "3".equals(status);
        JsonObject flags = new JsonObject();
        flags.addProperty("can_update", manager && open);
        flags.addProperty("can_delete", manager && "1".equals(status));
        flags.addProperty("can_assigned", manager && "1".equals(status));
        flags.addProperty("can_suspend", manager && open);
        flags.addProperty("can_close", manager && "4".equals(status));
        flags.addProperty("can_accept", engineer && "2".equals(status));
        flags.addProperty("can_finish", engineer && "3".equals(status));
        flags.addProperty("can_give_up", engineer && "3".equals(status));
        flags.addProperty("can_create_ticket", engineer && "3".equals(status));
        flags.addProperty("can_create_reimbursement", engineer && ("3".equals(status) || "4".equals(status) || "5".equals(status)));
        flags.addProperty("can_change_type", canChangeType(record));
        return flags;
    }

    /** The type may change until the engineer has accepted the case. */
    private static boolean canChangeType(JsonObject record) {
        String status = text(record, "case_status");
        return "1".equals(status) || "2".equals(status);
    }

    // ---- engineers ------------------------------------------------------------------------------------------

    /**
     * Field name: the engineer groups whose name holds it, each with its engineers, then the group
     * of all engineers (empty id and key: the app loads its members through search/get-engineers).
     */
    private JsonObject engineerGroups(Call call) {
        String name = value(call, "name").trim();
        JsonArray groups = new JsonArray();
        for (JsonElement seeded : store.seed("engineerGroups").getAsJsonArray()) {
            JsonObject group = seeded.getAsJsonObject();
            if (!name.isEmpty() && !text(group, "name").contains(name)) {
                continue;
            }
            JsonArray child = new JsonArray();
            for (JsonElement member : array(group, "members")) {
                JsonObject person = person(member.getAsString());
                if (person != null) {
                    child.add(person);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(group, "id"));
            row.addProperty("key", text(group, "id"));
            row.addProperty("name", text(group, "name"));
            row.add("child", child);
            groups.add(row);
        }
        JsonObject all = new JsonObject();
        all.addProperty("id", "");
        all.addProperty("key", "");
        all.addProperty("name", "全部工程师");
        groups.add(all);
        return Call.ok(groups, "");
    }

    /** Field name: the engineers (members of any engineer group) whose name holds it. */
    private JsonObject engineers(Call call) {
        String name = value(call, "name").trim();
        JsonArray engineers = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement group : store.seed("engineerGroups").getAsJsonArray()) {
            for (JsonElement member : array(group.getAsJsonObject(), "members")) {
                JsonObject person = person(member.getAsString());
                if (person != null && !seen.contains(member.getAsString()) && text(person, "name").contains(name)) {
                    seen.add(member.getAsString());
                    engineers.add(person);
                }
            }
        }
        return Call.ok(engineers, "");
    }

    // ---- the case as the app reads it (CaseInfo) ----------------------------------------------------------

    JsonObject model(Call call, JsonObject record) {
        JsonObject m = new JsonObject();
        String id = text(record, "id");
        m.addProperty("id", id);
        m.addProperty("case_no", text(record, "case_no"));
        m.addProperty("case_status", text(record, "case_status"));
        m.addProperty("case_type", text(record, "case_type"));
        m.addProperty("presales", "1".equals(text(record, "case_type")));
        m.addProperty("description", text(record, "description"));
        m.addProperty("start_at", text(record, "start_at"));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("closed_at", text(record, "closed_at"));
        m.addProperty("spent_time", text(record, "spent_time"));
        m.addProperty("spent_time_display", optionName("caseSpentTimes", text(record, "spent_time")));
        m.addProperty("alarm_before", text(record, "alarm_before"));
        m.addProperty("alarm_before_display", optionName("caseAlarmBefore", text(record, "alarm_before")));
        m.addProperty("contact_id", text(record, "contact_id"));
        m.addProperty("haveDraft", "0");
        m.addProperty("uncompleteTickets", "0");
        m.add("client", clientRef(record));
        m.add("contact", contact(text(record, "contact_id")));
        m.add("project", ref(other(PROJECT, text(record, "project_id"))));
        m.add("taskGroup", ref(other(TASK_GROUP, text(record, "task_group_id"))));
        m.add("lastEngineer", engineerRef(text(record, "last_engineer")));
        m.add("createdBy", person(text(record, "created_by")));
        m.add("salesRep", person(text(record, "sales_rep")));
        BigDecimal points = BigDecimal.ZERO;
        JsonArray services = new JsonArray();
        for (JsonElement element : array(record, "services")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject service = service(text(row, "service_id"), row);
            int quantity = (int) number(text(row, "quantity"));
            points = points.add(decimal(text(service, "points")).multiply(BigDecimal.valueOf(quantity)));
            JsonObject caseService = new JsonObject();
            caseService.addProperty("service_id", text(row, "service_id"));
            caseService.addProperty("quantity", quantity);
            caseService.add("service", service);
            services.add(caseService);
        }
        m.add("caseServices", services);
        m.addProperty("points", points.stripTrailingZeros().toPlainString());
        JsonArray reminders = new JsonArray();
        for (JsonElement element : array(record, "reminders")) {
            JsonObject reminder = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", text(reminder, "id"));
            row.addProperty("alarm_before", text(reminder, "alarm_before"));
            row.addProperty("is_remind", false);
            JsonArray users = new JsonArray();
            for (JsonElement user : array(reminder, "users")) {
                JsonObject person = person(user.getAsString());
                if (person != null) {
                    users.add(person);
                }
            }
            row.add("users", users);
            reminders.add(row);
        }
        m.add("caseRemindDates", reminders);
        JsonArray copies = new JsonArray();
        for (JsonElement user : array(record, "carbon_copies")) {
            JsonObject person = person(user.getAsString());
            if (person != null) {
                JsonObject rel = new JsonObject();
                rel.add("user", person);
                copies.add(rel);
            }
        }
        m.add("caseCarbonCopyRels", copies);
        JsonArray attachments = new JsonArray();
        for (JsonElement file : array(record, "attachments")) {
            attachments.add(attachment(file.getAsString()));
        }
        m.add("attachmentRelationships", attachments);
        m.add("files", new JsonArray());
        m.add("assignments", array(record, "assignments").deepCopy());
        m.add("callback", callbackSummary(record));
        m.addProperty("contact_callback_display", "5".equals(text(record, "case_status"))
                ? (record.has("callback_id") ? "客户已评价" : "客户未评价") : "");
        m.addProperty("reimbursementCount", reimbursements(id));
        JsonObject count = new JsonObject();
        count.addProperty("comment", comments(COMMENT_TYPE, id));
        m.add("commentCount", count);
        m.addProperty("unread", 0);
        for (Map.Entry<String, JsonElement> flag : flags(call, record).entrySet()) {
            m.add(flag.getKey(), flag.getValue());
        }
        return m;
    }

    /** The callback of a closed case as the case rows show it (CaseInfo.CallbackBean), or null. */
    private JsonObject callbackSummary(JsonObject record) {
        JsonObject callback = text(record, "callback_id").isEmpty() ? null : find(store, CallbackHandler.TYPE, text(record, "callback_id"));
        if (callback == null) {
            return null;
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("description", text(callback, "description"));
        summary.addProperty("satisfaction_score_display", CallbackHandler.scoreName(store, "satisfaction", text(callback, "satisfaction_score")));
        summary.addProperty("skill_score_display", CallbackHandler.scoreName(store, "skill", text(callback, "skill_score")));
        summary.add("callbackQnas", CallbackHandler.qnas(store, callback));
        return summary;
    }

    /** The reimbursements the approvals module stored for the case, summed; null when none. */
    private String reimbursements(String caseId) {
        BigDecimal sum = null;
        for (JsonObject reimbursement : store.live("reimbursement")) {
            if (caseId.equals(text(reimbursement, "case_id"))) {
                sum = (sum == null ? BigDecimal.ZERO : sum).add(decimal(text(reimbursement, "amount")));
            }
        }
        return sum == null ? null : sum.toPlainString();
    }

    // ---- joins with the other modules' records ------------------------------------------------------------

    static final String CLIENT = "client";
    static final String CONTACT = "contact";
    static final String PROJECT = "project";
    static final String TASK_GROUP = "task-group";
    static final String SERVICE = "service";

    /** A record another module stores, or null. */
    JsonObject other(String type, String id) {
        return id == null || id.isEmpty() ? null : find(store, type, id);
    }

    /** The client as the case rows read it: {id, name, workingAddresses}. */
    JsonObject clientRef(JsonObject record) {
        String id = text(record, "client_id");
        if (id.isEmpty()) {
            return null;
        }
        JsonObject client = other(CLIENT, id);
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        ref.addProperty("key", id);
        ref.addProperty("name", client != null ? name(client) : text(record, "client_name"));
        JsonArray addresses = new JsonArray();
        for (JsonElement stored : array(client, "workingAddresses")) {
            if (stored.isJsonObject()) {
                JsonObject address = new JsonObject();
                for (String field : new String[]{"address1", "address2", "lat", "lng", "region_id"}) {
                    address.addProperty(field, text(stored.getAsJsonObject(), field));
                }
                addresses.add(address);
            }
        }
        ref.add("workingAddresses", addresses);
        return ref;
    }

    private String clientName(JsonObject record) {
        JsonObject client = other(CLIENT, text(record, "client_id"));
        return client != null ? name(client) : text(record, "client_name");
    }

    /**
     * A stored contact as the case and callback models read it (ContactsInfo.ModelBean,
     * GetCallBackEditInfo.ContactBean): name, e-mail, phones, department, position, key roles and
     * attitude, or null.
     */
    JsonObject contact(String id) {
        JsonObject contact = other(CONTACT, id);
        if (contact == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("key", id);
        row.addProperty("name", name(contact));
        row.addProperty("email", text(contact, "email"));
        row.addProperty("telephone", text(contact, "telephone"));
        row.addProperty("department", text(contact, "department"));
        row.addProperty("job_position", text(contact, "job_position"));
        JsonArray mobiles = new JsonArray();
        for (String mobile : mobiles(contact)) {
            JsonObject m = new JsonObject();
            m.addProperty("mobile", mobile);
            mobiles.add(m);
        }
        row.add("mobiles", mobiles);
        row.addProperty("mobile", mobiles.size() > 0 ? text(mobiles.get(0).getAsJsonObject(), "mobile") : "");
        JsonArray roles = new JsonArray();
        for (JsonElement role : array(contact, "key_roles")) {
            String roleName = role.isJsonPrimitive() ? clientOption("contact_key_roles", role.getAsString()) : "";
            if (!roleName.isEmpty()) {
                roles.add(keyName(role.getAsString(), roleName));
            }
        }
        row.add("contactKeyRoles", roles);
        String attitude = clientOption("contact_attitude", text(contact, "contact_attitude"));
        if (!attitude.isEmpty()) {
            row.add("contactAttitude", keyName(text(contact, "contact_attitude"), attitude));
        }
        return row;
    }

    /** The name of a client-module option (seed clientOptions), "" if none. */
    private String clientOption(String list, String key) {
        JsonElement options = store.seed("clientOptions");
        JsonArray values = options == null ? new JsonArray() : array(options.getAsJsonObject(), list);
        for (JsonElement option : values) {
            if (text(option.getAsJsonObject(), "key").equals(key)) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The mobiles of a stored contact: its mobiles list, else its mobile field. */
    static List<String> mobiles(JsonObject contact) {
        List<String> mobiles = new ArrayList<>();
        for (JsonElement mobile : array(contact, "mobiles")) {
            String number = mobile.isJsonObject() ? text(mobile.getAsJsonObject(), "mobile")
                    : mobile.isJsonPrimitive() ? mobile.getAsString() : "";
            if (!number.isEmpty()) {
                mobiles.add(number);
            }
        }
        JsonElement single = contact.get("mobile");
        if (mobiles.isEmpty() && single != null && single.isJsonPrimitive() && !single.getAsString().isEmpty()) {
            mobiles.add(single.getAsString());
        }
        return mobiles;
    }

    /** A service of the services module as the case reads it (CaseServicesBean.ServicesBean). */
    JsonObject service(String id) {
        return service(id, null);
    }

    /**
     * The service as the services module stores it, else as the case kept it when it was saved
     * (title, serial_no, points, description of the row).
     */
    JsonObject service(String id, JsonObject kept) {
        JsonObject service = other(SERVICE, id);
        if (service == null) {
            service = kept;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("title", service != null ? name(service) : "");
        row.addProperty("serial_no", text(service, "serial_no"));
        row.addProperty("points", text(service, "points").isEmpty() ? "0" : text(service, "points"));
        JsonArray description = new JsonArray();
        JsonElement stored = service == null ? null : service.get("description");
        if (stored != null && stored.isJsonArray()) {
            description = stored.getAsJsonArray().deepCopy();
        } else if (stored != null && !stored.isJsonNull() && !stored.getAsString().isEmpty()) {
            description.add(stored.getAsString());
        }
        row.add("description", description);
        return row;
    }

    /** {id, key, name} of a stored record, or null. */
    static JsonObject ref(JsonObject record) {
        return record == null ? null : keyName(text(record, "id"), name(record));
    }


    /** The name a record shows by: name, else title. */
    static String name(JsonObject record) {
        return !text(record, "name").isEmpty() ? text(record, "name") : text(record, "title");
    }

    /** An attachment the shared parts stored (file/upload-file), by id or path. */
    JsonObject attachment(String file) {
        JsonObject stored = other("file", file);
        JsonObject attachment = new JsonObject();
        String path = stored != null ? first(text(stored, "path"), text(stored, "url")) : file;
        String name = stored != null ? first(text(stored, "orig_name"), text(stored, "name")) : file.substring(file.lastIndexOf('/') + 1);
        attachment.addProperty("path", path);
        attachment.addProperty("url", path);
        attachment.addProperty("name", name);
        attachment.addProperty("orig_name", name);
        attachment.addProperty("extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        JsonObject rel = new JsonObject();
        rel.addProperty("attachment_id", stored != null ? text(stored, "id") : file);
        rel.add("attachment", attachment);
        return rel;
    }

    /** Comments the shared comment endpoints keep for the record (object_type, object_id). */
    int comments(String objectType, String objectId) {
        int count = 0;
        for (JsonObject comment : store.live("comment")) {
            if (objectType.equals(text(comment, "object_type")) && objectId.equals(text(comment, "object_id"))) {
                count++;
            }
        }
        return count;
    }

    // ---- people -----------------------------------------------------------------------------------------

    /**
     * A person as CreatedByBean / EngineerBean / TaskGroupMemberInfo: {id, key, name, sex,
     * avatar}: one of the address book's people (an account or the staff the member pickers list),
     * else one of the service engineers of the seed (caseEngineers).
     */
    JsonObject person(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject profile = AddressBookHandler.person(store, id);
        if (profile == null) {
            for (JsonElement engineer : store.seed("caseEngineers").getAsJsonArray()) {
                if (text(engineer.getAsJsonObject(), "id").equals(id)) {
                    profile = engineer.getAsJsonObject();
                }
            }
        }
        if (profile == null) {
            return null;
        }
        JsonObject person = new JsonObject();
        person.addProperty("id", id);
        person.addProperty("key", id);
        person.addProperty("name", text(profile, "name"));
        person.addProperty("sex", text(profile, "sex"));
        JsonObject avatar = new JsonObject();
        avatar.addProperty("id", id);
        avatar.addProperty("user_id", id);
        avatar.addProperty("name", text(profile, "avatar"));
        person.add("avatar", avatar);
        return person;
    }

    private JsonObject engineerRef(String id) {
        JsonObject person = person(id);
        if (person != null) {
            person.addProperty("display_name", text(person, "name"));
        }
        return person;
    }

    /** The people named in a field of the records, as option values {key, name}. */
    private JsonArray people(List<JsonObject> records, String field) {
        JsonArray values = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject record : records) {
            String id = text(record, field);
            JsonObject person = person(id);
            if (person != null && !seen.contains(id)) {
                seen.add(id);
                JsonObject value = new JsonObject();
                value.addProperty("key", id);
                value.addProperty("name", text(person, "name"));
                values.add(value);
            }
        }
        return values;
    }

    private Store.Account account(Call call) {
        return call.user;
    }

    // ---- small helpers (shared with CallbackHandler and TicketHandler) ----------------------------------------

    private JsonObject find(String id) {
        return find(store, TYPE, id);
    }

    // one-line forwarders to Store and Records, kept while other handlers still call them here
    static JsonObject find(Store store, String type, String id) { return store.find(type, id); }

    /** The option's name in a seeded list of {key, name}, "" if none. */
    String optionName(String list, String key) {
        for (JsonElement option : store.seed(list).getAsJsonArray()) {
            if (text(option.getAsJsonObject(), "key").equals(key)) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }


    private static String caseNo(String id) {
        return "CS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", number(id));
    }


    static String text(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }


    static long number(String text) {
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }


    static Map<String, String> params(Call call) { return call.params(); }
    static Map<String, String> mapped(Call call, String key) { return call.mapped(key); }

    static JsonObject page(Call call, JsonArray rows) { return call.page(rows); }
}
