package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Records.ids;
import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Service catalogue and service plan endpoints of the stand-in server: service/get-filter, list,
 * get-new, get-edit, save-new, save-edit, delete; analysis/get-filter-service-plan and the plan's
 * three lists analysis/get-product-sales (product sales contracts signed in the period),
 * analysis/get-maintenance-service (maintenance contracts that run out in the period) and
 * analysis/get-sales-order (sales orders of the period), computed from the sales contracts and
 * sales orders the sales module stores (types "sales-contract", "sales-order"; contract_type 1 is
 * a product sale, 2 a maintenance service). Records of type "service" keep a catalogue entry:
 * serial number, title (also as "name"), brand, type, the points of a working hour, an hour out
 * of office time and a holiday hour, and the content lines. Models: ServiceList,
 * GetServiceEditInfo, GetNew, IdBean, List of OptionsBean, SalesContractList, SalesOrderList.
 */
class ServiceHandler {

    static final String TYPE = "service";
    static final String SALES_CONTRACT = "sales-contract";
    static final String SALES_ORDER = "sales-order";

    private final Store store;

    ServiceHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("service/get-filter", this::filter);
        server.route("service/list", this::list);
        server.route("service/get-new", this::getNew);
        server.route("service/get-edit", this::getEdit);
        server.route("service/save-new", call -> save(call, false));
        server.route("service/save-edit", call -> save(call, true));
        server.route("service/delete", this::delete);
        server.route("analysis/get-filter-service-plan", this::planFilter);
        server.route("analysis/get-product-sales", call -> contracts(call, "1", "signed_at"));
        server.route("analysis/get-maintenance-service", call -> contracts(call, "2", "expire_date"));
        server.route("analysis/get-sales-order", this::salesOrders);
    }

    // ---- catalogue -----------------------------------------------------------------------------

    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("ServiceSearch[brand_id]", "品牌", options("brands")));
        groups.add(Records.group("ServiceSearch[type_id]", "类型", options("types")));
        groups.add(Records.group("Filter[name]", "排序", options("sort")));
        return Call.ok(groups, "");
    }

    /** ServiceSearch[brand_id|type_id|keyword], Filter[name], Filter[sort], page. */
    private JsonObject list(Call call) {
        String brand = value(call, "ServiceSearch[brand_id]");
        String type = value(call, "ServiceSearch[type_id]");
        String keyword = value(call, "ServiceSearch[keyword]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if ((!brand.isEmpty() && !brand.equals(text(record, "brand_id")))
                    || (!type.isEmpty() && !type.equals(text(record, "type_id")))
                    || (!keyword.isEmpty() && !text(record, "title").contains(keyword) && !text(record, "serial_no").contains(keyword)
                    && ids(record, "description").stream().noneMatch(line -> line.contains(keyword)))) {
                continue;
            }
            found.add(record);
        }
        String sort = value(call, "Filter[name]").isEmpty() ? "serial_no" : value(call, "Filter[name]");
        Comparator<JsonObject> order = "points".equals(sort)
                ? Comparator.comparing((JsonObject r) -> ProjectHandler.decimal(text(r, "points")))
                : Comparator.comparing((JsonObject r) -> text(r, sort));
        order = order.thenComparing(r -> number(text(r, "id")));
        found.sort("DESC".equalsIgnoreCase(value(call, "Filter[sort]")) ? order.reversed() : order);
        return Call.ok(call.creatable(Records.rows(found, record -> model(call, record))), "");
    }

    private JsonObject getNew(Call call) {
        return Records.form(new JsonObject(), formOptions());
    }

    private JsonObject getEdit(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "服务目录不存在或已删除");
        }
        return Records.form(model(call, record), formOptions());
    }

    /**
     * Services[id] (edit), Services[serial_no|title|brand_id|type_id|points|points_off_time|
     * points_holiday], content lines Services[description][i]. The serial number is unique.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = store.find(TYPE, value(call, "Services[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "服务目录不存在或已删除");
            }
        } else {
            record = Records.created(call);
        }
        String serial = value(call, "Services[serial_no]").trim();
        String title = value(call, "Services[title]").trim();
        JsonArray description = new JsonArray();
        for (Map.Entry<String, String> line : call.mapped("Services[description]").entrySet()) {
            description.add(line.getValue());
        }
        String[] points = {value(call, "Services[points]"), value(call, "Services[points_off_time]"), value(call, "Services[points_holiday]")};
        if (serial.isEmpty() || title.isEmpty() || description.size() == 0 || points[0].isEmpty() || points[1].isEmpty() || points[2].isEmpty()) {
            return Call.fail(Call.REFUSED, "信息不完善不能保存");
        }
        for (String point : points) {
            if (ProjectHandler.decimal(point).signum() < 0 || (ProjectHandler.decimal(point).signum() == 0 && !point.trim().matches("0+(\\.0*)?"))) {
                return Call.fail(Call.REFUSED, "点数须为不小于0的数字");
            }
        }
        for (JsonObject other : store.live(TYPE)) {
            if (serial.equals(text(other, "serial_no")) && !text(other, "id").equals(text(record, "id"))) {
                return Call.fail(Call.REFUSED, "编号已存在");
            }
        }
        record.addProperty("serial_no", serial);
        record.addProperty("title", title);
        record.addProperty("name", title);
        if (!edit || call.param("Services[brand_id]") != null) {
            record.addProperty("brand_id", value(call, "Services[brand_id]"));
        }
        if (!edit || call.param("Services[type_id]") != null) {
            record.addProperty("type_id", value(call, "Services[type_id]"));
        }
        record.addProperty("points", points[0].trim());
        record.addProperty("points_off_time", points[1].trim());
        record.addProperty("points_holiday", points[2].trim());
        record.add("description", description);
        record.addProperty("updated_at", Records.now());
        return Records.saved(edit, store.save(TYPE, record), "保存成功");
    }

    /** Field id: a service no case or order uses any more is deleted (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "服务目录不存在或已删除");
        }
        if (uses(text(record, "id")) > 0) {
            return Call.fail(Call.REFUSED, "该服务目录已被使用，不能删除");
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        return Call.ok(null, "删除成功");
    }

    /** The pre-sales orders, implementations and cases that name the service. */
    private int uses(String id) {
        int count = 0;
        for (String type : new String[]{PreSalesHandler.TYPE, ImplementHandler.TYPE}) {
            for (JsonObject record : store.live(type)) {
                count += id.equals(text(record, "service_id")) ? 1 : 0;
            }
        }
        for (JsonObject record : store.live(CaseHandler.TYPE)) {
            for (JsonElement row : Records.array(record, "services")) {
                count += row.isJsonObject() && id.equals(text(row.getAsJsonObject(), "service_id")) ? 1 : 0;
            }
        }
        return count;
    }

    /** The record as the app reads it (ServiceInfo). */
    private JsonObject model(Call call, JsonObject record) {
        JsonObject m = new JsonObject();
        m.addProperty("id", text(record, "id"));
        m.addProperty("serial_no", text(record, "serial_no"));
        m.addProperty("title", text(record, "title"));
        m.add("brand", option("brands", text(record, "brand_id")));
        m.add("type", option("types", text(record, "type_id")));
        m.addProperty("points", text(record, "points"));
        m.addProperty("points_off_time", text(record, "points_off_time"));
        m.addProperty("points_holiday", text(record, "points_holiday"));
        m.add("description", Records.array(record, "description").deepCopy());
        // The quantity a case holds of the service (the case and callback forms start from it): none in the catalogue.
        m.addProperty("count", 0);
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.addProperty("can_update", true);
        m.addProperty("can_delete", uses(text(record, "id")) == 0);
        return m;
    }

    private JsonArray formOptions() {
        JsonArray options = new JsonArray();
        options.add(Records.group("Services[brand_id]", "品牌", options("brands")));
        options.add(Records.group("Services[type_id]", "类型", options("types")));
        return options;
    }

    private JsonArray options(String list) {
        return store.seed("serviceOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }

    private JsonObject option(String list, String key) {
        return Records.option(options(list), key);
    }

    // ---- service plan --------------------------------------------------------------------------

    /** The plan's filter: period and sales rep ("全部" first in each). */
    private JsonObject planFilter(Call call) {
        JsonArray periods = new JsonArray();
        periods.add(all());
        periods.addAll(store.seed("servicePlanOptions").getAsJsonObject().getAsJsonArray("period").deepCopy());
        JsonArray sales = new JsonArray();
        sales.add(all());
        sales.addAll(Records.users(store));
        JsonArray groups = new JsonArray();
        groups.add(Records.group("period", "时间", periods));
        groups.add(Records.group("sales", "销售代表", sales));
        return Call.ok(groups, "");
    }

    private static JsonObject all() {
        JsonObject all = new JsonObject();
        all.addProperty("key", "null");
        all.addProperty("name", "全部");
        return all;
    }

    /** Fields sales, period, page: the contracts of the kind whose DATE falls in the period. */
    private JsonObject contracts(Call call, String kind, String dateField) {
        String sales = value(call, "sales");
        LocalDate[] range = ProjectHandler.range(value(call, "period"), "", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contract : store.live(SALES_CONTRACT)) {
            if (kind.equals(text(contract, "contract_type"))
                    && (sales.isEmpty() || sales.equals(salesRep(store, contract)))
                    && (range == null || ProjectHandler.within(text(contract, dateField), range))) {
                found.add(contract);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> text(c, dateField)).thenComparing(c -> number(text(c, "id"))));
        JsonArray rows = new JsonArray();
        for (JsonObject contract : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(contract, "id"));
            row.addProperty("serial_no", text(contract, "serial_no"));
            row.addProperty("amount", text(contract, "amount"));
            row.addProperty("signed_at", text(contract, "signed_at"));
            row.addProperty("expire_date", text(contract, "expire_date"));
            row.addProperty("contract_type", (int) number(kind));
            row.addProperty("client_id", text(contract, "client_id"));
            row.add("client", Records.named(store, "client", text(contract, "client_id")));
            row.add("project", projectRef(text(contract, "project_id")));
            row.addProperty("created_by", text(contract, "created_by"));
            row.addProperty("created_at", text(contract, "created_at"));
            row.add("createdBy", Records.user(store, text(contract, "created_by")));
            row.add("salesRep", Records.user(store, salesRep(store, contract)));
            row.addProperty("description", text(contract, "description"));
            rows.add(row);
        }
        return Call.ok(call.page(rows), "");
    }

    /** Fields sales, period, page: the sales orders whose sales date falls in the period. */
    private JsonObject salesOrders(Call call) {
        String sales = value(call, "sales");
        LocalDate[] range = ProjectHandler.range(value(call, "period"), "", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.live(SALES_ORDER)) {
            if ((sales.isEmpty() || sales.equals(salesRep(store, order)))
                    && (range == null || ProjectHandler.within(text(order, "sales_date"), range))) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "sales_date")).thenComparing(o -> number(text(o, "id"))));
        JsonArray rows = new JsonArray();
        for (JsonObject order : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(order, "id"));
            row.addProperty("sales_date", text(order, "sales_date"));
            row.addProperty("expire_date", text(order, "expire_date"));
            row.addProperty("description", text(order, "description"));
            row.addProperty("client_id", text(order, "client_id"));
            row.add("client", Records.named(store, "client", text(order, "client_id")));
            JsonObject project = store.find(ProjectHandler.TYPE, text(order, "project_id"));
            if (project != null) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", text(project, "id"));
                ref.addProperty("key", (int) number(text(project, "id")));
                ref.addProperty("project_title", text(project, "project_title"));
                row.add("project", ref);
            }
            row.addProperty("created_by", text(order, "created_by"));
            row.addProperty("created_at", text(order, "created_at"));
            row.add("createdBy", Records.user(store, text(order, "created_by")));
            JsonArray products = new JsonArray();
            for (JsonElement element : Records.array(order, "items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = new JsonObject();
                product.addProperty("name", CaseHandler.name(item));
                product.addProperty("count", text(item, "quantity").isEmpty() ? text(item, "count") : text(item, "quantity"));
                products.add(product);
            }
            row.add("productArr", products);
            rows.add(row);
        }
        return Call.ok(call.page(rows), "");
    }

    /** The sales rep of a contract or order: its own, else its client's, else its author. */
    static String salesRep(Store store, JsonObject record) {
        if (!text(record, "sales_rep").isEmpty()) {
            return text(record, "sales_rep");
        }
        String rep = Records.salesRep(store, record);
        return rep.isEmpty() ? text(record, "created_by") : rep;
    }

    /** ApproveInfo.ProjectBean {id, name} of a stored project, or null. */
    private JsonObject projectRef(String id) {
        JsonObject project = store.find(ProjectHandler.TYPE, id);
        if (project == null) {
            return null;
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        ref.addProperty("name", text(project, "project_title"));
        return ref;
    }
}
