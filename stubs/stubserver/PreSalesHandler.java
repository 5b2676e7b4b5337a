package stubserver;

import static stubserver.Records.hours;
import static stubserver.Records.minute;
import static stubserver.Records.object;
import static stubserver.Records.location;
import static stubserver.Records.users;
import static stubserver.Records.named;
import static stubserver.Records.salesRep;
import static stubserver.Records.matches;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Records.array;
import static stubserver.Records.ids;
import static stubserver.Records.indexed;
import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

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
        groups.add(Records.group("PreSales[has_following_work]", "后续工作", options("has_following_work")));
        groups.add(Records.group("PreSales[engineer_id]", "工程师", users(store)));
        groups.add(Records.group("Clients[sales_rep]", "销售代表", users(store)));
        groups.add(Records.group("Filter[name]", "排序", options("sort")));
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
        for (JsonObject record : store.visible(call, TYPE)) {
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
        return Call.ok(paged(call, ownFinished(store, call, TYPE), "start_at", "DESC"), "");
    }

    private JsonObject paged(Call call, List<JsonObject> records, String sortName, String sortOrder) {
        JsonObject data = call.creatable(Records.sorted(records, sortName, "start_at", sortOrder, record -> model(call, record)));
        data.add("thisUser", Records.user(store, call.user.id()));
        return data;
    }

    /** Field case_id: the form's option lists (requirement types, services, follow-up work). */
    private JsonObject getNew(Call call) {
        return Records.form(newModel(call), formOptions());
    }

    /** Field id: {model, options}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = store.findVisible(call, TYPE, value(call, "id"));
        return record == null ? Call.fail(Call.REFUSED, "售前工单不存在或已删除") : Records.form(model(call, record), formOptions());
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
            record = store.findVisible(call, TYPE, value(call, "PreSales[id]"));
            JsonObject refused = Records.refusal(call, record, "售前工单不存在或已删除", "没有编辑该售前工单的权限");
            if (refused != null) {
                return refused;
            }
        } else {
            record = Records.created(call);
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
        return saveOrder(store, TYPE, record, edit, draft, draft ? times(record) : incomplete(record));
    }

    /** Field id: the author marks the follow-up work of a finished order done. */
    private JsonObject complete(Call call) {
        return complete(store, call, TYPE, "售前工单");
    }

    /** Field id: the author deletes the order (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = store.findVisible(call, TYPE, value(call, "id"));
        JsonObject refused = Records.refusal(call, record, "售前工单不存在或已删除", "没有删除该售前工单的权限");
        if (refused != null) {
            return refused;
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
        m.add("salesRep", Records.user(store, salesRep(store, record)));
        m.addProperty("created_by", text(record, "created_by"));
        m.addProperty("engineer_id", text(record, "created_by"));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.add("engineer", Records.user(store, text(record, "created_by")));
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
        m.add("attachmentRelationships", Records.attachments(array(record, "attachments")));
        m.add("fileRelationships", new JsonArray());
        JsonObject in = object(record, "location_in");
        JsonObject out = object(record, "location_out");
        m.add("locationIn", in);
        m.add("locationOut", out);
        m.addProperty("indistance", text(in, "distance"));
        m.addProperty("outdistance", text(out, "distance"));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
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
        options.add(Records.group("PreSales[preSalesProductTypes]", "需求类型", options("preSalesProductTypes")));
        options.add(Records.group("PreSales[potentialRequirements]", "潜在需求", options("potentialRequirements")));
        options.add(Records.group("PreSales[service_id]", "服务目录", services(store)));
        options.add(Records.group("PreSales[has_following_work]", "后续工作", options("has_following_work")));
        return options;
    }

    private JsonArray options(String list) {
        return store.seed("preSalesOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }

    // ---- helpers shared with ImplementHandler ---------------------------------------------------

    // one-line forwarders to Store and Records, kept while other handlers still call them here

    /** The form of a new order: its case (case_id), no reminders' receivers yet. */
    static JsonObject newModel(Call call) {
        JsonObject model = new JsonObject();
        model.addProperty("case_id", value(call, "case_id"));
        model.add("projectRemindReceivers", new JsonArray());
        return model;
    }

    /** client_id, case_id, keyword: the caller's own orders of the type that are no drafts. */
    static List<JsonObject> ownFinished(Store store, Call call, String type) {
        String client = value(call, "client_id");
        String caseId = value(call, "case_id");
        String keyword = value(call, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.visible(call, type)) {
            if (call.user.id().equals(text(record, "created_by")) && !"1".equals(text(record, "is_draft"))
                    && (client.isEmpty() || client.equals(text(record, "client_id")))
                    && (caseId.isEmpty() || caseId.equals(text(record, "case_id")))
                    && (keyword.isEmpty() || matches(store, record, keyword))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Saves a checked order (problem: why it can't be kept, or null): {id} of a new one. */
    static JsonObject saveOrder(Store store, String type, JsonObject record, boolean edit, boolean draft, String problem) {
        if (problem != null) {
            return Call.fail(Call.REFUSED, problem);
        }
        record.addProperty("updated_at", Records.now());
        String id = store.save(type, record);
        return Records.saved(edit, id, edit || !draft ? "保存成功" : "已保存为草稿");
    }

    /** Field id: the author marks the follow-up work of a finished order (a pre-sales or implement one) done. */
    static JsonObject complete(Store store, Call call, String type, String noun) {
        JsonObject record = store.findVisible(call, type, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, noun + "不存在或已删除");
        }
        if (!call.user.id().equals(text(record, "created_by")) || "1".equals(text(record, "is_draft"))
                || !"1".equals(text(record, "has_following_work"))) {
            return Call.fail(Call.REFUSED, "该" + noun + "没有待完成的后续工作");
        }
        record.addProperty("has_following_work", "0");
        record.addProperty("following_work_done_at", Records.now());
        record.addProperty("updated_at", Records.now());
        store.save(type, record);
        return Call.ok(null, "后续工作已完成");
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
        JsonObject stored = store.find(ServiceHandler.TYPE, id);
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
        for (JsonObject stored : store.live(ServiceHandler.TYPE)) {
            JsonObject service = new JsonObject();
            service.addProperty("key", text(stored, "id"));
            service.addProperty("name", text(stored, "title"));
            services.add(service);
        }
        return services;
    }


    /** The parameters KEY[k] = text as [{key, value}] (empty texts left out). */
    static JsonArray keyed(Call call, String key) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> entry : call.mapped(key).entrySet()) {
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


    /** {count}: the summed amounts of the reimbursements that name the record, null when none. */
    static JsonObject reimbursementCount(Store store, String field, String id) {
        BigDecimal sum = null;
        for (JsonObject reimbursement : store.live("reimbursement")) {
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

}
