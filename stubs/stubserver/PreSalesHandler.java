package stubserver;

import static stubserver.Records.array;
import static stubserver.Records.ids;
import static stubserver.Records.indexed;
import static stubserver.Records.named;
import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.users;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Pre-sales endpoints of the stand-in server: pre-sales/get-filter, list, get-new, get-edit,
 * save-new, save-edit, complete (the follow-up work is done), delete and search/pre-sales-by-self
 * (pick one), as OrderHandler serves them. Records of type "pre-sales" keep the form's fields:
 * client, case, service, start and end, the attended contacts, the requirement types with their
 * descriptions, the potential requirements, assessment, follow-up work, the sign-in and sign-out
 * card and the photos. A draft may be incomplete. Models: PreSalseList, GetNew, GetPreSaleaInfo,
 * IdBean.
 */
class PreSalesHandler extends OrderHandler {

    static final String TYPE = "pre-sales";
    /** object_type of a pre-sales order's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "4";

    PreSalesHandler(Store store) {
        super(store, TYPE, "PreSales", "售前工单", "start_at", "end_at");
    }

    /** Follow-up work, engineer, the client's sales rep, and the sort entries. */
    @Override
    JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("PreSales[has_following_work]", "后续工作", options("has_following_work")));
        groups.add(Records.group("PreSales[engineer_id]", "工程师", users(store)));
        groups.add(Records.group("Clients[sales_rep]", "销售代表", users(store)));
        groups.add(Records.group("Filter[name]", "排序", options("sort")));
        return Call.ok(groups, "");
    }

    /** PreSales[engineer_id]: the author. */
    @Override
    boolean kept(Call call, JsonObject record) {
        String engineer = value(call, "PreSales[engineer_id]");
        return engineer.isEmpty() || engineer.equals(text(record, "created_by"));
    }

    /**
     * PreSales[pre_sales_assessment]; contacts PreSales[attendedContacts][i], requirement types
     * PreSales[preSalesProductTypes][type] = description, potential requirements
     * PreSales[potentialRequirements][key] = text.
     */
    @Override
    void fill(Call call, JsonObject record) {
        record.addProperty("pre_sales_assessment", value(call, "PreSales[pre_sales_assessment]"));
        record.add("contacts", indexed(call, "PreSales[attendedContacts]"));
        record.add("requirement_types", keyed(call, "PreSales[preSalesProductTypes]"));
        record.add("potential_requirements", keyed(call, "PreSales[potentialRequirements]"));
    }

    @Override
    String missing(JsonObject record) {
        if (text(record, "client_id").isEmpty() || text(record, "start_at").isEmpty() || text(record, "end_at").isEmpty()
                || array(record, "contacts").size() == 0) {
            return "信息不完整,请填写客户、参与人员、开始时间和结束时间";
        }
        return null;
    }

    /** The record as the app reads it (PreSalesInfo): what OrderHandler does not add. */
    @Override
    void model(Call call, JsonObject record, JsonObject m) {
        String id = text(record, "id");
        m.addProperty("ticket_no", "SQ" + String.format("%05d", number(id)));
        m.addProperty("engineer_id", text(record, "created_by"));
        m.add("engineer", Records.user(store, text(record, "created_by")));
        m.addProperty("pre_sales_assessment", text(record, "pre_sales_assessment"));
        m.add("preSalesProductTypes", described(array(record, "requirement_types"), options("preSalesProductTypes"), id));
        m.add("potentialRequirements", described(array(record, "potential_requirements"), options("potentialRequirements"), id));
        m.add("attendedContacts", contacts(store, ids(record, "contacts")));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        m.add("reimbursementCount", reimbursementCount(store, "pre_sales_id", id));
        m.add("reimbursements", ReimbursementHandler.linking(store, call, "pre_sales_id", id));
    }

    @Override
    JsonArray formOptions() {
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

    // ---- helpers shared with ImplementHandler and WorkLogHandler --------------------------------

    /** Saves a checked order (problem: why it can't be kept, or null): {id} of a new one. */
    static JsonObject saveOrder(Store store, String type, JsonObject record, boolean edit, boolean draft, String problem) {
        if (problem != null) {
            return Call.fail(Call.REFUSED, problem);
        }
        record.addProperty("updated_at", Records.now());
        String id = store.save(type, record);
        return Records.saved(edit, id, edit || !draft ? "保存成功" : "已保存为草稿");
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
