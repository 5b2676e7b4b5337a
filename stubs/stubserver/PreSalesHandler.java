package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.ScheduleHandler.array;
import static stubserver.ScheduleHandler.ids;
import static stubserver.ScheduleHandler.indexed;
import static stubserver.ScheduleHandler.number;
import static stubserver.ScheduleHandler.text;
import static stubserver.ScheduleHandler.value;

/**
 * Pre-sales endpoints of the stand-in server: pre-sales/get-filter, list, get-new, get-edit,
 * save-new, save-edit, complete (the follow-up work is done), delete and search/pre-sales-by-self
 * (pick one). Records of type "pre-sales" keep the form's fields: client, case, service, start and
 * end, the attended contacts, the requirement types with their descriptions, the potential
 * requirements, assessment, follow-up work, the sign-in and sign-out card and the photos. A draft
 * may be incomplete. Models: PreSalseList, GetNew, GetPreSaleaInfo, IdBean.
 */
class PreSalesHandler {

    static final String TYPE = "pre-sales";
    /** object_type of a pre-sales order's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "4";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;

    PreSalesHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("pre-sales/get-filter", this::filter);
        server.route("pre-sales/list", this::list);
        server.route("pre-sales/get-new", this::getNew);
        server.route("pre-sales/get-edit", this::getEdit);
        server.route("pre-sales/save-new", call -> save(call, false));
        server.route("pre-sales/save-edit", call -> save(call, true));
        server.route("pre-sales/complete", this::complete);
        server.route("pre-sales/delete", this::delete);
        server.route("search/pre-sales-by-self", this::bySelf);
    }

    /** Follow-up work, engineer, the client's sales rep, and the sort entries. */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(ScheduleHandler.group("PreSales[has_following_work]", "后续工作", options("has_following_work")));
        groups.add(ScheduleHandler.group("PreSales[engineer_id]", "工程师", users(store)));
        groups.add(ScheduleHandler.group("Clients[sales_rep]", "销售代表", users(store)));
        groups.add(ScheduleHandler.group("Filter[name]", "排序", options("sort")));
        return Call.ok(groups, "");
    }

    /**
     * id (a case: its pre-sales orders), SearchForm[keyword], PreSales[has_following_work],
     * PreSales[engineer_id], Clients[sales_rep], Filter[name], Filter[sort], page. The orders the
     * caller may see (others' drafts are not).
     */
    private JsonObject list(Call call) {
        String caseId = value(call, "id");
        String keyword = value(call, "SearchForm[keyword]");
        String following = value(call, "PreSales[has_following_work]");
        String engineer = value(call, "PreSales[engineer_id]");
        String salesRep = value(call, "Clients[sales_rep]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(store, call, TYPE)) {
            if ((!caseId.isEmpty() && !caseId.equals(text(record, "case_id")))
                    || (!keyword.isEmpty() && !matches(store, record, keyword))
                    || (!following.isEmpty() && !following.equals(text(record, "has_following_work")))
                    || (!engineer.isEmpty() && !engineer.equals(text(record, "created_by")))
                    || (!salesRep.isEmpty() && !salesRep.equals(salesRep(store, record)))) {
                continue;
            }
            found.add(record);
        }
        return Call.ok(paged(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]")), "");
    }

    /** client_id, project_id, case_id, keyword, page: the caller's own finished orders. */
    private JsonObject bySelf(Call call) {
        String client = value(call, "client_id");
        String caseId = value(call, "case_id");
        String keyword = value(call, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(store, call, TYPE)) {
            if (call.user.id().equals(text(record, "created_by")) && !"1".equals(text(record, "is_draft"))
                    && (client.isEmpty() || client.equals(text(record, "client_id")))
                    && (caseId.isEmpty() || caseId.equals(text(record, "case_id")))
                    && (keyword.isEmpty() || matches(store, record, keyword))) {
                found.add(record);
            }
        }
        return Call.ok(paged(call, found, "start_at", "DESC"), "");
    }

    private JsonObject paged(Call call, List<JsonObject> records, String sortName, String sortOrder) {
        String sort = sortName.isEmpty() ? "start_at" : sortName;
        Comparator<JsonObject> order = Comparator.comparing((JsonObject r) -> text(r, sort)).thenComparing(r -> number(text(r, "id")));
        records.sort("ASC".equalsIgnoreCase(sortOrder) ? order : order.reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject record : records) {
            JsonObject row = model(call, record);
            row.addProperty("textMsgType", sortName);
            rows.add(row);
        }
        JsonObject data = ScheduleHandler.page(call, rows);
        data.addProperty("can_create", true);
        data.add("thisUser", ScheduleHandler.user(store, call.user.id()));
        return data;
    }

    /** Field case_id: the form's option lists (requirement types, services, follow-up work). */
    private JsonObject getNew(Call call) {
        JsonObject model = new JsonObject();
        model.addProperty("case_id", value(call, "case_id"));
        model.add("projectRemindReceivers", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("model", model);
        data.add("options", formOptions());
        return Call.ok(data, "");
    }

    /** Field id: {model, options}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = find(store, call, TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "售前工单不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", model(call, record));
        data.add("options", formOptions());
        return Call.ok(data, "");
    }

    /**
     * PreSales[...] fields; contacts PreSales[attendedContacts][i], requirement types
     * PreSales[preSalesProductTypes][type] = description, potential requirements
     * PreSales[potentialRequirements][key] = text, photos PreSales[attachmentFiles][i], the card
     * PreSales[location_in_*|location_out_*]. A draft (is_draft 1) may be incomplete.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(store, call, TYPE, value(call, "PreSales[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "售前工单不存在或已删除");
            }
            if (!call.user.id().equals(text(record, "created_by"))) {
                return Call.fail(Call.REFUSED, "没有编辑该售前工单的权限");
            }
        } else {
            record = new JsonObject();
            record.addProperty("created_by", call.user.id());
            record.addProperty("created_at", ScheduleHandler.now());
            record.addProperty("case_id", value(call, "PreSales[case_id]"));
        }
        boolean draft = "1".equals(value(call, "PreSales[is_draft]"));
        record.addProperty("is_draft", draft ? "1" : "0");
        record.addProperty("client_id", value(call, "PreSales[client_id]"));
        record.addProperty("service_id", value(call, "PreSales[service_id]"));
        record.addProperty("start_at", value(call, "PreSales[start_at]"));
        record.addProperty("end_at", value(call, "PreSales[end_at]"));
        record.addProperty("description", value(call, "PreSales[description]"));
        record.addProperty("pre_sales_assessment", value(call, "PreSales[pre_sales_assessment]"));
        record.addProperty("has_following_work", "1".equals(value(call, "PreSales[has_following_work]")) ? "1" : "0");
        record.addProperty("following_work_content", value(call, "PreSales[following_work_content]"));
        record.add("contacts", indexed(call, "PreSales[attendedContacts]"));
        record.add("requirement_types", keyed(call, "PreSales[preSalesProductTypes]"));
        record.add("potential_requirements", keyed(call, "PreSales[potentialRequirements]"));
        if (!edit || call.param("PreSales[attachmentFiles][0]") != null) {
            record.add("attachments", indexed(call, "PreSales[attachmentFiles]"));
        }
        record.add("location_in", location(call, "PreSales", "in", record));
        record.add("location_out", location(call, "PreSales", "out", record));
        String problem = draft ? times(record) : incomplete(record);
        if (problem != null) {
            return Call.fail(Call.REFUSED, problem);
        }
        record.addProperty("updated_at", ScheduleHandler.now());
        String id = store.save(TYPE, record);
        if (edit) {
            return Call.ok(null, "保存成功");
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("id", id);
        return Call.ok(ids, draft ? "已保存为草稿" : "保存成功");
    }

    /** Field id: the author marks the follow-up work of a finished order done. */
    private JsonObject complete(Call call) {
        JsonObject record = find(store, call, TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "售前工单不存在或已删除");
        }
        if (!call.user.id().equals(text(record, "created_by")) || "1".equals(text(record, "is_draft"))
                || !"1".equals(text(record, "has_following_work"))) {
            return Call.fail(Call.REFUSED, "该售前工单没有待完成的后续工作");
        }
        record.addProperty("has_following_work", "0");
        record.addProperty("following_work_done_at", ScheduleHandler.now());
        record.addProperty("updated_at", ScheduleHandler.now());
        store.save(TYPE, record);
        return Call.ok(null, "后续工作已完成");
    }

    /** Field id: the author deletes the order (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = find(store, call, TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "售前工单不存在或已删除");
        }
        if (!call.user.id().equals(text(record, "created_by"))) {
            return Call.fail(Call.REFUSED, "没有删除该售前工单的权限");
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        return Call.ok(null, "删除成功");
    }

    /** Why a finished order can't be kept as it stands, or null. */
    private static String incomplete(JsonObject record) {
        if (text(record, "client_id").isEmpty() || text(record, "start_at").isEmpty() || text(record, "end_at").isEmpty()
                || array(record, "contacts").size() == 0) {
            return "信息不完整,请填写客户、参与人员、开始时间和结束时间";
        }
        if ("1".equals(text(record, "has_following_work")) && text(record, "following_work_content").isEmpty()) {
            return "后续工作不能为空";
        }
        return times(record);
    }

    static String times(JsonObject record) {
        String start = text(record, "start_at");
        String end = text(record, "end_at");
        return !start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0 ? "结束时间不能早于开始时间" : null;
    }

    // ---- the record as the app reads it (PreSalesInfo) ------------------------------------------

    private JsonObject model(Call call, JsonObject record) {
        String id = text(record, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("case_id", text(record, "case_id"));
        m.addProperty("ticket_no", "SQ" + String.format("%05d", number(id)));
        m.addProperty("client_id", text(record, "client_id"));
        m.add("client", named(store, "client", text(record, "client_id")));
        m.add("salesRep", ScheduleHandler.user(store, salesRep(store, record)));
        m.addProperty("created_by", text(record, "created_by"));
        m.addProperty("engineer_id", text(record, "created_by"));
        m.add("createdBy", ScheduleHandler.user(store, text(record, "created_by")));
        m.add("engineer", ScheduleHandler.user(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.addProperty("start_at", minute(text(record, "start_at")));
        m.addProperty("end_at", minute(text(record, "end_at")));
        m.addProperty("hours_spent", hours(record));
        m.addProperty("hours_spent_display", hours(record).isEmpty() ? "" : hours(record) + "小时");
        m.addProperty("description", text(record, "description"));
        m.addProperty("pre_sales_assessment", text(record, "pre_sales_assessment"));
        m.addProperty("has_following_work", "1".equals(text(record, "has_following_work")));
        m.addProperty("following_work_content", text(record, "following_work_content"));
        boolean draft = "1".equals(text(record, "is_draft"));
        m.addProperty("is_draft", draft);
        m.add("service", service(store, text(record, "service_id")));
        m.add("preSalesProductTypes", described(array(record, "requirement_types"), options("preSalesProductTypes"), id));
        m.add("potentialRequirements", described(array(record, "potential_requirements"), options("potentialRequirements"), id));
        m.add("attendedContacts", contacts(store, ids(record, "contacts")));
        m.add("attachmentRelationships", ScheduleHandler.attachments(array(record, "attachments")));
        m.add("fileRelationships", new JsonArray());
        JsonObject in = object(record, "location_in");
        JsonObject out = object(record, "location_out");
        m.add("locationIn", in);
        m.add("locationOut", out);
        m.addProperty("indistance", text(in, "distance"));
        m.addProperty("outdistance", text(out, "distance"));
        m.add("commentCount", ScheduleHandler.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", ScheduleHandler.unread(store, call, COMMENT_TYPE, id));
        m.add("reimbursementCount", reimbursementCount(store, "pre_sales_id", id));
        m.add("reimbursements", new JsonArray());
        boolean mine = call.user.id().equals(text(record, "created_by"));
        m.addProperty("can_update", mine);
        m.addProperty("can_delete", mine);
        m.addProperty("can_complete", mine && !draft && "1".equals(text(record, "has_following_work")));
        m.addProperty("can_location_in", mine);
        m.addProperty("can_location_out", mine);
        m.addProperty("can_create_reimbursement", mine && !draft);
        return m;
    }

    private JsonArray formOptions() {
        JsonArray options = new JsonArray();
        options.add(ScheduleHandler.group("PreSales[preSalesProductTypes]", "需求类型", options("preSalesProductTypes")));
        options.add(ScheduleHandler.group("PreSales[potentialRequirements]", "潜在需求", options("potentialRequirements")));
        options.add(ScheduleHandler.group("PreSales[service_id]", "服务目录", services(store)));
        options.add(ScheduleHandler.group("PreSales[has_following_work]", "后续工作", options("has_following_work")));
        return options;
    }

    private JsonArray options(String list) {
        return store.seed("preSalesOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }

    // ---- helpers shared with ImplementHandler ---------------------------------------------------

    /** Records of the type the caller may see: the caller's own, and others' that are not drafts. */
    static List<JsonObject> visible(Store store, Call call, String type) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : CaseHandler.live(store, type)) {
            if (call.user.id().equals(text(record, "created_by")) || !"1".equals(text(record, "is_draft"))) {
                kept.add(record);
            }
        }
        return kept;
    }

    static JsonObject find(Store store, Call call, String type, String id) {
        for (JsonObject record : visible(store, call, type)) {
            if (text(record, "id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    static boolean matches(Store store, JsonObject record, String keyword) {
        JsonObject client = CaseHandler.find(store, "client", text(record, "client_id"));
        return text(record, "description").contains(keyword) || (client != null && CaseHandler.name(client).contains(keyword));
    }

    /** The sales rep of the record's client ("" if unknown). */
    static String salesRep(Store store, JsonObject record) {
        return text(CaseHandler.find(store, "client", text(record, "client_id")), "sales_rep");
    }

    /** {id, key, name} of a stored record of another module, or null. */
    static JsonObject named(Store store, String type, String id) {
        if (id.isEmpty()) {
            return null;
        }
        JsonObject stored = CaseHandler.find(store, type, id);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("key", id);
        bean.addProperty("name", stored == null ? "" : CaseHandler.name(stored));
        return bean;
    }

    static JsonArray contacts(Store store, List<String> ids) {
        JsonArray contacts = new JsonArray();
        for (String id : ids) {
            contacts.add(named(store, "contact", id));
        }
        return contacts;
    }

    /** A catalogue service as the orders read it (ServiceBean), or null. */
    static JsonObject service(Store store, String id) {
        JsonObject stored = CaseHandler.find(store, ServiceHandler.TYPE, id);
        if (stored == null) {
            return null;
        }
        JsonObject service = new JsonObject();
        service.addProperty("id", id);
        service.addProperty("key", id);
        service.addProperty("title", text(stored, "title"));
        service.addProperty("serial_no", text(stored, "serial_no"));
        service.addProperty("points", text(stored, "points"));
        service.addProperty("points_off_time", text(stored, "points_off_time"));
        service.addProperty("points_holiday", text(stored, "points_holiday"));
        service.addProperty("brand_id", text(stored, "brand_id"));
        service.addProperty("type_id", text(stored, "type_id"));
        service.addProperty("description", String.join("\n", ids(stored, "description")));
        return service;
    }

    /** The catalogue's services as {key, name}. */
    static JsonArray services(Store store) {
        JsonArray services = new JsonArray();
        for (JsonObject stored : CaseHandler.live(store, ServiceHandler.TYPE)) {
            JsonObject service = new JsonObject();
            service.addProperty("key", text(stored, "id"));
            service.addProperty("name", text(stored, "title"));
            services.add(service);
        }
        return services;
    }

    static JsonArray users(Store store) {
        JsonArray users = new JsonArray();
        for (JsonElement account : store.seed("accounts").getAsJsonArray()) {
            JsonObject profile = account.getAsJsonObject().getAsJsonObject("profile");
            JsonObject user = new JsonObject();
            user.addProperty("key", text(profile, "id"));
            user.addProperty("name", text(profile, "name"));
            users.add(user);
        }
        return users;
    }

    /** The parameters KEY[k] = text as [{key, value}] (empty texts left out). */
    static JsonArray keyed(Call call, String key) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> entry : CaseHandler.mapped(call, key).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("key", entry.getKey());
            row.addProperty("value", entry.getValue());
            rows.add(row);
        }
        return rows;
    }

    /** Stored {key, value} rows as ProjectTypesBean {key, name, value}, named from the options. */
    static JsonArray described(JsonArray rows, JsonArray options, String objectId) {
        JsonArray beans = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("key", text(row, "key"));
            bean.addProperty("term_id", text(row, "key"));
            bean.addProperty("object_id", objectId);
            bean.addProperty("value", text(row, "value"));
            bean.addProperty("description", text(row, "value"));
            for (JsonElement option : options) {
                if (text(row, "key").equals(text(option.getAsJsonObject(), "key"))) {
                    bean.addProperty("name", text(option.getAsJsonObject(), "name"));
                }
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * The sign-in ("in") or sign-out ("out") card sent under FORM[location_SIDE_*] (LocationBean
     * plus its distance), the kept one when the form sends none, null when there is none.
     */
    static JsonObject location(Call call, String form, String side, JsonObject record) {
        JsonObject kept = object(record, "location_" + side);
        String lat = value(call, form + "[location_" + side + "_lat]");
        String lng = value(call, form + "[location_" + side + "_lng]");
        if (lat.isEmpty() || "0.0".equals(lat) || lng.isEmpty() || "0.0".equals(lng)) {
            return kept;
        }
        JsonObject location = new JsonObject();
        location.addProperty("id", kept != null ? text(kept, "id") : side + "-" + System.nanoTime());
        location.addProperty("lat", Double.parseDouble(lat));
        location.addProperty("lng", Double.parseDouble(lng));
        location.addProperty("address", value(call, form + "[location_" + side + "_address]"));
        location.addProperty("time", value(call, form + "[location_" + side + "_updated_at]"));
        location.addProperty("distance", value(call, form + "[location_" + side + "_distance]"));
        return location;
    }

    static JsonObject object(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** {count}: the summed amounts of the reimbursements that name the record, null when none. */
    static JsonObject reimbursementCount(Store store, String field, String id) {
        BigDecimal sum = null;
        for (JsonObject reimbursement : CaseHandler.live(store, "reimbursement")) {
            if (id.equals(text(reimbursement, field))) {
                sum = (sum == null ? BigDecimal.ZERO : sum).add(ProjectHandler.decimal(text(reimbursement, "amount")));
            }
        }
        if (sum == null) {
            return null;
        }
        JsonObject count = new JsonObject();
        count.addProperty("count", ProjectHandler.plain(sum));
        return count;
    }

    /** "yyyy-MM-dd HH:mm" of a stored time. */
    static String minute(String time) {
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /** Hours from start to end ("2.5"), "" when either is missing. */
    static String hours(JsonObject record) {
        return hours(text(record, "start_at"), text(record, "end_at"));
    }

    static String hours(String start, String end) {
        try {
            LocalDateTime from = LocalDateTime.parse(minute(start), MINUTE);
            LocalDateTime to = LocalDateTime.parse(minute(end), MINUTE);
            double hours = Duration.between(from, to).toMinutes() / 60.0;
            return hours == Math.floor(hours) ? String.valueOf((long) hours) : String.format("%.1f", hours);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
