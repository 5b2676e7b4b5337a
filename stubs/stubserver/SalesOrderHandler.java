package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Sales order endpoints of the stand-in server: sales-order/get-filter, list, of-client, get-edit
 * and the order's product lines item-list, item-get-edit. Orders (type "sales-order", shared with
 * the service plan of ServiceHandler) keep client_id, project_id, sales_rep, sales_date,
 * expire_date, description and the product lines items [{name, quantity, type, brand, pn, sn}];
 * a line without a serial number (sn) still lacks its device details. Comments are kept by
 * CommentHandler under object type "6". Models: List of OptionsBean, SalesOrderList,
 * GetSalesOrderInfo, ProductList, GetImplementProduct.
 */
class SalesOrderHandler {

    static final String TYPE = ServiceHandler.SALES_ORDER;
    static final String COMMENT_TYPE = "6";

    private final Store store;

    SalesOrderHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("sales-order/get-filter", this::filter);
        server.route("sales-order/list", this::list);
        server.route("sales-order/of-client", this::ofClient);
        server.route("sales-order/get-edit", this::getEdit);
        server.route("sales-order/item-list", this::items);
        server.route("sales-order/item-get-edit", this::item);
    }

    /** The list's filter: the sales rep ("Clients[sales_rep]") and the sort fields (Filter[name]). */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("Clients[sales_rep]", "负责人", Records.users(store)));
        groups.add(Records.group("Filter[name]", "排序", options("orderSort")));
        return Call.ok(groups, "");
    }

    /** SearchForm[keyword] (remark, client, product), Clients[sales_rep], Filter[name], Filter[sort], page. */
    private JsonObject list(Call call) {
        String keyword = value(call, "SearchForm[keyword]");
        String salesRep = value(call, "Clients[sales_rep]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.live(TYPE)) {
            if ((keyword.isEmpty() || matches(order, keyword))
                    && (salesRep.isEmpty() || salesRep.equals(ServiceHandler.salesRep(store, order)))) {
                found.add(order);
            }
        }
        return Call.ok(paged(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]")), "");
    }

    /** Field id: the client's orders, newest sales date first. */
    private JsonObject ofClient(Call call) {
        String clientId = value(call, "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.live(TYPE)) {
            if (clientId.equals(text(order, "client_id"))) {
                found.add(order);
            }
        }
        return Call.ok(paged(call, found, "", ""), "");
    }

    /** Field id: {model} of the order. */
    private JsonObject getEdit(Call call) {
        JsonObject order = store.find(TYPE, value(call, "id"));
        if (order == null) {
            return Call.fail(Call.REFUSED, "销售订单不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", model(call, order));
        return Call.ok(data, "");
    }

    /** Field id (an order), page: its product lines; a line's id is ORDER-N (N counts from 1). */
    private JsonObject items(Call call) {
        String orderId = value(call, "id");
        JsonObject order = store.find(TYPE, orderId);
        if (order == null) {
            return Call.fail(Call.REFUSED, "销售订单不存在或已删除");
        }
        JsonArray rows = new JsonArray();
        JsonArray lines = Records.array(order, "items");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject row = line(lines.get(i).getAsJsonObject());
            row.addProperty("id", orderId + "-" + (i + 1));
            row.addProperty("action", "sales-order");
            rows.add(row);
        }
        return Call.ok(call.page(rows), "");
    }

    /** Field id (ORDER-N): {model} of the product line; lines of an order are read only. */
    private JsonObject item(Call call) {
        String id = value(call, "id");
        int dash = id.lastIndexOf('-');
        JsonObject order = dash < 0 ? null : store.find(TYPE, id.substring(0, dash));
        JsonArray lines = order == null ? new JsonArray() : Records.array(order, "items");
        int n = dash < 0 ? 0 : (int) number(id.substring(dash + 1));
        if (n < 1 || n > lines.size()) {
            return Call.fail(Call.REFUSED, "产品不存在或已删除");
        }
        JsonObject model = line(lines.get(n - 1).getAsJsonObject());
        model.addProperty("can_update", false);
        model.addProperty("can_delete", false);
        JsonObject data = new JsonObject();
        data.add("model", model);
        data.add("options", new JsonArray());
        return Call.ok(data, "");
    }

    /** A product line as ProductList.ListBean / GetImplementProduct.ModelBean read it. */
    private static JsonObject line(JsonObject item) {
        JsonObject row = new JsonObject();
        row.addProperty("name", CaseHandler.name(item));
        row.add("productType", named(text(item, "type")));
        row.add("productBrand", named(text(item, "brand")));
        row.addProperty("pn", text(item, "pn"));
        row.addProperty("sn", text(item, "sn"));
        row.addProperty("equipements", text(item, "quantity"));
        return row;
    }

    private static JsonObject named(String name) {
        return name.isEmpty() ? null : Records.keyName(name, name);
    }

    private boolean matches(JsonObject order, String keyword) {
        if (Records.matches(store, order, keyword)) {
            return true;
        }
        for (JsonElement item : Records.array(order, "items")) {
            if (CaseHandler.name(item.getAsJsonObject()).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Sorted by Filter[name] (sales_date unless sent) in Filter[sort] order (DESC unless ASC). */
    private JsonObject paged(Call call, List<JsonObject> orders, String sortName, String sortOrder) {
        return call.page(Records.sorted(orders, sortName, "sales_date", sortOrder, order -> model(call, order)));
    }

    /** The order as SalesOrderInfo reads it. */
    private JsonObject model(Call call, JsonObject order) {
        String id = text(order, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("client_id", text(order, "client_id"));
        JsonObject client = store.find(ClientHandler.TYPE, text(order, "client_id"));
        if (client != null) {
            JsonObject ref = Records.named(store, ClientHandler.TYPE, text(order, "client_id"));
            ref.addProperty("sales_rep", text(client, "sales_rep"));
            m.add("client", ref);
        }
        JsonObject project = store.find(ProjectHandler.TYPE, text(order, "project_id"));
        if (project != null) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", text(project, "id"));
            ref.addProperty("key", (int) number(text(project, "id")));
            ref.addProperty("project_title", text(project, "project_title"));
            m.add("project", ref);
        }
        m.add("salesRep", Records.user(store, ServiceHandler.salesRep(store, order)));
        m.addProperty("sales_date", text(order, "sales_date"));
        m.addProperty("expire_date", text(order, "expire_date"));
        m.addProperty("description", text(order, "description"));
        int incomplete = 0;
        JsonArray products = new JsonArray();
        for (JsonElement element : Records.array(order, "items")) {
            JsonObject item = element.getAsJsonObject();
            incomplete += text(item, "sn").isEmpty() ? 1 : 0;
            JsonObject product = new JsonObject();
            product.addProperty("name", CaseHandler.name(item));
            product.addProperty("count", text(item, "quantity"));
            products.add(product);
        }
        m.add("productArr", products);
        if (incomplete > 0) {
            JsonObject lines = new JsonObject();
            lines.addProperty("count", String.valueOf(incomplete));
            lines.addProperty("sales_order_id", id);
            m.add("incompleteSalesOrderItems", lines);
        }
        m.addProperty("created_by", text(order, "created_by"));
        m.addProperty("created_at", text(order, "created_at"));
        m.addProperty("updated_at", text(order, "updated_at"));
        m.add("createdBy", Records.user(store, text(order, "created_by")));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        return m;
    }

    private JsonArray options(String list) {
        return store.seed("salesOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }
}
