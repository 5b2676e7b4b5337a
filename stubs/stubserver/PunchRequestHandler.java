package stubserver;

import static stubserver.Records.array;
import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The approval workflow the five attendance requests share (leave, away, travel, overtime, missed
 * punch): {path}/get-filter, list, of-date, get-new, get-edit, get-resubmit, get-users, save-new,
 * save-edit, save-resubmit, verify, refuse, cancel, cancel-verify, cancel-refuse, delete, and
 * punch/get-nav-count over all five. Each kind's handler (LeaveHandler, ...) reads and checks its
 * own form fields. Records of type {path} hold the form's fields, the approvers
 * ({rel}VerifyRels: user, status 0 waiting / 1 agreed / 2 refused, description, verify_at), the
 * copied users and, once an approved request is withdrawn, the approvers of the withdrawal.
 * A request's status: 0 submitted, 1 partly approved, 2 approved, 3 withdrawn, 4 refused,
 * 5 withdrawal waiting for approval. Approvers decide in the order they were picked.
 */
abstract class PunchRequestHandler {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final Store store;
    /** Path prefix and record type, e.g. "punch-leave". */
    final String path;
    /** Form model name, e.g. "PunchLeaves". */
    final String form;
    /** Search model name, e.g. "PunchLeaveSearch". */
    final String search;
    /** Relation prefix, e.g. "punchLeave" for punchLeaveVerifyRels. */
    final String rel;
    /** Type field, e.g. "leave_type"; its options are the seed's punchRequests.{path} list. */
    final String typeField;
    /** object_type of the request's comments (MessageItem). */
    final String commentType;
    /** Key of the kind in punch/get-nav-count. */
    final String navKey;
    /** The kind's name in messages, e.g. "请假". */
    final String noun;

    PunchRequestHandler(Store store, String path, String form, String search, String rel, String typeField,
                        String commentType, String navKey, String noun) {
        this.store = store;
        this.path = path;
        this.form = form;
        this.search = search;
        this.rel = rel;
        this.typeField = typeField;
        this.commentType = commentType;
        this.navKey = navKey;
        this.noun = noun;
    }

    /** The five kinds, each with its get-users, and the nav counts over them. */
    static void registerAll(Store store, StubServer server) {
        List<PunchRequestHandler> kinds = new ArrayList<>();
        kinds.add(new LeaveHandler(store));
        kinds.add(new AwayHandler(store));
        kinds.add(new TravelHandler(store));
        kinds.add(new OvertimeHandler(store));
        kinds.add(new RepairHandler(store));
        for (PunchRequestHandler kind : kinds) {
            kind.register(server);
            server.route(kind.path + "/get-users", kind::users);
        }
        server.route("punch/get-nav-count", call -> navCount(kinds, call));
    }

    void register(StubServer server) {
        server.route(path + "/get-filter", this::filter);
        server.route(path + "/list", this::list);
        server.route(path + "/of-date", this::ofDate);
        server.route(path + "/get-new", this::getNew);
        server.route(path + "/get-edit", call -> getEdit(call, false));
        server.route(path + "/get-resubmit", call -> getEdit(call, true));
        server.route(path + "/save-new", call -> save(call, null));
        server.route(path + "/save-edit", call -> save(call, "edit"));
        server.route(path + "/save-resubmit", call -> save(call, "resubmit"));
        server.route(path + "/verify", call -> decide(call, false, true));
        server.route(path + "/refuse", call -> decide(call, false, false));
        server.route(path + "/cancel-verify", call -> decide(call, true, true));
        server.route(path + "/cancel-refuse", call -> decide(call, true, false));
        server.route(path + "/cancel", this::cancel);
        server.route(path + "/delete", this::delete);
    }

    // ---- what each kind adds

    /**
     * Copies the kind's own form fields ({form}[...]) into the record, or returns the refusal
     * message. The record already holds the previous values on an edit.
     */
    abstract String readForm(Call call, JsonObject record);

    /** Whether the request touches the day ("yyyy-MM-dd"), for of-date. */
    abstract boolean onDay(JsonObject record, String day);

