package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Records.array;
import static stubserver.Records.ids;
import static stubserver.Records.indexed;
import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Project (opportunity) endpoints of the stand-in server: project/get-filter, list, of-client,
 * get-new, get-edit, get-edit-for-comment, save-new, save-edit, change-status, delete and
 * search/project-by-client-id. Records of type "project" keep the form's fields: the client, the
 * title (also as "name", which the other modules read), status, progress, forecast, purchase and
 * contract type, bargain date, the budget per product type (with its profit rate), the engineers'
 * shares, the payment reminders' receivers and, for a won project, the payment plan. Replies join
 * them with the clients, contacts, cases and work logs the other modules store. Models:
 * ProjectList, GetNew, GetProjectEditInfo, List of KeyNameBean.
 *
 * Status (project_status): 1 隐形需求, 2 显性需求, 3 赢单, 4 丢单, 5 取消; a 显性需求 or won
 * project needs its budget and deal fields, a won one its payment plan.
 */
class ProjectHandler {

    static final String TYPE = "project";
    /** object_type of a project's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "1";
    private static final Pattern BUDGET = Pattern.compile("^Projects\\[projectProductTypes\\]\\[(\\w+)\\]\\[(budget|pct)\\]$");
    private static final Pattern SHARE = Pattern.compile("^Projects\\[projectArchitects\\]\\[(\\w+)\\]$");
    private static final Pattern PLAN = Pattern.compile("^Projects\\[salesContractPaymentCollectionRemindDates\\]\\[(.+)\\]$");

    private final Store store;

    ProjectHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("project/get-filter", this::filter);
        server.route("project/list", this::list);
        server.route("project/of-client", this::ofClient);
        server.route("project/get-new", this::getNew);
        server.route("project/get-edit", this::getEdit);
        server.route("project/get-edit-for-comment", this::getEdit);
        server.route("project/save-new", call -> save(call, false));
        server.route("project/save-edit", call -> save(call, true));
        server.route("project/change-status", this::changeStatus);
        server.route("project/delete", this::delete);
        server.route("search/project-by-client-id", this::ofClientNames);
    }

    // ---- lists ---------------------------------------------------------------------------------

    /** Filter groups (ProjectSearch[...]) and the sort entries (Filter[name]). */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("ProjectSearch[project_status]", "商机状态", options("project_status")));
        groups.add(Records.group("ProjectSearch[project_progress]", "跟进进度", options("project_progress")));
        groups.add(Records.group("ProjectSearch[salesForecast]", "销售预测", options("salesForecast")));
        groups.add(Records.group("ProjectSearch[projectProductTypes]", "产品类型", options("productTypes")));
        groups.add(Records.group("ProjectSearch[created_by]", "销售代表", users()));
        groups.add(Records.group("ProjectSearch[engineer_id]", "工程师", users()));
        groups.add(Records.group("ProjectSearch[period]", "成交时间", options("period")));
        groups.add(Records.group("Filter[name]", "排序", options("sort")));
        return Call.ok(groups, "");
    }

    /**
     * ProjectSearch[keyword|projectProductTypes|project_progress|project_status|engineer_id|
     * created_by|opportunityFrom|salesForecast|period|from|to], Filter[name], Filter[sort], page,
     * pagesize. The period or the from/to range filter the bargain date.
     */
    private JsonObject list(Call call) {
        String keyword = value(call, "ProjectSearch[keyword]");
        String productType = value(call, "ProjectSearch[projectProductTypes]");
        String progress = value(call, "ProjectSearch[project_progress]");
        String status = value(call, "ProjectSearch[project_status]");
        String engineer = value(call, "ProjectSearch[engineer_id]");
        String createdBy = value(call, "ProjectSearch[created_by]");
        String from = value(call, "ProjectSearch[opportunityFrom]");
        String forecast = value(call, "ProjectSearch[salesForecast]");
        LocalDate[] range = range(value(call, "ProjectSearch[period]"), value(call, "ProjectSearch[from]"), value(call, "ProjectSearch[to]"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if ((!keyword.isEmpty() && !matches(record, keyword))
                    || (!productType.isEmpty() && !productTypeKeys(record).contains(productType))
                    || (!progress.isEmpty() && !progress.equals(text(record, "project_progress")))
                    || (!status.isEmpty() && !status.equals(text(record, "project_status")))
                    || (!engineer.isEmpty() && !engineers(record).contains(engineer))
                    || (!createdBy.isEmpty() && !createdBy.equals(text(record, "created_by")))
                    || (!from.isEmpty() && !from.equals(text(record, "from_contact")))
                    || (!forecast.isEmpty() && !forecast.equals(text(record, "salesForecast")))
                    || (range != null && !within(text(record, "bargain_date"), range))) {
                continue;
            }
            found.add(record);
        }
        return Call.ok(paged(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]")), "");
    }

    /** Field id: the client's projects, newest first. */
    private JsonObject ofClient(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (value(call, "id").equals(text(record, "client_id"))) {
                found.add(record);
            }
        }
        return Call.ok(paged(call, found, "created_at", "DESC"), "");
    }

    /** Field client_id: the client's projects as {id, key, name} (pickers of other modules). */
    private JsonObject ofClientNames(Call call) {
        JsonArray names = new JsonArray();
        for (JsonObject record : store.live(TYPE)) {
            if (value(call, "client_id").equals(text(record, "client_id"))) {
                JsonObject name = new JsonObject();
                name.addProperty("id", text(record, "id"));
                name.addProperty("key", text(record, "id"));
                name.addProperty("name", text(record, "project_title"));
                names.add(name);
            }
        }
        return Call.ok(names, "");
    }

    private JsonObject paged(Call call, List<JsonObject> records, String sortName, String sortOrder) {
        String sort = sortName.isEmpty() ? "updated_at" : sortName;
        Comparator<JsonObject> order = "budget".equals(sort)
                ? Comparator.comparing(this::budget)
                : Comparator.comparing((JsonObject r) -> text(r, sort));
        return call.creatable(Records.sorted(records, order, sortName, sortOrder, record -> model(call, record)));
    }

    // ---- forms ---------------------------------------------------------------------------------

    /** A new project's defaults (no reminders' receivers yet) and the form's option lists. */
    private JsonObject getNew(Call call) {
        JsonObject model = new JsonObject();
        model.add("projectRemindReceivers", new JsonArray());
        model.add("projectArchitects", new JsonArray());
        return Records.form(model, formOptions());
    }

    /** Field id: {model, options}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        return record == null ? Call.fail(Call.REFUSED, "商机不存在或已删除") : Records.form(model(call, record), formOptions());
    }

    /**
     * Projects[...] fields; the budget Projects[projectProductTypes][type][budget|pct], the
     * engineers' shares Projects[projectArchitects][user], the receivers
     * Projects[projectRemindReceivers][i] and the payment plan
     * Projects[salesContractPaymentCollectionRemindDates][date] = amount. save-edit names the
     * project in Projects[id].
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            String id = value(call, "Projects[id]");
            record = store.find(TYPE, id);
            JsonObject refused = Records.refusal(call, record, "商机不存在或已删除", "没有编辑该商机的权限");
            if (refused != null) {
                return refused;
            }
        } else {
            record = Records.created(call);
        }
        String client = value(call, "Projects[client_id]");
        String title = value(call, "Projects[project_title]").trim();
        String status = value(call, "Projects[project_status]");
        if (client.isEmpty() || title.isEmpty() || status.isEmpty()) {
            return Call.fail(Call.REFUSED, "请填写客户、商机名称和商机状态");
        }
        if (name("project_status", status).isEmpty()) {
            return Call.fail(Call.REFUSED, "商机状态不存在");
        }
        JsonArray productTypes = productTypes(call);
        String progress = value(call, "Projects[project_progress]");
        String forecast = value(call, "Projects[salesForecast]");
        String purchase = value(call, "Projects[purchaseType]");
        String contract = value(call, "Projects[contract_type]");
        String bargain = value(call, "Projects[bargain_date]");
        boolean deal = "2".equals(status) || "3".equals(status);
        if (deal && (productTypes.size() == 0 || progress.isEmpty() || forecast.isEmpty() || purchase.isEmpty()
                || contract.isEmpty() || bargain.isEmpty())) {
            return Call.fail(Call.REFUSED, "显性需求和赢单的商机须填写预算、合同类型、采购类型、跟进进度、销售预测和成交日期");
        }
        JsonArray plan = plan(call);
        if ("3".equals(status) && plan.size() > 0) {
            BigDecimal planned = BigDecimal.ZERO;
            for (JsonElement row : plan) {
                planned = planned.add(decimal(text(row.getAsJsonObject(), "amount")));
            }
            if (planned.compareTo(total(productTypes)) > 0) {
                return Call.fail(Call.REFUSED, "收款计划金额不能超过商机金额");
            }
        }
        String now = Records.now();
        if (!progress.equals(text(record, "project_progress")) || !record.has("progress_at")) {
            record.addProperty("progress_at", now);
        }
        if (!forecast.equals(text(record, "salesForecast")) || !record.has("forecast_at")) {
            record.addProperty("forecast_at", now);
        }
        record.addProperty("client_id", client);
        record.addProperty("used_client", value(call, "Projects[used_client]"));
        record.addProperty("project_title", title);
        record.addProperty("name", title);
        record.addProperty("project_status", status);
        record.addProperty("project_progress", progress);
        record.addProperty("salesForecast", forecast);
        record.addProperty("purchaseType", purchase);
        record.addProperty("contract_type", contract);
        record.addProperty("bargain_date", bargain);
        record.addProperty("description", value(call, "Projects[description]"));
        record.addProperty("comment", value(call, "Projects[comment]"));
        record.addProperty("from_contact", value(call, "Projects[from_contact]"));
        record.addProperty("payment_collection_remind_ahead", value(call, "Projects[payment_collection_remind_ahead]"));
        record.add("product_types", productTypes);
        record.add("architects", shares(call));
        record.add("remind_receivers", indexed(call, "Projects[projectRemindReceivers]"));
        if ("3".equals(status)) {
            record.add("payment_plan", plan);
        }
        record.addProperty("updated_at", now);
        store.save(TYPE, record);
        return Call.ok(null, "保存成功");
    }

    /** Projects[id], Projects[project_progress], Projects[salesForecast]: the row's quick change. */
    private JsonObject changeStatus(Call call) {
        JsonObject record = store.find(TYPE, value(call, "Projects[id]"));
        JsonObject refused = Records.refusal(call, record, "商机不存在或已删除", "没有修改该商机的权限");
        if (refused != null) {
            return refused;
        }
        String progress = value(call, "Projects[project_progress]");
        String forecast = value(call, "Projects[salesForecast]");
        if ((!progress.isEmpty() && name("project_progress", progress).isEmpty())
                || (!forecast.isEmpty() && name("salesForecast", forecast).isEmpty())) {
            return Call.fail(Call.REFUSED, "跟进进度或销售预测不存在");
        }
        String now = Records.now();
        if (!progress.equals(text(record, "project_progress"))) {
            record.addProperty("project_progress", progress);
            record.addProperty("progress_at", now);
        }
        if (!forecast.equals(text(record, "salesForecast"))) {
            record.addProperty("salesForecast", forecast);
            record.addProperty("forecast_at", now);
        }
        record.addProperty("updated_at", now);
        store.save(TYPE, record);
        return Call.ok(Records.withOptions(model(call, record), formOptions()), "修改成功");
    }

    /** Field id: the author deletes the project (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        JsonObject refused = Records.refusal(call, record, "商机不存在或已删除", "没有删除该商机的权限");
        if (refused != null) {
            return refused;
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        return Call.ok(null, "删除成功");
    }

    private JsonArray productTypes(Call call) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            Matcher m = BUDGET.matcher(param.getKey());
            if (!m.matches()) {
                continue;
            }
            JsonObject row = null;
            for (JsonElement kept : rows) {
                if (m.group(1).equals(text(kept.getAsJsonObject(), "key"))) {
                    row = kept.getAsJsonObject();
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("key", m.group(1));
                rows.add(row);
            }
            row.addProperty(m.group(2), param.getValue());
        }
        return rows;
    }

    private static JsonArray shares(Call call) {
        JsonArray shares = new JsonArray();
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            Matcher m = SHARE.matcher(param.getKey());
            if (m.matches() && decimal(param.getValue()).signum() > 0) {
                JsonObject share = new JsonObject();
                share.addProperty("engineer_id", m.group(1));
                share.addProperty("contribution", decimal(param.getValue()).doubleValue());
                shares.add(share);
            }
        }
        return shares;
    }

    private static JsonArray plan(Call call) {
        JsonArray plan = new JsonArray();
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            Matcher m = PLAN.matcher(param.getKey());
            if (m.matches() && !param.getValue().isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("date", m.group(1));
                row.addProperty("amount", param.getValue());
                plan.add(row);
            }
        }
        return plan;
    }

    // ---- the record as the app reads it (ProjectInfo) -------------------------------------------

    JsonObject model(Call call, JsonObject record) {
        String id = text(record, "id");
        String status = text(record, "project_status");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("project_title", text(record, "project_title"));
        m.addProperty("client_id", text(record, "client_id"));
        m.add("client", client(text(record, "client_id")));
        m.add("usedClient", client(text(record, "used_client")));
        m.addProperty("project_status", (int) number(status));
        m.addProperty("project_status_display", name("project_status", status));
        m.add("projectStatus", keyName("project_status", status));
        m.addProperty("project_progress", (int) number(text(record, "project_progress")));
        m.add("projectProgress", keyName("project_progress", text(record, "project_progress")));
        m.add("salesForecast", keyName("salesForecast", text(record, "salesForecast")));
        m.add("purchaseType", keyName("purchaseType", text(record, "purchaseType")));
        m.add("contractType", keyName("contract_type", text(record, "contract_type")));
        m.addProperty("contract_type", text(record, "contract_type"));
        String contractName = name("contract_type", text(record, "contract_type"));
        m.addProperty("contract_type_display", contractName.isEmpty() ? "未设置" : contractName);
        m.addProperty("bargain_date", text(record, "bargain_date"));
        m.addProperty("comment", text(record, "comment"));
        m.addProperty("description", text(record, "description"));
        m.addProperty("created_by", text(record, "created_by"));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.add("salesRep", Records.user(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));

        JsonArray types = new JsonArray();
        BigDecimal profit = BigDecimal.ZERO;
        for (JsonElement element : array(record, "product_types")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("taxonomy_id", text(row, "key"));
            type.addProperty("product_type_id", text(row, "key"));
            type.addProperty("key", text(row, "key"));
            type.addProperty("object_id", id);
            type.addProperty("name", name("productTypes", text(row, "key")));
            type.addProperty("budget", plain(decimal(text(row, "budget"))));
            type.addProperty("pct", plain(decimal(text(row, "pct"))));
            types.add(type);
            profit = profit.add(decimal(text(row, "budget")).multiply(decimal(text(row, "pct"))).divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_UP));
        }
        BigDecimal budget = budget(record);
        m.add("projectProductTypes", types);
        m.addProperty("budget", plain(budget));
        m.addProperty("profit_pct", budget.signum() == 0 ? "0" : plain(profit.multiply(BigDecimal.valueOf(100)).divide(budget, 2, RoundingMode.HALF_UP)));
        m.addProperty("collected", 0.0);
        m.addProperty("unissued_invoice", "3".equals(status) ? plain(budget) : "0");
        m.add("paymentCollections", new JsonArray());
        m.add("invoices", new JsonArray());

        long progressDays = days(text(record, "progress_at"));
        long forecastDays = days(text(record, "forecast_at"));
        m.addProperty("remain", progressDays + "days");
        m.addProperty("progress_remain_display", String.valueOf(progressDays));
        m.addProperty("forecast_remain_display", String.valueOf(forecastDays));
        boolean open = "1".equals(status) || "2".equals(status);
        m.addProperty("is_exceeded", open && !text(record, "bargain_date").isEmpty() && before(text(record, "bargain_date")));

        JsonArray architects = new JsonArray();
        for (JsonElement element : array(record, "architects")) {
            JsonObject share = element.getAsJsonObject();
            JsonObject user = Records.user(store, text(share, "engineer_id"));
            JsonObject architect = new JsonObject();
            architect.addProperty("project_id", (int) number(id));
            architect.addProperty("engineer_id", text(share, "engineer_id"));
            architect.addProperty("key", text(share, "engineer_id"));
            architect.addProperty("name", user == null ? "" : text(user, "name"));
            architect.addProperty("contribution", share.get("contribution").getAsDouble());
            architect.addProperty("value", share.get("contribution").getAsDouble());
            architects.add(architect);
        }
        m.add("projectArchitects", architects);
        JsonArray receivers = new JsonArray();
        for (String user : ids(record, "remind_receivers")) {
            JsonObject receiver = new JsonObject();
            receiver.addProperty("id", user);
            receiver.addProperty("key", user);
            receiver.addProperty("user_id", user);
            receiver.addProperty("project_id", id);
            receiver.add("user", Records.user(store, user));
            receivers.add(receiver);
        }
        m.add("projectRemindReceivers", receivers);
        m.add("fromContact", contact(text(record, "from_contact")));
        m.add("buildContract", buildContract(record));

        m.add("caseCount", count(id, CaseHandler.TYPE));
        m.add("workLogCount", count(id, WorkLogHandler.TYPE));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        m.addProperty("verify_display", "");
        boolean mine = call.user.id().equals(text(record, "created_by"));
        m.addProperty("can_update", mine);
        m.addProperty("can_delete", mine);
        return m;
    }

    /** A won project's payment plan as its sales contract's reminders, or null. */
    private JsonObject buildContract(JsonObject record) {
        if (!"3".equals(text(record, "project_status")) || array(record, "payment_plan").size() == 0) {
            return null;
        }
        JsonObject contract = new JsonObject();
        contract.addProperty("id", text(record, "id"));
        contract.addProperty("serial_no", "HT" + String.format("%05d", number(text(record, "id"))));
        contract.addProperty("from_project", text(record, "id"));
        String ahead = text(record, "payment_collection_remind_ahead");
        contract.addProperty("payment_collection_remind_ahead", ahead);
        contract.addProperty("payment_collection_remind_ahead_display", ahead.isEmpty() ? "无" : name("payment_collection_remind_ahead", ahead));
        JsonArray dates = new JsonArray();
        int i = 1;
        for (JsonElement element : array(record, "payment_plan")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject date = new JsonObject();
            date.addProperty("id", String.valueOf(i));
            date.addProperty("key", String.valueOf(i++));
            date.addProperty("contract_id", text(record, "id"));
            date.addProperty("name", text(row, "date"));
            date.addProperty("value", text(row, "amount"));
            dates.add(date);
        }
        contract.add("salesContractPaymentCollectionRemindDates", dates);
        return contract;
    }

    /** {count, project_id}: the records of the type that name the project. */
    private JsonObject count(String projectId, String type) {
        int count = 0;
        for (JsonObject other : store.live(type)) {
            if (projectId.equals(text(other, "project_id"))) {
                count++;
            }
        }
        JsonObject counted = new JsonObject();
        counted.addProperty("count", String.valueOf(count));
        counted.addProperty("project_id", projectId);
        return counted;
    }

    /** The client as ProjectInfo.ClientBean, or null when none is named. */
    private JsonObject client(String id) {
        if (id.isEmpty()) {
            return null;
        }
        JsonObject stored = store.find("client", id);
        JsonObject client = new JsonObject();
        client.addProperty("id", id);
        client.addProperty("key", id);
        client.addProperty("name", stored == null ? "" : CaseHandler.name(stored));
        client.addProperty("sales_rep", text(stored, "sales_rep"));
        return client;
    }

    /** The opportunity's contact (FromContactBean) with its client or supplier, or null. */
    private JsonObject contact(String id) {
        JsonObject stored = store.find("contact", id);
        if (stored == null) {
            return null;
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("id", (int) number(id));
        contact.addProperty("key", (int) number(id));
        contact.addProperty("name", CaseHandler.name(stored));
        String clientId = text(stored, "client_id");
        JsonObject client = store.find("client", clientId);
        if (client != null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", (int) number(clientId));
            bean.addProperty("key", (int) number(clientId));
            bean.addProperty("name", CaseHandler.name(client));
            contact.add("client", bean);
        }
        String supplierId = text(stored, "supplier_id");
        JsonObject supplier = store.find("supplier", supplierId);
        if (supplier != null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", (int) number(supplierId));
            bean.addProperty("key", (int) number(supplierId));
            bean.addProperty("name", CaseHandler.name(supplier));
            contact.add("supplier", bean);
        }
        return contact;
    }

    // ---- options -------------------------------------------------------------------------------

    /** The create/edit form's option lists, under the keys the screens look up. */
    private JsonArray formOptions() {
        JsonArray options = new JsonArray();
        options.add(Records.group("Projects[project_status]", "商机状态", options("project_status")));
        options.add(Records.group("Projects[project_progress]", "跟进进度", options("project_progress")));
        options.add(Records.group("Projects[contract_type]", "合同类型", options("contract_type")));
        options.add(Records.group("Projects[salesForecast]", "销售预测", options("salesForecast")));
        options.add(Records.group("Projects[purchaseType]", "采购类型", options("purchaseType")));
        options.add(Records.group("Projects[engineer_id]", "工程师", users()));
        options.add(Records.group("Projects[projectProductTypes]", "产品类型", options("productTypes")));
        options.add(Records.group("Projects[payment_collection_remind_ahead]", "收款提醒", options("payment_collection_remind_ahead")));
        return options;
    }

    private JsonArray options(String list) {
        return store.seed("projectOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }

    private String name(String list, String key) {
        for (JsonElement option : options(list)) {
            if (key.equals(text(option.getAsJsonObject(), "key"))) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** {id, key, name} of the option, or null for an empty or unknown key. */
    private JsonObject keyName(String list, String key) {
        String name = key.isEmpty() ? "" : name(list, key);
        if (name.isEmpty()) {
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", key);
        bean.addProperty("key", key);
        bean.addProperty("name", name);
        return bean;
    }

    /** The seeded accounts as {key, name}. */
    private JsonArray users() {
        return Records.users(store);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private boolean matches(JsonObject record, String keyword) {
        JsonObject client = store.find("client", text(record, "client_id"));
        return text(record, "project_title").contains(keyword) || text(record, "comment").contains(keyword)
                || (client != null && CaseHandler.name(client).contains(keyword));
    }

    private static List<String> productTypeKeys(JsonObject record) {
        List<String> keys = new ArrayList<>();
        for (JsonElement row : array(record, "product_types")) {
            keys.add(text(row.getAsJsonObject(), "key"));
        }
        return keys;
    }

    private static List<String> engineers(JsonObject record) {
        List<String> keys = new ArrayList<>();
        for (JsonElement row : array(record, "architects")) {
            keys.add(text(row.getAsJsonObject(), "engineer_id"));
        }
        return keys;
    }

    private BigDecimal budget(JsonObject record) {
        return total(array(record, "product_types"));
    }

    private static BigDecimal total(JsonArray productTypes) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement row : productTypes) {
            total = total.add(decimal(text(row.getAsJsonObject(), "budget")));
        }
        return total;
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** Whole days from the "yyyy-MM-dd HH:mm:ss" time to now (0 when unknown). */
    private static long days(String time) {
        try {
            return Math.max(0, ChronoUnit.DAYS.between(LocalDateTime.parse(time, ScheduleHandler.TIME).toLocalDate(), LocalDate.now()));
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    private static boolean before(String date) {
        try {
            return LocalDate.parse(date.substring(0, Math.min(10, date.length()))).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** The dates a period key or an explicit from/to range covers, or null for no date filter. */
    static LocalDate[] range(String period, String from, String to) {
        LocalDate today = LocalDate.now();
        if (!from.isEmpty() && !to.isEmpty()) {
            try {
                return new LocalDate[]{LocalDate.parse(from.substring(0, 10)), LocalDate.parse(to.substring(0, 10))};
            } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
                return null;
            }
        }
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        switch (period) {
            case "thisweek":
                return new LocalDate[]{monday, monday.plusDays(6)};
            case "lastweek":
                return new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)};
            case "thismonth":
                return new LocalDate[]{today.withDayOfMonth(1), today.with(TemporalAdjusters.lastDayOfMonth())};
            case "lastmonth":
                return new LocalDate[]{today.minusMonths(1).withDayOfMonth(1), today.withDayOfMonth(1).minusDays(1)};
            case "nextmonth":
                return new LocalDate[]{today.plusMonths(1).withDayOfMonth(1), today.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth())};
            case "thisquarter": {
                LocalDate start = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
                return new LocalDate[]{start, start.plusMonths(3).minusDays(1)};
            }
            case "thisyear":
            case "currentfascalyear":
                return new LocalDate[]{today.withDayOfYear(1), today.with(TemporalAdjusters.lastDayOfYear())};
            default:
                if (period.startsWith("year") && period.length() == 8) {
                    int year = (int) number(period.substring(4));
                    return new LocalDate[]{LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31)};
                }
                return null;
        }
    }

    static boolean within(String date, LocalDate[] range) {
        try {
            LocalDate day = LocalDate.parse(date.substring(0, 10));
            return !day.isBefore(range[0]) && !day.isAfter(range[1]);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return false;
        }
    }
}
