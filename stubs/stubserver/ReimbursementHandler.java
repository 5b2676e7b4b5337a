package stubserver;

import static stubserver.Records.array;
import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Reimbursements (reimbursement/*, models ReimbursementList, ReimbursementInfo,
 * GetReinmbursementEditInfo, InvoiceRegResult): the request workflow of PunchRequestHandler
 * (reviewers in turn, copies, attachments, comments of object_type 20) with the form
 * Reimbursements[form_type, form_costType, amount, occurrence_at, description, client_id,
 * project_id, work_log_id, pre_sales_id, implement_record_id, form_reimbursementSettleRels[i],
 * status]. Status: 0 draft, 1 under review, 2 approved and not settled, 3 settled, 4 refused.
 * Types and their cost types are the seed's reimbursementTypes.
 * <p>
 * Invoice recognition (reimbursement/recognize) is a stand-in: reading an invoice image is what no
 * served package does here, so an uploaded file is "recognised" when the seed's invoices hold
 * fields under its file name; any other file is not recognised.
 */
class ReimbursementHandler extends DraftRequestHandler {

    /** The modules whose records a reimbursement links (work_log_id, pre_sales_id, implement_record_id). */
    private final WorkLogHandler workLogs;
    private final PreSalesHandler preSales;
    private final ImplementHandler implementations;

    ReimbursementHandler(Store store) {
        super(store, "reimbursement", "Reimbursements", "ReimbursementSearch", "reimbursement", "form_type", "20", "reimbursement", "报销");
        this.workLogs = new WorkLogHandler(store);
        this.preSales = new PreSalesHandler(store);
        this.implementations = new ImplementHandler(store);
    }

    /** The reimbursement list and its filter write this key in lower case. */
    @Override
    String approverKey() {
        return "ReimbursementSearch[form_reimbursementverifyrels]";
    }

    @Override
    void register(StubServer server) {
        super.register(server);
        server.route(path + "/get-filter", this::filter);
        server.route(path + "/list", this::list);
        server.route(path + "/refuse", this::refuse);
        server.route(path + "/verify-all", this::verifyAll);
        server.route(path + "/settle-all", this::settleAll);
        server.route(path + "/get-settle-users", call -> Call.ok(people(), ""));
        server.route(path + "/recognize", this::recognize);
        server.route(path + "/save-recognize", this::saveRecognize);
    }

    @Override
    JsonArray typeOptions() {
        return store.seed("reimbursementTypes").getAsJsonArray();
    }

    /** GetReinmbursementEditInfo: {model, options: [the type group, whose values hold their cost types as child]}. */
    @Override
    JsonObject editInfo(Call call, JsonObject model) {
        JsonArray options = new JsonArray();
        options.add(Records.group("Reimbursements[form_type]", "报销类型", typeOptions()));
        return Records.withOptions(model, options);
    }

    @Override
    void blank(JsonObject model) {
        model.addProperty("description", "");
        model.addProperty("status", "0");
        model.add("reimbursementSettleRels", new JsonArray());
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return text(record, "occurrence_at").startsWith(day);
    }

    /** A draft (FORM[status] 0) stores what was given; a sent one needs type, cost type, amount and time. */
    @Override
    String readForm(Call call, JsonObject record) {
        boolean draft = isDraft(call);
        String type = field(call, "form_type");
        JsonObject typeOption = option(typeOptions(), type);
        if (typeOption == null && !draft) {
            return "请选择报销类型";
        }
        String costType = field(call, "form_costType");
        if (!draft && option(array(typeOption, "child"), costType) == null) {
            return "请选择费用类型";
        }
        String amount = field(call, "amount");
        if (money(amount) == null && !draft) {
            return "请填写正确的金额";
        }
        if (!draft && minute(field(call, "occurrence_at")) == null && day(field(call, "occurrence_at")) == null) {
            return "请选择发生时间";
        }
        JsonArray settlers = new JsonArray();
        for (JsonElement id : Records.indexed(call, "Reimbursements[form_reimbursementSettleRels]")) {
            if (Records.user(store, id.getAsString()) == null) {
                return "结算人不存在：" + id.getAsString();
            }
            settlers.add(relation(id.getAsString()));
        }
        record.addProperty("form_type", type);
        record.addProperty("form_costType", costType);
        record.addProperty("amount", money(amount) == null ? amount : money(amount).toPlainString());
        record.addProperty("occurrence_at", field(call, "occurrence_at"));
        record.addProperty("description", field(call, "description"));
        for (String key : new String[]{"client_id", "project_id", "work_log_id", "pre_sales_id", "implement_record_id"}) {
            record.addProperty(key, field(call, key));
        }
        record.add("reimbursementSettleRels", settlers);
        return null;
    }

    @Override
    boolean canUpdate(String me, JsonObject record) {
        return me.equals(creator(record)) && (status(record) == 0 || status(record) == 4);
    }

    @Override
    boolean canResubmit(String me, JsonObject record) {
        return canUpdate(me, record);
    }

    private boolean canSettle(String me, JsonObject record) {
        return status(record) == 2 && ids(record, "reimbursementSettleRels").contains(me);
    }

    @Override
    List<JsonObject> visible(String me) {
        List<JsonObject> found = super.visible(me);
        for (JsonObject record : records()) {
            if (!found.contains(record) && ids(record, "reimbursementSettleRels").contains(me)) {
                found.add(record);
            }
        }
        return found;
    }

    @Override
    JsonObject model(Call call, JsonObject record) {
        JsonObject model = row(call, record);
        // The linked record as its own module returns it (WorkLogInfo, PreSalesInfo, ImplementInfo).
        model.add("workLog", workLogs.linked(call, text(record, "work_log_id")));
        model.add("preSales", preSales.linked(call, text(record, "pre_sales_id")));
        model.add("implementInfo", implementations.linked(call, text(record, "implement_record_id")));
        return model;
    }

    /** The record as the caller's model without the record it links (a row on that record's page). */
    private JsonObject row(Call call, JsonObject record) {
        JsonObject model = super.model(call, record);
        JsonObject typeOption = option(typeOptions(), text(record, "form_type"));
        model.add("type", bean(typeOption));
        model.add("costType", typeOption == null ? null : bean(option(array(typeOption, "child"), text(record, "form_costType"))));
        model.addProperty("status", String.valueOf(status(record)));
        model.addProperty("draft", status(record) == 0);
        model.add("client", named("client", text(record, "client_id")));
        model.add("project", named("project", text(record, "project_id")));
        return model;
    }

    /**
     * The reimbursements the caller may see whose field (work_log_id, pre_sales_id,
     * implement_record_id) names the record, newest first: the linked ones on its page.
     */
    static JsonArray linking(Store store, Call call, String field, String id) {
        ReimbursementHandler reimbursements = new ReimbursementHandler(store);
        JsonArray rows = new JsonArray();
        for (JsonObject record : reimbursements.naming(call, field, id)) {
            rows.add(reimbursements.row(call, record));
        }
        return rows;
    }

    /**
     * The list's filter under the keys ReimbursementActivity reads: type (its cost types as child),
     * reviewer, the applicant's department (its people as child) once for the first tab
     * ([form_department]) and once for the others ([form_department2]; the screen keeps one of the
     * two per tab and sends either pick back as [form_department] and [created_by]), status, and the
     * periods of the creation ([period]) and of the occurrence ([occurrence_at_period]). Status is
     * fifth in every tab's tree (after the screen's "all" entry), where the list's tiles select it.
     */
    private JsonObject filter(Call call) {
        String s = "ReimbursementSearch";
        JsonArray statuses = new JsonArray();
        String[] statusNames = {"审核中", "未结算", "已结算", "已拒绝"};
        for (int status = 1; status <= 4; status++) {
            statuses.add(keyName(String.valueOf(status), statusNames[status - 1]));
        }
        JsonArray reviewers = new JsonArray();
        for (JsonObject user : accounts()) {
            reviewers.add(keyName(text(user, "id"), text(user, "name")));
        }
        JsonArray departments = new JsonArray();
        for (JsonElement element : Records.departments(store)) {
            JsonObject value = keyName(text(element.getAsJsonObject(), "key"), text(element.getAsJsonObject(), "name"));
            value.add("child", element.getAsJsonObject().get("users"));
            departments.add(value);
        }
        JsonArray periods = new JsonArray();
        String[][] periodNames = {{"thisweek", "本周"}, {"lastweek", "上周"}, {"thismonth", "本月"}, {"lastmonth", "上月"},
                {"thisseason", "本季度"}, {"lastseason", "上季度"}, {"currentfascalyear", "本财年"}};
        for (String[] period : periodNames) {
            periods.add(keyName(period[0], period[1]));
        }
        JsonArray groups = new JsonArray();
        groups.add(Records.group(s + "[form_type]", "类型", typeOptions()));
        groups.add(Records.group(approverKey(), "审批人", reviewers));
        groups.add(Records.group(s + "[form_department]", "发起人", departments));
        groups.add(Records.group(s + "[form_department2]", "发起人", departments.deepCopy()));
        groups.add(Records.group(s + "[status]", "状态", statuses));
        groups.add(Records.group(s + "[period]", "申请时间", periods));
        groups.add(Records.group(s + "[occurrence_at_period]", "发生时间", periods));
        return Call.ok(groups, "");
    }

    /**
     * Whether the time ("yyyy-MM-dd...") lies in the period the key names, as the app's CalendarUtil
     * reads the keys: weeks from Monday, quarters ("season") from January, April, July and October,
     * the fiscal year the calendar year (the stand-in's users have none of their own); any other key
     * (ProjectHandler's, e.g. "year2024") as ProjectHandler reads it, an unknown one not at all.
     */
    private static boolean inPeriod(String time, String key) {
        LocalDate today = LocalDate.now();
        LocalDate quarter = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        LocalDate[] range = "thisseason".equals(key) ? new LocalDate[]{quarter, quarter.plusMonths(3).minusDays(1)}
                : "lastseason".equals(key) ? new LocalDate[]{quarter.minusMonths(3), quarter.minusDays(1)}
                : ProjectHandler.range(key, "", "");
        return range == null || ProjectHandler.within(time, range);
    }

    /**
     * Fields ReimbursementSearch[filter] (tab: "" all I may see, approve, copy, settle), [form_type],
     * [form_costType], [status], [form_reimbursementverifyrels], [form_department], [created_by],
     * [period] (created), [occurrence_at_period], page, pagesize. Newest first; with the tab counts
     * (navCount) and the all / under-review / not-settled / settled / refused tiles (countArr: count and amount).
     */
    private JsonObject list(Call call) {
        String me = call.user.id();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : filtered(call, me, visible(me))) {
            found.add(record);
        }
        JsonObject data = pageOf(call, found);
        JsonArray navCount = new JsonArray();
        navCount.add(navCount("approve", waitingFor(me).size()));
        int settle = 0;
        for (JsonObject record : visible(me)) {
            if (canSettle(me, record)) {
                settle++;
            }
        }
        navCount.add(navCount("settle", settle));
        data.add("navCount", navCount);
        JsonArray tiles = new JsonArray();
        // The screen reads a tile's position as the status it selects (0: all), so the tiles
        // stand in that order.
        String[] names = {"全部", "审核中", "未结算", "已结算", "已拒绝"};
        for (int status = 0; status <= 4; status++) {
            int n = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject record : found) {
                if (status == 0 || status(record) == status) {
                    n++;
                    sum = sum.add(ProjectHandler.decimal(text(record, "amount")));
                }
            }
            JsonObject tile = new JsonObject();
            tile.addProperty("key", status == 0 ? "all" : String.valueOf(status));
            tile.addProperty("name", names[status]);
            tile.addProperty("count", String.valueOf(n));
            tile.addProperty("value", sum.toPlainString());
            tiles.add(tile);
        }
        data.add("countArr", tiles);
        return Call.ok(data, "");
    }

    private List<JsonObject> filtered(Call call, String me, List<JsonObject> records) {
        String s = "ReimbursementSearch";
        String tab = value(call, s + "[filter]");
        String type = value(call, s + "[form_type]");
        String costType = value(call, s + "[form_costType]");
        String status = value(call, s + "[status]");
        String approver = value(call, approverKey());
        String department = value(call, s + "[form_department]");
        String createdBy = value(call, s + "[created_by]");
        String created = value(call, s + "[period]");
        String occurred = value(call, s + "[occurrence_at_period]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            boolean inTab = tab.isEmpty()
                    || "approve".equals(tab) && ids(record, "reimbursementVerifyRels").contains(me)
                    || "copy".equals(tab) && ids(record, "reimbursementCarbonCopyRels").contains(me)
                    || "settle".equals(tab) && ids(record, "reimbursementSettleRels").contains(me)
                    || "self".equals(tab) && me.equals(creator(record));
            if (!inTab
                    || !type.isEmpty() && !type.equals(text(record, "form_type"))
                    || !costType.isEmpty() && !costType.equals(text(record, "form_costType"))
                    || !status.isEmpty() && !status.equals(String.valueOf(status(record)))
                    || !approver.isEmpty() && !ids(record, "reimbursementVerifyRels").contains(approver)
                    || !department.isEmpty() && !department.equals(Records.departmentOf(store, creator(record)))
                    || !createdBy.isEmpty() && !createdBy.equals(creator(record))
                    || !created.isEmpty() && !inPeriod(text(record, "created_at"), created)
                    || !occurred.isEmpty() && !inPeriod(text(record, "occurrence_at"), occurred)) {
                continue;
            }
            found.add(record);
        }
        found.sort((a, b) -> text(b, "created_at").compareTo(text(a, "created_at")));
        return found;
    }

    /** Fields id, Reimbursements[refuse_description]: the reviewer whose turn it is refuses, with a reason. */
    private JsonObject refuse(Call call) {
        String me = call.user.id();
        JsonObject record = find(me, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "该报销不存在或已删除");
        }
        if (!canVerify(me, record)) {
            return Call.fail(Call.REFUSED, "当前状态不能审核或未轮到您审核");
        }
        String reason = value(call, "Reimbursements[refuse_description]").trim();
        if (reason.isEmpty()) {
            return Call.fail(Call.REFUSED, "请填写拒绝原因");
        }
        decideTurn(record, false, reason);
        return Call.ok(null, "已拒绝");
    }

    /** The nine list filters: every reimbursement they select that waits for the caller's review is passed. */
    private JsonObject verifyAll(Call call) {
        String me = call.user.id();
        int n = 0;
        for (JsonObject record : filtered(call, me, waitingFor(me))) {
            decideTurn(record, true, "");
            n++;
        }
        return n == 0 ? Call.fail(Call.REFUSED, "暂无报销审批") : Call.ok(null, "已同意" + n + "条报销");
    }

    /** The nine list filters: every approved reimbursement they select that the caller settles is settled. */
    private JsonObject settleAll(Call call) {
        String me = call.user.id();
        int n = 0;
        for (JsonObject record : filtered(call, me, visible(me))) {
            if (canSettle(me, record)) {
                record.addProperty("status", 3);
                record.addProperty("settled_at", LocalDateTime.now().format(TIME));
                store.save(path, record);
                n++;
            }
        }
        return n == 0 ? Call.fail(Call.REFUSED, "暂无待结算的报销") : Call.ok(null, "已结算" + n + "条报销");
    }

    private List<JsonObject> waitingFor(String me) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(me)) {
            if (canVerify(me, record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The reviewer whose turn it is passes or refuses; the last pass approves (2), a refusal ends it (4). */
    private void decideTurn(JsonObject record, boolean agree, String reason) {
        String now = LocalDateTime.now().format(TIME);
        JsonObject turn = null;
        for (JsonElement entry : array(record, "reimbursementVerifyRels")) {
            if (turn == null && entry.getAsJsonObject().get("status").getAsInt() == 0) {
                turn = entry.getAsJsonObject();
            }
        }
        turn.addProperty("status", agree ? 1 : 2);
        turn.addProperty("description", reason);
        turn.addProperty("verify_at", now);
        boolean last = true;
        for (JsonElement entry : array(record, "reimbursementVerifyRels")) {
            last &= entry.getAsJsonObject().get("status").getAsInt() != 0;
        }
        if (!agree) {
            record.addProperty("status", 4);
            record.addProperty("refuse_description", reason);
        } else if (last) {
            record.addProperty("status", 2);
        }
        record.addProperty("verify_at", now);
        record.addProperty("updated_at", now);
        store.save(path, record);
    }

    /**
     * Multipart MultipleUploadForm[attachmentFiles][i]: each file is stored as an attachment; the
     * ones the seed's invoices know by file name come back as InvoiceRegResult {summary, list}.
     */
    private JsonObject recognize(Call call) {
        if (call.uploads.isEmpty()) {
            return Call.fail(Call.REFUSED, "请选择发票图片");
        }
        JsonArray list = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (Call.Upload upload : call.uploads) {
            JsonObject known = null;
            for (JsonElement invoice : store.seed("invoices").getAsJsonArray()) {
                if (upload.fileName.equals(text(invoice.getAsJsonObject(), "file"))) {
                    known = invoice.getAsJsonObject();
                }
            }
            if (known == null) {
                continue;
            }
            JsonObject item = known.deepCopy();
            item.remove("file");
            item.addProperty("attachment_id", storeFile(call, upload));
            item.addProperty("invoice_duplicated", duplicated(text(item, "serial_no")));
            sum = sum.add(money(text(item, "amount")));
            list.add(item);
        }
        if (list.size() == 0) {
            return Call.fail(Call.REFUSED, "未识别到发票");
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("invoice_count", list.size());
        summary.addProperty("amount_count", sum.toPlainString());
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("list", list);
        return Call.ok(data, "识别成功");
    }

    /** InvoiceRecognize[i][serial_no, saler_name, occurrence_at, amount, attachment_id, ...]: one draft reimbursement per invoice. */
    private JsonObject saveRecognize(Call call) {
        String now = LocalDateTime.now().format(TIME);
        int n = 0;
        for (int i = 0; call.param("InvoiceRecognize[" + i + "][serial_no]") != null; i++) {
            String key = "InvoiceRecognize[" + i + "]";
            BigDecimal amount = money(value(call, key + "[amount]"));
            if (amount == null) {
                return Call.fail(Call.REFUSED, "发票金额不正确");
            }
            JsonObject record = new JsonObject();
            record.addProperty("amount", amount.toPlainString());
            record.addProperty("occurrence_at", value(call, key + "[occurrence_at]"));
            record.addProperty("invoice_serial_no", value(call, key + "[serial_no]"));
            record.addProperty("description", value(call, key + "[saler_name]") + " " + value(call, key + "[serial_no]"));
            JsonArray files = new JsonArray();
            if (FileHandler.relationship(store, value(call, key + "[attachment_id]")) != null) {
                files.add(value(call, key + "[attachment_id]"));
            }
            record.add("files", files);
            record.add("reimbursementVerifyRels", new JsonArray());
            record.add("reimbursementCarbonCopyRels", new JsonArray());
            record.add("reimbursementSettleRels", new JsonArray());
            record.addProperty("status", 0);
            record.addProperty("created_by", Records.number(call.user.id()));
            record.addProperty("created_at", now);
            record.addProperty("updated_at", now);
            store.save(path, record);
            n++;
        }
        return n == 0 ? Call.fail(Call.REFUSED, "没有可保存的发票") : Call.ok(null, "已生成" + n + "条报销草稿");
    }

    private boolean duplicated(String serial) {
        for (JsonObject record : records()) {
            if (!serial.isEmpty() && serial.equals(text(record, "invoice_serial_no"))) {
                return true;
            }
        }
        return false;
    }

    private String storeFile(Call call, Call.Upload upload) {
        return text(FileHandler.store(store, call, upload, "invoice"), "id");
    }

    private JsonArray people() {
        JsonArray users = new JsonArray();
        for (JsonObject user : accounts()) {
            users.add(user);
        }
        return users;
    }

    private static List<String> ids(JsonObject record, String list) {
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : array(record, list)) {
            ids.add(text(entry.getAsJsonObject(), "user_id"));
        }
        return ids;
    }

    private static JsonObject option(JsonArray options, String key) {
        for (JsonElement option : options) {
            if (!key.isEmpty() && key.equals(text(option.getAsJsonObject(), "key"))) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject bean(JsonObject option) {
        if (option == null) {
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", text(option, "key"));
        bean.addProperty("name", text(option, "name"));
        return bean;
    }

    private JsonObject named(String type, String id) {
        for (JsonObject record : store.records(type)) {
            if (!id.isEmpty() && id.equals(text(record, "id"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("name", text(record, "name"));
                return bean;
            }
        }
        return null;
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