    /** The approver field of the list and its filter, as the kind's list screen sends it. */
    String approverKey() {
        return search + "[form_" + rel + "VerifyRels]";
    }

    /** The model of a new request: the kind's empty fields (none by default). */
    void blank(JsonObject model) {
    }

    // ---- endpoints

    /** Status, type, approver, department (with its people: created_by), created and decided period. */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group(search + "[status]", "审批状态", statusValues()));
        groups.add(Records.group(search + "[" + typeField + "]", "类型", typeOptions()));
        JsonArray approvers = new JsonArray();
        for (JsonObject user : accounts()) {
            approvers.add(keyName(text(user, "id"), text(user, "name")));
        }
        groups.add(Records.group(approverKey(), "审批人", approvers));
        JsonArray departments = new JsonArray();
        for (JsonElement element : Records.departments(store)) {
            JsonObject department = element.getAsJsonObject();
            JsonObject value = keyName(text(department, "key"), text(department, "name"));
            value.add("child", department.get("users"));
            departments.add(value);
        }
        groups.add(Records.group(search + "[form_department]", "发起人", departments));
        groups.add(Records.group(search + "[created_at_period]", "申请时间", periods()));
        groups.add(Records.group(search + "[verify_at_period]", "审批时间", periods()));
        return Call.ok(groups, "");
    }

    /**
     * Fields {search}[filter] (tab: "" all I may see, approve, self, copy), [status], [form_department],
     * [form_{rel}VerifyRels], [{type}], [created_at_period], [verify_at_period], [created_by],
     * Filter[name] (words in the reason or the applicant's name), Filter[sort] ("asc": oldest
     * first), page, pagesize. Newest first; with the tab counts.
     */
    private JsonObject list(Call call) {
        String me = call.user.id();
        String tab = value(call, search + "[filter]");
        String status = value(call, search + "[status]");
        String department = value(call, search + "[form_department]");
        String approver = value(call, approverKey());
        String type = value(call, search + "[" + typeField + "]");
        String created = value(call, search + "[created_at_period]");
        String decided = value(call, search + "[verify_at_period]");
        String createdBy = value(call, search + "[created_by]");
        String words = value(call, "Filter[name]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(me)) {
            if (!inTab(me, record, tab)
                    || !status.isEmpty() && !statusMatches(record, status)
                    || !department.isEmpty() && !department.equals(Records.departmentOf(store, creator(record)))
                    || !approver.isEmpty() && !approverIds(record).contains(approver)
                    || !type.isEmpty() && !type.equals(text(record, typeField))
                    || !created.isEmpty() && !inPeriod(text(record, "created_at"), created)
                    || !decided.isEmpty() && !inPeriod(text(record, "verify_at"), decided)
                    || !createdBy.isEmpty() && !createdBy.equals(creator(record))
                    || !words.isEmpty() && !text(record, "title").contains(words)
                    && !text(record.getAsJsonObject("createdBy"), "name").contains(words)) {
                continue;
            }
            found.add(record);
        }
        found.sort(Comparator.comparing((JsonObject r) -> text(r, "created_at")).thenComparing(r -> Records.number(text(r, "id"))));
        if (!"asc".equals(value(call, "Filter[sort]"))) {
            java.util.Collections.reverse(found);
        }
        JsonObject data = pageOf(call, found);
        data.add("navCount", navCounts(me));
        return Call.ok(data, "");
    }

    /** Fields date, user_id, page, pagesize: that user's requests touching the day, that the caller may see. */
    private JsonObject ofDate(Call call) {
        String day = value(call, "date");
        String user = value(call, "user_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call.user.id())) {
            if ((user.isEmpty() || user.equals(creator(record))) && onDay(record, day)) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> text(r, "created_at")).reversed());
        return Call.ok(pageOf(call, found), "");
    }

    /** {model, options, punchStart}: the kind's empty fields, the approvers and copies of the caller's last request. */
    JsonObject getNew(Call call) {
        return Call.ok(editInfo(call, newModel(call)), "");
    }

    JsonObject newModel(Call call) {
        JsonObject model = new JsonObject();
        model.addProperty("title", "");
        blank(model);
        JsonObject last = null;
        for (JsonObject record : records()) {
            if (call.user.id().equals(creator(record)) && (last == null || text(record, "created_at").compareTo(text(last, "created_at")) >= 0)) {
                last = record;
            }
        }
        JsonArray verify = new JsonArray();
        JsonArray copy = new JsonArray();
        if (last != null) {
            for (JsonElement entry : array(last, rel + "VerifyRels")) {
                verify.add(relation(text(entry.getAsJsonObject(), "user_id")));
            }
            copy = array(last, rel + "CarbonCopyRels").deepCopy();
        }
        model.add(rel + "VerifyRels", verify);
        model.add(rel + "CarbonCopyRels", copy);
        model.add(rel + "CancelVerifyRels", new JsonArray());
        return model;
    }

    /** Field id: the request as the caller sees it; get-resubmit only for one that may be resubmitted. */
    private JsonObject getEdit(Call call, boolean resubmit) {
        JsonObject record = find(call.user.id(), value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "该" + noun + "申请不存在或已删除");
        }
        if (resubmit && !canResubmit(call.user.id(), record)) {
            return Call.fail(Call.REFUSED, "该申请不能重新提交");
        }
        return Call.ok(editInfo(call, model(call, record)), "");
    }

    /** Field name: the people who may approve or be copied, {id, name, sex, avatar}. */
    private JsonObject users(Call call) {
        String name = value(call, "name");
        JsonArray users = new JsonArray();
        for (JsonObject user : accounts()) {
            if (name.isEmpty() || text(user, "name").contains(name)) {
                users.add(user);
            }
        }
        return Call.ok(users, "");
    }

    /**
     * New (mode null), edit (only the applicant, before any approver decided) or resubmit (a refused
     * or withdrawn request, which starts its approval again). Common fields: {form}[title],
     * [attachmentFiles][i], [form_{rel}VerifyRels][i] (at least one), [form_{rel}CarbonCopyRels][i].
     */
    JsonObject save(Call call, String mode) {
        return save(call, mode, null);
    }

    /** As save(call, mode); a new request starts from the preset fields (the kind's own, such as the away direction). */
    JsonObject save(Call call, String mode, JsonObject preset) {
        String me = call.user.id();
        JsonObject record;
        if (mode == null) {
            record = preset == null ? new JsonObject() : preset.deepCopy();
        } else {
            record = find(me, value(call, form + "[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "该" + noun + "申请不存在或已删除");
            }
            if ("edit".equals(mode) && !canUpdate(me, record) || "resubmit".equals(mode) && !canResubmit(me, record)) {
                return Call.fail(Call.REFUSED, "当前状态不能修改该申请");
            }
        }
        String refusal = readForm(call, record);
        if (refusal != null) {
            return Call.fail(Call.REFUSED, refusal);
        }
        JsonArray verify = Records.indexed(call, form + "[form_" + rel + "VerifyRels]");
        if (verify.size() == 0 && needsApprover(call)) {
            return Call.fail(Call.REFUSED, "请选择审批人");
        }
        String unknown = unknownUser(verify);
        if (unknown == null) {
            unknown = unknownUser(Records.indexed(call, form + "[form_" + rel + "CarbonCopyRels]"));
        }
        if (unknown != null) {
            return Call.fail(Call.REFUSED, "审批人或抄送人不存在：" + unknown);
        }
        JsonArray files = Records.indexed(call, form + "[attachmentFiles]");
        for (JsonElement file : files) {
            if (FileHandler.relationship(store, file.getAsString()) == null) {
                return Call.fail(Call.REFUSED, "附件不存在，请重新上传");
            }
        }
        String now = LocalDateTime.now().format(TIME);
        record.addProperty("title", value(call, form + "[title]").trim());
        record.add("files", files);
        JsonArray verifyRels = new JsonArray();
        for (JsonElement id : verify) {
            verifyRels.add(relation(id.getAsString()));
        }
        record.add(rel + "VerifyRels", verifyRels);
        JsonArray copyRels = new JsonArray();
        for (JsonElement id : Records.indexed(call, form + "[form_" + rel + "CarbonCopyRels]")) {
            copyRels.add(relation(id.getAsString()));
        }
        record.add(rel + "CarbonCopyRels", copyRels);
        record.add(rel + "CancelVerifyRels", new JsonArray());
        if (mode == null) {
            record.addProperty("created_by", Records.number(me));
            record.addProperty("created_at", now);
        }
        if (mode == null || "resubmit".equals(mode)) {
            record.addProperty("is_resubmited", "resubmit".equals(mode));
            record.add("verify_at", null);
            record.add("cancel_at", null);
            record.add("cancel_description", null);
            record.add("refuse_description", null);
        }
        // With no approver to wait for (a kind that may skip approval), the request stands at once.
        record.addProperty("status", verifyRels.size() == 0 ? 2 : 0);
        if (verifyRels.size() == 0) {
            record.addProperty("verify_at", now);
        }
        record.addProperty("updated_at", now);
        String id = store.save(path, record);
        JsonObject idBean = new JsonObject();
        idBean.addProperty("id", id);
        return Call.ok(idBean, mode == null ? "提交成功" : "保存成功");
    }

    /** Whether the request needs an approver (away requests may be set to go without one). */
    boolean needsApprover(Call call) {
        return true;
    }

    /**
     * Fields id, description: the approver whose turn it is agrees or refuses (verify, refuse), or
     * decides on a withdrawal (cancel-verify, cancel-refuse). A refusal ends the request.
     */
    private JsonObject decide(Call call, boolean withdrawal, boolean agree) {
        String me = call.user.id();
        JsonObject record = find(me, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "该" + noun + "申请不存在或已删除");
        }
        if (withdrawal ? !canCancelVerify(me, record) : !canVerify(me, record)) {
            return Call.fail(Call.REFUSED, "当前状态不能审批或未轮到您审批");
        }
        String description = value(call, "description").trim();
        if (!agree && description.isEmpty()) {
            return Call.fail(Call.REFUSED, "请填写拒绝原因");
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject turn = nextDecider(record, withdrawal ? rel + "CancelVerifyRels" : rel + "VerifyRels");
        turn.addProperty("status", agree ? 1 : 2);
        turn.addProperty("description", description);
        turn.addProperty("verify_at", now);
        boolean done = nextDecider(record, withdrawal ? rel + "CancelVerifyRels" : rel + "VerifyRels") == null;
        if (withdrawal) {
            if (!agree) {
                record.addProperty("status", 2);
            } else if (done) {
                record.addProperty("status", 3);
            }
        } else if (!agree) {
            record.addProperty("status", 4);
            record.addProperty("refuse_description", description);
            record.addProperty("verify_at", now);
        } else {
            record.addProperty("status", done ? 2 : 1);
            if (done) {
                record.addProperty("verify_at", now);
            }
        }
        record.addProperty("updated_at", now);
        store.save(path, record);
        return Call.ok(null, withdrawal ? (agree ? "已同意撤销" : "已拒绝撤销") : (agree ? "审批通过" : "已拒绝"));
    }

    /**
     * Fields id, description: the applicant withdraws. Before any decision it is withdrawn at once;
     * an approved request needs a reason and its approvers' consent (status 5).
     */
    private JsonObject cancel(Call call) {
        String me = call.user.id();
        JsonObject record = find(me, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "该" + noun + "申请不存在或已删除");
        }
        if (!canCancel(me, record)) {
            return Call.fail(Call.REFUSED, "当前状态不能撤销");
        }
        String description = value(call, "description").trim();
        String now = LocalDateTime.now().format(TIME);
        if (status(record) == 2 && array(record, rel + "VerifyRels").size() > 0) {
            if (description.isEmpty()) {
                return Call.fail(Call.REFUSED, "请填写撤销事由");
            }
            JsonArray cancelRels = new JsonArray();
            for (JsonElement entry : array(record, rel + "VerifyRels")) {
                cancelRels.add(relation(text(entry.getAsJsonObject(), "user_id")));
            }
            record.add(rel + "CancelVerifyRels", cancelRels);
            record.addProperty("status", 5);
        } else {
            record.addProperty("status", 3);
        }
        record.addProperty("cancel_description", description);
        record.addProperty("cancel_at", now);
        record.addProperty("updated_at", now);
        store.save(path, record);
        return Call.ok(null, status(record) == 5 ? "已提交撤销申请" : "撤销成功");
    }

    /** Field id: the applicant deletes a withdrawn or refused request (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = find(call.user.id(), value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "该" + noun + "申请不存在或已删除");
        }
        if (!canDelete(call.user.id(), record)) {
            return Call.fail(Call.REFUSED, "当前状态不能删除");
        }
        record.addProperty("deleted", true);
        store.save(path, record);
        return Call.ok(null, "删除成功");
    }

    /** {can_view_approve, countArr: [{key, count}]}: the requests of each kind waiting for the caller's decision. */
    private static JsonObject navCount(List<PunchRequestHandler> kinds, Call call) {
        JsonArray counts = new JsonArray();
        for (PunchRequestHandler kind : kinds) {
            JsonObject count = new JsonObject();
            count.addProperty("key", kind.navKey);
            count.addProperty("count", kind.waiting(call.user.id()));
            counts.add(count);
        }
        JsonObject data = new JsonObject();
        data.addProperty("can_view_approve", true);
        data.add("countArr", counts);
        return Call.ok(data, "");
    }

    // ---- the rules

    static int status(JsonObject record) {
        return record.has("status") ? record.get("status").getAsInt() : 0;
    }

    static String creator(JsonObject record) {
        return text(record, "created_by");
    }

    boolean canUpdate(String me, JsonObject record) {
        return me.equals(creator(record)) && status(record) == 0;
    }

    boolean canResubmit(String me, JsonObject record) {
        return me.equals(creator(record)) && (status(record) == 3 || status(record) == 4);
    }

    boolean canCancel(String me, JsonObject record) {
        int status = status(record);
        return me.equals(creator(record)) && (status == 0 || status == 1 || status == 2);
    }

    boolean canDelete(String me, JsonObject record) {
        return me.equals(creator(record)) && (status(record) == 3 || status(record) == 4);
    }

    boolean canVerify(String me, JsonObject record) {
        JsonObject turn = nextDecider(record, rel + "VerifyRels");
        return (status(record) == 0 || status(record) == 1) && turn != null && me.equals(text(turn, "user_id"));
    }

    boolean canCancelVerify(String me, JsonObject record) {
        JsonObject turn = nextDecider(record, rel + "CancelVerifyRels");
        return status(record) == 5 && turn != null && me.equals(text(turn, "user_id"));
    }

    /** The first approver of the list who has not decided yet, or null. */
    private static JsonObject nextDecider(JsonObject record, String list) {
        for (JsonElement entry : array(record, list)) {
            if (entry.getAsJsonObject().get("status").getAsInt() == 0) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private int waiting(String me) {
        int count = 0;
        for (JsonObject record : visible(me)) {
            if (canVerify(me, record) || canCancelVerify(me, record)) {
                count++;
            }
        }
        return count;
    }

    /** Tab counts: approve = waiting for my decision; self = mine under way; copy = copied to me. */
    private JsonArray navCounts(String me) {
        int self = 0;
        int copy = 0;
        for (JsonObject record : visible(me)) {
            if (me.equals(creator(record)) && (status(record) <= 1 || status(record) == 5)) {
                self++;
            }
            if (copiedIds(record).contains(me) && (status(record) <= 1 || status(record) == 5)) {
                copy++;
            }
        }
        JsonArray counts = new JsonArray();
        counts.add(navCount("approve", waiting(me)));
        counts.add(navCount("self", self));
        counts.add(navCount("copy", copy));
        return counts;
    }

    static JsonObject navCount(String key, int value) {
        JsonObject count = new JsonObject();
        count.addProperty("key", key);
        count.addProperty("value", value);
        return count;
    }

    private boolean inTab(String me, JsonObject record, String tab) {
        switch (tab) {
            case "approve":
                return approverIds(record).contains(me);
            case "self":
                return me.equals(creator(record));
            case "copy":
                return copiedIds(record).contains(me);
            default:
                return true;
        }
    }

    /** Status filter "1" is every request under way (0 and 1). */
    private static boolean statusMatches(JsonObject record, String status) {
        int own = status(record);
        return "1".equals(status) ? own == 0 || own == 1 : status.equals(String.valueOf(own));
    }

    private List<String> approverIds(JsonObject record) {
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : array(record, rel + "VerifyRels")) {
            ids.add(text(entry.getAsJsonObject(), "user_id"));
        }
        for (JsonElement entry : array(record, rel + "CancelVerifyRels")) {
            ids.add(text(entry.getAsJsonObject(), "user_id"));
        }
        return ids;
    }

    private List<String> copiedIds(JsonObject record) {
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : array(record, rel + "CarbonCopyRels")) {
            ids.add(text(entry.getAsJsonObject(), "user_id"));
        }
        return ids;
    }

    /** Periods of the filter: today, this week, this month, last month, this year. */
    private static boolean inPeriod(String time, String period) {
        if (time.length() < 10) {
            return false;
        }
        LocalDate day = LocalDate.parse(time.substring(0, 10));
        LocalDate today = LocalDate.now();
        switch (period) {
            case "today":
                return day.equals(today);
            case "week":
                return !day.isBefore(today.minusDays(today.getDayOfWeek().getValue() - 1)) && !day.isAfter(today);
            case "month":
                return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            case "last_month":
                LocalDate last = today.minusMonths(1);
                return day.getYear() == last.getYear() && day.getMonth() == last.getMonth();
            case "year":
                return day.getYear() == today.getYear();
            default:
                return true;
        }
    }

    private static JsonArray periods() {
        JsonArray values = new JsonArray();
        values.add(keyName("today", "今天"));
        values.add(keyName("week", "本周"));
        values.add(keyName("month", "本月"));
        values.add(keyName("last_month", "上月"));
        values.add(keyName("year", "本年"));
        return values;
    }

    private static JsonArray statusValues() {
        JsonArray values = new JsonArray();
        values.add(keyName("1", "审核中"));
        values.add(keyName("2", "已通过"));
        values.add(keyName("4", "已拒绝"));
        values.add(keyName("5", "撤销中"));
        values.add(keyName("3", "已撤销"));
        return values;
    }

    static JsonObject keyName(String key, String name) {
        JsonObject value = new JsonObject();
        value.addProperty("key", key);
        value.addProperty("name", name);
        return value;
    }

    // ---- records and models

    /** The kind's requests that are not deleted. */
    List<JsonObject> records() {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : store.records(path)) {
            if (!record.has("deleted")) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** Requests the caller applied for, decides on or is copied on. */
    List<JsonObject> visible(String me) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records()) {
            if (me.equals(creator(record)) || approverIds(record).contains(me) || copiedIds(record).contains(me)) {
                found.add(record);
            }
        }
        return found;
    }

    JsonObject find(String me, String id) {
        for (JsonObject record : visible(me)) {
            if (id.equals(text(record, "id"))) {
                return record;
            }
        }
        return null;
    }

    /** The record as the caller's model: the applicant, attachments, comments and what the caller may do. */
    JsonObject model(Call call, JsonObject record) {
        String me = call.user.id();
        JsonObject model = record.deepCopy();
        model.remove("files");
        model.add("createdBy", applicant(creator(record)));
        JsonArray attachments = new JsonArray();
        for (JsonElement file : array(record, "files")) {
            JsonObject relationship = FileHandler.relationship(store, file.getAsString());
            if (relationship != null) {
                attachments.add(relationship);
            }
        }
        model.add("attachmentRelationships", attachments);
        model.add("commentCount", Records.commentCount(store, commentType, text(record, "id")));
        model.addProperty("unread", Records.unread(store, call, commentType, text(record, "id")));
        model.addProperty("can_update", canUpdate(me, record));
        model.addProperty("can_resubmit", canResubmit(me, record));
        model.addProperty("can_cancel", canCancel(me, record));
        model.addProperty("can_delete", canDelete(me, record));
        model.addProperty("can_verify", canVerify(me, record));
        model.addProperty("can_refuse", canVerify(me, record));
        model.addProperty("can_cancel_verify", canCancelVerify(me, record));
        model.addProperty("can_cancel_refuse", canCancelVerify(me, record));
        String type = text(record, typeField);
        model.addProperty(typeField + "_display", optionName(type));
        return model;
    }

    /** {model, options, punchStart}. */
    JsonObject editInfo(Call call, JsonObject model) {
        JsonObject options = new JsonObject();
        options.add(form + "[" + typeField + "]", Records.group(form + "[" + typeField + "]", "类型", typeOptions()));
        JsonObject data = new JsonObject();
        data.add("model", model);
        data.add("options", options);
        data.addProperty("punchStart", punchStart());
        return data;
    }

    JsonObject pageOf(Call call, List<JsonObject> records) {
        return call.creatable(Records.rows(records, record -> model(call, record)));
    }

    /** An approver / copy entry {user_id, user, status 0, description}. */
    JsonObject relation(String userId) {
        JsonObject relation = new JsonObject();
        relation.addProperty("user_id", Records.number(userId));
        relation.add("user", person(userId));
        relation.addProperty("status", 0);
        relation.addProperty("description", "");
        relation.add("verify_at", null);
        return relation;
    }

    /** A person as the request models' User: {id, key, name, sex, avatar}. */
    private JsonObject person(String userId) {
        JsonObject user = Records.user(store, userId);
        if (user == null) {
            return null;
        }
        user.addProperty("key", Records.number(userId));
        return user;
    }

    /** The applicant as the models' CreatedBy: the person with the department. */
    private JsonObject applicant(String userId) {
        JsonObject user = person(userId);
        if (user == null) {
            return null;
        }
        user.addProperty("id", Records.number(userId));
        String department = Records.departmentOf(store, userId);
        if (!department.isEmpty()) {
            user.addProperty("department_id", Records.number(department));
            JsonObject named = new JsonObject();
            named.addProperty("id", Records.number(department));
            named.addProperty("key", Records.number(department));
            for (JsonElement element : Records.departments(store)) {
                if (department.equals(text(element.getAsJsonObject(), "key"))) {
                    named.addProperty("name", text(element.getAsJsonObject(), "name"));
                }
            }
            user.add("department", named);
        }
        return user;
    }

    /** The accounts as ReinmbursementPhotoViewBean: {id, name, sex, avatar}. */
    List<JsonObject> accounts() {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement account : store.seed("accounts").getAsJsonArray()) {
            JsonObject user = Records.user(store, text(account.getAsJsonObject().getAsJsonObject("profile"), "id"));
            user.remove("key");
            users.add(user);
        }
        return users;
    }

    private String unknownUser(JsonArray ids) {
        for (JsonElement id : ids) {
            if (Records.user(store, id.getAsString()) == null) {
                return id.getAsString();
            }
        }
        return null;
    }

    /** The kind's type options (seed punchRequests.{path}: [{key, name}]). */
    JsonArray typeOptions() {
        JsonObject seeded = store.seed("punchRequests").getAsJsonObject();
        return seeded.has(path) ? seeded.getAsJsonArray(path) : new JsonArray();
    }

    String optionName(String key) {
        for (JsonElement option : typeOptions()) {
            if (key.equals(text(option.getAsJsonObject(), "key"))) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The first day requests may be made for (seed punchRequests.punchStart). */
    String punchStart() {
        return text(store.seed("punchRequests").getAsJsonObject(), "punchStart");
    }

    // ---- form reading helpers for the kinds

    String field(Call call, String name) {
        return value(call, form + "[" + name + "]").trim();
    }

    static LocalDate day(String text) {
        try {
            return text.length() >= 10 ? LocalDate.parse(text.substring(0, 10)) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static LocalDateTime minute(String text) {
        try {
            return text.length() >= 16 ? LocalDateTime.parse(text.substring(0, 16), MINUTE) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Days from a half day to a half day, both counted ("1" morning, "2" afternoon): 2025-03-03
     * morning to 2025-03-04 afternoon is 2 days; to the same morning half a day. 0 or less when
     * the end comes before the start.
     */
    static double halfDays(LocalDate start, String startHalf, LocalDate end, String endHalf) {
        long halves = ChronoUnit.DAYS.between(start, end) * 2 + ("2".equals(endHalf) ? 2 : 1) - ("2".equals(startHalf) ? 1 : 0);
        return halves / 2.0;
    }

    /** 2 days as "2", one and a half as "1.5". */
    static String days(double days) {
        return days == Math.floor(days) ? String.valueOf((long) days) : String.valueOf(days);
    }

    /** The refusal for a start before the first day requests may be made for, or null. */
    String beforeStart(LocalDate start) {
        String first = punchStart();
        if (!first.isEmpty() && start.isBefore(LocalDate.parse(first))) {
            return "不能提交" + first + "之前的" + noun + "申请";
        }
        return null;
    }

    // ---- half-day spans (leave, travel): {prefix}_start, _start_type, _end, _end_type ("1" a morning, "2" an afternoon)

    /** The refusal for the span sent that is incomplete, wrong or too early, or null. */
    String span(Call call, String prefix) {
        LocalDate from = day(field(call, prefix + "_start"));
        LocalDate to = day(field(call, prefix + "_end"));
        String startHalf = field(call, prefix + "_start_type");
        String endHalf = field(call, prefix + "_end_type");
        if (from == null || to == null || !("1".equals(startHalf) || "2".equals(startHalf)) || !("1".equals(endHalf) || "2".equals(endHalf))) {
            return "请选择开始时间和结束时间";
        }
        if (halfDays(from, startHalf, to, endHalf) <= 0) {
            return "结束时间不能早于开始时间";
        }
        return beforeStart(from);
    }

    /** The days the span sent takes, half days counted. */
    double spanDays(Call call, String prefix) {
        return halfDays(day(field(call, prefix + "_start")), field(call, prefix + "_start_type"),
                day(field(call, prefix + "_end")), field(call, prefix + "_end_type"));
    }

    /** {path}/get-spent: SpentDay {spent} of the span sent. */
    JsonObject spent(Call call, String prefix) {
        String refusal = span(call, prefix);
        if (refusal != null) {
            return Call.fail(Call.REFUSED, refusal);
        }
        JsonObject data = new JsonObject();
        data.addProperty("spent", days(spanDays(call, prefix)));
        return Call.ok(data, "");
    }

    /** Keeps the span sent (already checked) and the days it takes (spent_day). */
    void keepSpan(Call call, JsonObject record, String prefix) {
        record.addProperty(prefix + "_start", day(field(call, prefix + "_start")).toString());
        record.addProperty(prefix + "_start_type", field(call, prefix + "_start_type"));
        record.addProperty(prefix + "_end", day(field(call, prefix + "_end")).toString());
        record.addProperty(prefix + "_end_type", field(call, prefix + "_end_type"));
        record.addProperty("spent_day", days(spanDays(call, prefix)));
    }

    /** A new form's span: from a morning to an afternoon. */
    static void blankSpan(JsonObject model, String prefix) {
        model.addProperty(prefix + "_start_type", "1");
        model.addProperty(prefix + "_end_type", "2");
    }

    /** Whether the day lies in the record's span. */
    static boolean spanCovers(JsonObject record, String prefix, String day) {
        return day.compareTo(text(record, prefix + "_start")) >= 0 && day.compareTo(text(record, prefix + "_end")) <= 0;
    }
}
