package stubserver;

import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Approvals (approve/*, models ApproveList, ApproveInfo, GetApproveEditInfo, VerifyUser): the
 * request workflow of PunchRequestHandler (tabs, approvers in turn, copies, attachments, comments
 * of object_type 37) with the approval form Approves[title, description, form_type, amount,
 * borrow_amount, borrow_collect_day, client_id, project_id, supplier_id, purchase_contract_id,
 * status]. Status: 0 draft (Approves[status]=0), 1 under approval, 2 approved, 4 refused. A loan
 * (type 2100000001) once approved waits to be paid back: borrow_collect_status 0, -1 when overdue,
 * 1 when approve/borrow recorded it. Types are the seed's approveTypes.
 */
class ApproveHandler extends DraftRequestHandler {

    /** The payment type (an amount) and the loan type (an amount and a pay-back day). */
    static final String PAYMENT = "2100000000";
    static final String LOAN = "2100000001";

    ApproveHandler(Store store) {
        super(store, "approve", "Approves", "ApproveSearch", "approve", "form_type", "37", "approve", "审批");
    }

    @Override
    void register(StubServer server) {
        super.register(server);
        server.route(path + "/borrow", this::borrow);
        server.route(path + "/get-verify-users", this::verifyUsers);
    }

    @Override
    JsonArray typeOptions() {
        return store.seed("approveTypes").getAsJsonArray();
    }

    @Override
    void blank(JsonObject model) {
        model.addProperty("description", "");
        model.addProperty("approval_workflow", "custom");
        model.addProperty("copy_workflow", "custom");
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return text(record, "created_at").startsWith(day);
    }

    @Override
    String readForm(Call call, JsonObject record) {
        String type = field(call, "form_type");
        if (type.isEmpty() || optionName(type).isEmpty()) {
            return "请选择审批类型";
        }
        if (field(call, "title").isEmpty()) {
            return "请填写标题";
        }
        String amount = field(call, "amount");
        if (PAYMENT.equals(type) && !isMoney(amount)) {
            return "请填写正确的金额";
        }
        String borrowAmount = field(call, "borrow_amount");
        String collectDay = field(call, "borrow_collect_day");
        if (LOAN.equals(type)) {
            if (!isMoney(borrowAmount)) {
                return "请填写正确的借款金额";
            }
            if (day(collectDay) == null) {
                return "请选择还款日期";
            }
        }
        String client = field(call, "client_id");
        String project = field(call, "project_id");
        String supplier = field(call, "supplier_id");
        String contract = field(call, "purchase_contract_id");
        if (!client.isEmpty() && named("client", client) == null) {
            return "客户不存在";
        }
        if (!project.isEmpty() && named("project", project) == null) {
            return "商机不存在";
        }
        if (!supplier.isEmpty() && named("supplier", supplier) == null) {
            return "供应商不存在";
        }
        if (!contract.isEmpty() && named("purchase-contract", contract) == null) {
            return "采购合同不存在";
        }
        record.addProperty("form_type", type);
        record.addProperty("description", field(call, "description"));
        record.addProperty("amount", PAYMENT.equals(type) ? amount : "");
        record.addProperty("borrow_amount", LOAN.equals(type) ? borrowAmount : "");
        record.addProperty("borrow_collect_day", LOAN.equals(type) ? day(collectDay).toString() : "");
        record.addProperty("client_id", client);
        record.addProperty("project_id", project);
        record.addProperty("supplier_id", supplier);
        record.addProperty("purchase_contract_id", contract);
        return null;
    }

    @Override
    boolean canUpdate(String me, JsonObject record) {
        return me.equals(creator(record)) && status(record) == 0;
    }

    @Override
    boolean canResubmit(String me, JsonObject record) {
        return me.equals(creator(record)) && status(record) == 4;
    }

    @Override
    JsonObject model(Call call, JsonObject record) {
        JsonObject model = super.model(call, record);
        String type = text(record, "form_type");
        JsonObject typeBean = new JsonObject();
        typeBean.addProperty("id", type);
        typeBean.addProperty("name", optionName(type));
        model.add("type", typeBean);
        model.addProperty("status_display", statusName(status(record)));
        model.addProperty("approval_workflow", "custom");
        model.addProperty("copy_workflow", "custom");
        model.add("client", named("client", text(record, "client_id")));
        model.add("project", named("project", text(record, "project_id")));
        model.add("supplier", named("supplier", text(record, "supplier_id")));
        model.add("purchaseContract", named("purchase-contract", text(record, "purchase_contract_id")));
        if (LOAN.equals(type) && status(record) == 2) {
            String collected = text(record, "borrow_collect_status");
            LocalDate due = day(text(record, "borrow_collect_day"));
            long late = due == null ? 0 : ChronoUnit.DAYS.between(due, LocalDate.now());
            if (!"1".equals(collected)) {
                model.addProperty("borrow_collect_status", late > 0 ? "-1" : "0");
                model.addProperty("borrow_expire_day", String.valueOf(Math.max(0, late)));
            }
        }
        return model;
    }

    private static String statusName(int status) {
        switch (status) {
            case 0:
                return "草稿";
            case 1:
                return "审批中";
            case 2:
                return "已通过";
            case 4:
                return "已拒绝";
            default:
                return "";
        }
    }

    /** Fields id, borrow_collect_description: the applicant or an approver records an approved loan as paid back. */
    private JsonObject borrow(Call call) {
        String me = call.user.id();
        JsonObject record = find(me, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "该审批不存在或已删除");
        }
        if (!LOAN.equals(text(record, "form_type")) || status(record) != 2 || "1".equals(text(record, "borrow_collect_status"))) {
            return Call.fail(Call.REFUSED, "当前状态不能还款");
        }
        record.addProperty("borrow_collect_status", "1");
        record.addProperty("borrow_collect_at", LocalDateTime.now().format(TIME));
        record.addProperty("borrow_collect_description", value(call, "borrow_collect_description").trim());
        store.save(path, record);
        return Call.ok(null, "已确认还款");
    }

    /**
     * Field id (a type): VerifyUser {approval_workflow, copy_workflow, approveVerifyUsers,
     * approveCarbonCopyUsers}: the approvers and copies of the caller's last approval of that type.
     */
    private JsonObject verifyUsers(Call call) {
        String type = value(call, "id");
        JsonObject last = null;
        for (JsonObject record : records()) {
            if (call.user.id().equals(creator(record)) && type.equals(text(record, "form_type"))
                    && (last == null || text(record, "created_at").compareTo(text(last, "created_at")) >= 0)) {
                last = record;
            }
        }
        JsonArray verify = new JsonArray();
        JsonArray copy = new JsonArray();
        if (last != null) {
            for (JsonElement rel : Records.array(last, "approveVerifyRels")) {
                verify.add(rel.getAsJsonObject().get("user"));
            }
            for (JsonElement rel : Records.array(last, "approveCarbonCopyRels")) {
                copy.add(rel.getAsJsonObject().get("user"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("approval_workflow", "custom");
        data.addProperty("copy_workflow", "custom");
        data.add("approveVerifyUsers", verify);
        data.add("approveCarbonCopyUsers", copy);
        return Call.ok(data, "");
    }

    /** A stored record of the type as {id, key, name}, or null; a purchase contract is named by its serial number, as its picker lists it. */
    private JsonObject named(String type, String id) {
        if (id.isEmpty()) {
            return null;
        }
        for (JsonObject record : store.records(type)) {
            if (id.equals(text(record, "id"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("key", id);
                bean.addProperty("name", text(record, "purchase-contract".equals(type) ? "serial_no" : "name"));
                return bean;
            }
        }
        return null;
    }

    private static boolean isMoney(String text) {
        try {
            return Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
