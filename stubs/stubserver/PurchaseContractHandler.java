package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Purchase contract endpoints of the stand-in server: purchase-contract/get-filter, list,
 * of-client, of-supplier and get-edit (the app only reads purchase contracts), and
 * search/purchase-contract-by-supplier-id (the approval form's contract choice). Contracts (type
 * "purchase-contract") keep serial_no, supplier_id, contract_type (a key of
 * purchaseContractTypes), amount, paid, invoiced, signed_at, handler and sales_rep (user ids),
 * description, the scans contract_scans (ids of stored files), the clients and projects they serve
 * clients [{client_id, project_id}], is_verify (awaiting approval) and is_chargeback. Comments are
 * kept by CommentHandler under object type "13". Models: List of OptionsBean, PurchaseContractList,
 * GetPurchaseContractEditInfo.
 */
class PurchaseContractHandler {

    static final String TYPE = "purchase-contract";
    static final String COMMENT_TYPE = "13";

    private final Store store;

    PurchaseContractHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("purchase-contract/get-filter", this::filter);
        server.route("purchase-contract/list", this::list);
        server.route("purchase-contract/of-client", call -> listOf(call, r -> clientIds(r).contains(value(call, "id"))));
        server.route("purchase-contract/of-supplier", call -> listOf(call, r -> value(call, "id").equals(text(r, "supplier_id"))));
        server.route("purchase-contract/get-edit", this::getEdit);
        server.route("search/purchase-contract-by-supplier-id", this::ofSupplier);
    }

    /** Field supplier_id: [{id, key, name (the serial number)}] of the supplier's contracts. */
    private JsonObject ofSupplier(Call call) {
        JsonArray found = new JsonArray();
        for (JsonObject record : store.live(TYPE)) {
            if (value(call, "supplier_id").equals(text(record, "supplier_id"))) {
                found.add(Records.keyName(text(record, "id"), text(record, "serial_no")));
            }
        }
        return Call.ok(found, "");
    }

    private JsonArray types() {
        return store.seed("purchaseContractTypes").getAsJsonArray();
    }

    /** Contract type, handler, sales rep, then the sort fields. */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("PurchaseContractSearch[contract_type]", "合同类型", types()));
        groups.add(Records.group("PurchaseContractSearch[handler]", "采购负责人", Records.users(store)));
        groups.add(Records.group("PurchaseContractSearch[sales_rep]", "销售负责人", Records.users(store)));
        JsonArray sorts = new JsonArray();
        sorts.add(Records.keyName("updated_at", "更新时间"));
        sorts.add(Records.keyName("created_at", "创建时间"));
        sorts.add(Records.keyName("signed_at", "签订日期"));
        groups.add(Records.group("Filter[name]", "排序", sorts));
        return Call.ok(groups, "");
    }

    /**
     * Fields PurchaseContractSearch[keyword] (in the serial number, the supplier's name or the
     * description), [contract_type], [handler], [sales_rep], Filter[name] / Filter[sort], page:
     * the contracts, last updated first unless sorted.
     */
    private JsonObject list(Call call) {
        String keyword = value(call, "PurchaseContractSearch[keyword]").trim();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (!keyword.isEmpty() && !(text(record, "serial_no").contains(keyword) || text(record, "description").contains(keyword)
                    || Records.nameOf(store, SupplierHandler.TYPE, text(record, "supplier_id")).contains(keyword))) {
                continue;
            }
            if (!same(call, "contract_type", record) || !same(call, "handler", record) || !same(call, "sales_rep", record)) {
                continue;
            }
            kept.add(record);
        }
        return Call.ok(call.page(Records.sorted(kept, value(call, "Filter[name]"), "updated_at", value(call, "Filter[sort]"),
                record -> row(call, record))), "");
    }

    private static boolean same(Call call, String field, JsonObject record) {
        String sent = value(call, "PurchaseContractSearch[" + field + "]");
        return sent.isEmpty() || sent.equals(text(record, field));
    }

    /** Fields id, page: the contracts of one client or supplier, newest signed first. */
    private JsonObject listOf(Call call, Predicate<JsonObject> of) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (of.test(record)) {
                kept.add(record);
            }
        }
        return Call.ok(call.page(Records.sorted(kept, Comparator.comparing((JsonObject r) -> text(r, "signed_at")), "", "DESC",
                record -> row(call, record))), "");
    }

    private static List<String> clientIds(JsonObject record) {
        List<String> ids = new ArrayList<>();
        for (JsonElement rel : Records.array(record, "clients")) {
            ids.add(text(rel.getAsJsonObject(), "client_id"));
        }
        return ids;
    }

    /** {id, key, name} with number ids, as the list's beans read them; null when none. */
    private JsonObject ref(String type, String id) {
        return Records.keyName(store, type, id);
    }

    /** The contract's clients and projects (PurchaseClientProjectBean). */
    private JsonArray clientRels(JsonObject record) {
        JsonArray rels = new JsonArray();
        int n = 0;
        for (JsonElement element : Records.array(record, "clients")) {
            JsonObject rel = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", String.valueOf(++n));
            bean.addProperty("contract_id", text(record, "id"));
            bean.addProperty("client_id", text(rel, "client_id"));
            bean.addProperty("project_id", text(rel, "project_id"));
            bean.add("client", ref("client", text(rel, "client_id")));
            bean.add("project", ref("project", text(rel, "project_id")));
            rels.add(bean);
        }
        return rels;
    }

    private String typeName(JsonObject record) {
        JsonObject type = Records.option(types(), text(record, "contract_type"));
        return type == null ? "" : text(type, "name");
    }

    /** PurchaseContractList.ListBean of a stored contract. */
    private JsonObject row(Call call, JsonObject record) {
        JsonObject m = common(call, record);
        m.addProperty("handler", number(text(record, "handler")));
        JsonObject handler = Records.keyName(text(record, "handler"), Records.text(AddressBookHandler.person(store, text(record, "handler")), "name"));
        handler.addProperty("id", number(text(record, "handler")));
        handler.addProperty("key", number(text(record, "handler")));
        m.add("handlerPerson", text(record, "handler").isEmpty() ? null : handler);
        m.add("salesRep", text(record, "sales_rep").isEmpty() ? null
                : Records.keyName(text(record, "sales_rep"), Records.text(AddressBookHandler.person(store, text(record, "sales_rep")), "name")));
        m.addProperty("created_by", number(text(record, "created_by")));
        m.addProperty("contract_type", number(text(record, "contract_type")));
        m.addProperty("contract_scan", Records.array(record, "contract_scans").size() > 0 ? 1 : 0);
        m.addProperty("supplier_id", text(record, "supplier_id"));
        JsonArray scans = new JsonArray();
        int n = 0;
        for (JsonElement file : Records.array(record, "contract_scans")) {
            JsonObject relation = FileHandler.relationship(store, file.getAsString());
            if (relation == null) {
                continue;
            }
            JsonObject attachment = relation.getAsJsonObject("attachment");
            JsonObject scan = new JsonObject();
            scan.addProperty("id", ++n);
            scan.addProperty("key", n);
            scan.addProperty("name", text(attachment, "orig_name"));
            scan.addProperty("extension", text(attachment, "extension"));
            scan.addProperty("path", text(attachment, "path"));
            scans.add(scan);
        }
        m.add("contractScans", scans);
        return m;
    }

    /** The fields the list and the page share. */
    private JsonObject common(Call call, JsonObject record) {
        JsonObject m = new JsonObject();
        String id = text(record, "id");
        m.addProperty("id", id);
        m.addProperty("serial_no", text(record, "serial_no"));
        m.addProperty("amount", text(record, "amount"));
        m.addProperty("description", text(record, "description"));
        m.addProperty("signed_at", text(record, "signed_at"));
        m.addProperty("contract_type_display", typeName(record));
        m.addProperty("is_verify", "1".equals(text(record, "is_verify")));
        m.addProperty("is_chargeback", "1".equals(text(record, "is_chargeback")));
        m.add("supplier", ref(SupplierHandler.TYPE, text(record, "supplier_id")));
        m.add("purchaseClientRels", clientRels(record));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        return m;
    }

    /** Field id: {model: GetPurchaseContractEditInfo.ModelBean}, with what is unpaid and uninvoiced. */
    private JsonObject getEdit(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "采购合同不存在或已删除");
        }
        JsonObject m = common(call, record);
        m.add("handlerPerson", Records.user(store, text(record, "handler")));
        BigDecimal amount = decimal(text(record, "amount"));
        m.addProperty("invoiced", text(record, "invoiced"));
        m.addProperty("un_collected", amount.subtract(decimal(text(record, "paid"))).toPlainString());
        m.addProperty("un_invoiced", amount.subtract(decimal(text(record, "invoiced"))).toPlainString());
        JsonArray scans = new JsonArray();
        for (JsonElement id : Records.array(record, "contract_scans")) {
            JsonObject relation = FileHandler.relationship(store, id.getAsString());
            if (relation != null) {
                JsonObject scan = new JsonObject();
                scan.add("attachment", relation.get("attachment"));
                scans.add(scan);
            }
        }
        m.add("contractScans", scans);
        m.add("purchaseContractPaymentCollectionRemindDates", new JsonArray());
        return Call.ok(Records.withOptions(m, null), "");
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
