package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Sales contract endpoints of the stand-in server: sales-contract/get-filter, list, of-client,
 * get-edit and save-payment (the payments collected on a contract). Contracts (type
 * "sales-contract", shared with the service plan of ServiceHandler) keep serial_no, client_id,
 * project_id, contract_type ("1" product sale, "2" maintenance service), amount, signed_at,
 * expire_date, sales_rep, description, sla, remind_ahead (days before expiry), the payment plan
 * plan [{date, amount}], the scans contract_scans, receipt_scans, verify_scans (ids of stored files), the
 * invoiced amount, the people reminded (remind_receivers, user ids), the inspection dates, and
 * the collected payments payments [{id, amount, collected_date}]. Comments are kept by
 * CommentHandler under object type "7". Models: List of OptionsBean, SalesContractList,
 * GetSalesContractInfo, String.
 */
class SalesContractHandler {

    static final String TYPE = ServiceHandler.SALES_CONTRACT;
    static final String COMMENT_TYPE = "7";
    private static final Pattern PAYMENT = Pattern.compile("salesContractPayments\\[(new\\]\\[)?([^\\]]+)\\]\\[(amount|collected_date)\\]");

    private final Store store;

    SalesContractHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("sales-contract/get-filter", this::filter);
        server.route("sales-contract/list", this::list);
        server.route("sales-contract/of-client", this::ofClient);
        server.route("sales-contract/get-edit", this::getEdit);
        server.route("sales-contract/save-payment", this::savePayment);
    }

    /** Contract type, contract scan, receipt scan, sales rep (handler), then the sort fields. */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("SalesContractSearch[contract_type]", "合同类型", options("contractTypes")));
        groups.add(Records.group("SalesContractSearch[contract_scan]", "合同扫描件", options("scanStates")));
        groups.add(Records.group("SalesContractSearch[receipt_scan]", "签收单", options("scanStates")));
        groups.add(Records.group("SalesContractSearch[handler]", "负责人", Records.users(store)));
        groups.add(Records.group("Filter[name]", "排序", options("contractSort")));
        return Call.ok(groups, "");
    }

    /**
     * SalesContractSearch[keyword] (serial number, remark, client), [contract_type], [contract_scan]
     * and [receipt_scan] ("1" uploaded, "0" not), [handler] (sales rep), Filter[name], Filter[sort], page.
     */
    private JsonObject list(Call call) {
        String keyword = value(call, "SalesContractSearch[keyword]");
        String type = value(call, "SalesContractSearch[contract_type]");
        String contractScan = value(call, "SalesContractSearch[contract_scan]");
        String receiptScan = value(call, "SalesContractSearch[receipt_scan]");
        String handler = value(call, "SalesContractSearch[handler]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contract : store.live(TYPE)) {
            if ((keyword.isEmpty() || text(contract, "serial_no").contains(keyword) || Records.matches(store, contract, keyword))
                    && (type.isEmpty() || type.equals(text(contract, "contract_type")))
                    && (contractScan.isEmpty() || contractScan.equals(uploaded(contract, "contract_scans")))
                    && (receiptScan.isEmpty() || receiptScan.equals(uploaded(contract, "receipt_scans")))
                    && (handler.isEmpty() || handler.equals(ServiceHandler.salesRep(store, contract)))) {
                found.add(contract);
            }
        }
        return Call.ok(paged(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]")), "");
    }

    /** Field id: the client's contracts, newest signing first. */
    private JsonObject ofClient(Call call) {
        String clientId = value(call, "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contract : store.live(TYPE)) {
            if (clientId.equals(text(contract, "client_id"))) {
                found.add(contract);
            }
        }
        return Call.ok(paged(call, found, "", ""), "");
    }

    /** Field id: {model} with the contract's page fields (GetSalesContractInfo.ModelBean). */
    private JsonObject getEdit(Call call) {
        JsonObject contract = store.find(TYPE, value(call, "id"));
        if (contract == null) {
            return Call.fail(Call.REFUSED, "销售合同不存在或已删除");
        }
        JsonObject m = model(call, contract);
        JsonArray payments = new JsonArray();
        for (JsonElement element : Records.array(contract, "payments")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("value", text(payment, "amount"));
            row.addProperty("collected_date", text(payment, "collected_date"));
            payments.add(row);
        }
        m.add("salesContractPayments", payments);
        m.addProperty("collected", ProjectHandler.plain(collected(contract)));
        m.addProperty("invoiced", text(contract, "invoiced").isEmpty() ? "0" : text(contract, "invoiced"));
        JsonArray plan = new JsonArray();
        for (JsonElement element : Records.array(contract, "plan")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(contract, "id"));
            row.addProperty("contract_id", text(contract, "id"));
            row.addProperty("name", text(element.getAsJsonObject(), "date"));
            row.addProperty("value", text(element.getAsJsonObject(), "amount"));
            plan.add(row);
        }
        m.add("salesContractPaymentCollectionRemindDates", plan);
        JsonArray receivers = new JsonArray();
        for (String userId : Records.ids(contract, "remind_receivers")) {
            JsonObject receiver = new JsonObject();
            receiver.addProperty("user_id", userId);
            receiver.add("user", Records.user(store, userId));
            receivers.add(receiver);
        }
        m.add("salesContractRemindReceivers", receivers);
        m.add("serviceContractRemindReceivers", "2".equals(text(contract, "contract_type")) ? receivers.deepCopy() : new JsonArray());
        JsonArray inspections = new JsonArray();
        for (String date : Records.ids(contract, "inspection_dates")) {
            JsonObject row = new JsonObject();
            row.addProperty("name", date);
            inspections.add(row);
        }
        m.add("serviceContractRemindDates", inspections);
        m.addProperty("expire_remind_ahead_display", text(m, "remind_date"));
        JsonObject data = new JsonObject();
        data.add("model", m);
        return Call.ok(data, "");
    }

    /**
     * Field id and the payments as salesContractPayments[ID][amount|collected_date] (kept ones) and
     * salesContractPayments[new][N][amount|collected_date] (new ones); kept payments not sent are
     * removed ("salesContractPayments" empty: all). Each needs a positive amount and a date; the
     * payments together may not exceed the contract's amount.
     */
    private JsonObject savePayment(Call call) {
        JsonObject contract = store.find(TYPE, value(call, "id"));
        if (contract == null) {
            return Call.fail(Call.REFUSED, "销售合同不存在或已删除");
        }
        Map<String, JsonObject> sent = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : CaseHandler.params(call).entrySet()) {
            Matcher m = PAYMENT.matcher(param.getKey());
            if (m.matches()) {
                String key = (m.group(1) != null ? "new-" : "") + m.group(2);
                sent.computeIfAbsent(key, k -> new JsonObject()).addProperty(m.group(3), param.getValue().trim());
            }
        }
        List<String> kept = new ArrayList<>();
        long next = 1;
        for (JsonElement element : Records.array(contract, "payments")) {
            kept.add(text(element.getAsJsonObject(), "id"));
            next = Math.max(next, number(text(element.getAsJsonObject(), "id")) + 1);
        }
        JsonArray payments = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonObject> entry : sent.entrySet()) {
            JsonObject payment = entry.getValue();
            if (!entry.getKey().startsWith("new-") && !kept.contains(entry.getKey())) {
                return Call.fail(Call.REFUSED, "回款记录不存在或已删除");
            }
            BigDecimal amount = ProjectHandler.decimal(text(payment, "amount"));
            if (amount.signum() <= 0 || !date(text(payment, "collected_date"))) {
                return Call.fail(Call.REFUSED, "请填写回款日期和大于0的回款金额");
            }
            total = total.add(amount);
            payment.addProperty("id", entry.getKey().startsWith("new-") ? String.valueOf(next++) : entry.getKey());
            payment.addProperty("amount", ProjectHandler.plain(amount));
            payments.add(payment);
        }
        if (total.compareTo(ProjectHandler.decimal(text(contract, "amount"))) > 0) {
            return Call.fail(Call.REFUSED, "回款金额合计不能大于合同金额");
        }
        contract.add("payments", payments);
        contract.addProperty("updated_at", Records.now());
        store.save(TYPE, contract);
        return Call.ok(new JsonPrimitive(text(contract, "id")), "保存成功");
    }

    private static boolean date(String text) {
        try {
            LocalDate.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** The sum of the payments collected. */
    private static BigDecimal collected(JsonObject contract) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement payment : Records.array(contract, "payments")) {
            sum = sum.add(ProjectHandler.decimal(text(payment.getAsJsonObject(), "amount")));
        }
        return sum;
    }

    /** "1" when the scans of the kind are uploaded, else "0". */
    private static String uploaded(JsonObject contract, String scans) {
        return Records.array(contract, scans).size() > 0 ? "1" : "0";
    }

    /** Sorted by Filter[name] (signed_at unless sent; amount as a number) in Filter[sort] order (DESC unless ASC). */
    private JsonObject paged(Call call, List<JsonObject> contracts, String sortName, String sortOrder) {
        String sort = sortName.isEmpty() ? "signed_at" : sortName;
        Comparator<JsonObject> order = "amount".equals(sort)
                ? Comparator.comparing((JsonObject r) -> ProjectHandler.decimal(text(r, "amount")))
                : Comparator.comparing((JsonObject r) -> text(r, sort));
        return call.page(Records.sorted(contracts, order, sortName, sortOrder, contract -> model(call, contract)));
    }

    /** The contract as SalesContractList.ListBean reads it (the page's model adds to it). */
    private JsonObject model(Call call, JsonObject contract) {
        String id = text(contract, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("serial_no", text(contract, "serial_no"));
        m.addProperty("amount", text(contract, "amount"));
        m.addProperty("contract_type", (int) number(text(contract, "contract_type")));
        m.add("contractType", option("contractTypes", text(contract, "contract_type")));
        m.addProperty("client_id", text(contract, "client_id"));
        m.add("client", Records.named(store, ClientHandler.TYPE, text(contract, "client_id")));
        JsonObject project = store.find(ProjectHandler.TYPE, text(contract, "project_id"));
        if (project != null) {
            m.add("project", Records.keyName(text(project, "id"), text(project, "project_title")));
        }
        m.add("salesRep", Records.user(store, ServiceHandler.salesRep(store, contract)));
        m.addProperty("signed_at", text(contract, "signed_at"));
        m.addProperty("expire_date", text(contract, "expire_date"));
        m.addProperty("sla", text(contract, "sla"));
        m.addProperty("remind_date", text(contract, "remind_ahead").isEmpty() ? "" : "提前" + text(contract, "remind_ahead") + "天");
        m.addProperty("description", text(contract, "description"));
        m.add("contractScans", scans(contract, "contract_scans"));
        m.add("receiptScans", scans(contract, "receipt_scans"));
        m.add("verifyScans", scans(contract, "verify_scans"));
        m.add("salesContractPayments", Records.array(contract, "payments").deepCopy());
        JsonArray reminds = new JsonArray();
        for (JsonElement element : Records.array(contract, "plan")) {
            reminds.add(element.deepCopy());
        }
        m.add("contractPaymentRemindDates", reminds);
        m.addProperty("created_by", text(contract, "created_by"));
        m.addProperty("created_at", text(contract, "created_at"));
        m.addProperty("updated_at", text(contract, "updated_at"));
        m.add("createdBy", Records.user(store, text(contract, "created_by")));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        return m;
    }

    /** The stored files of the kind as {attachment_id, attachment}; ids of files gone are left out. */
    private JsonArray scans(JsonObject contract, String kind) {
        JsonArray scans = new JsonArray();
        for (JsonElement id : Records.array(contract, kind)) {
            JsonObject relation = FileHandler.relationship(store, id.getAsString());
            if (relation != null) {
                scans.add(relation);
            }
        }
        return scans;
    }

    private JsonObject option(String list, String key) {
        for (JsonElement option : options(list)) {
            if (key.equals(text(option.getAsJsonObject(), "key"))) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray options(String list) {
        return store.seed("salesOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }
}
