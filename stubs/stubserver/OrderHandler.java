package stubserver;

import static stubserver.Records.array;
import static stubserver.Records.indexed;
import static stubserver.Records.matches;
import static stubserver.Records.object;
import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the pre-sales (PreSalesHandler) and implementation (ImplementHandler) endpoints share: an
 * order an engineer writes, for a case (case_id) or none, kept as a draft or finished, with its
 * client, service, start and end, description, follow-up work, photos and sign-in and sign-out
 * card. The endpoints TYPE/get-filter, list, get-new, get-edit, save-new, save-edit, complete,
 * delete and search/TYPE-by-self. The subclass names the record type (the routes' prefix), the
 * form's field prefix, the order's noun in the messages, its start and end fields, and adds its
 * own filters, fields and checks.
 */
abstract class OrderHandler {

    final Store store;
    /** The record type, also the routes' prefix ("pre-sales/list"). */
    private final String type;
    /** The form's field prefix: FORM[client_id]. */
    private final String form;
    /** The order in the messages ("售前工单"). */
    private final String noun;
    private final String start;
    private final String end;

    OrderHandler(Store store, String type, String form, String noun, String start, String end) {
        this.store = store;
        this.type = type;
        this.form = form;
        this.noun = noun;
        this.start = start;
        this.end = end;
    }

    void register(StubServer server) {
        server.route(type + "/get-filter", this::filter);
        server.route(type + "/list", this::list);
        server.route(type + "/get-new", this::getNew);
        server.route(type + "/get-edit", this::getEdit);
        server.route(type + "/save-new", call -> save(call, false));
        server.route(type + "/save-edit", call -> save(call, true));
        server.route(type + "/complete", this::complete);
        server.route(type + "/delete", this::delete);
        server.route("search/" + type + "-by-self", this::bySelf);
    }

    /** The list's filter groups. */
    abstract JsonObject filter(Call call);

    /** Whether the record passes the subclass's own filters of the list. */
    abstract boolean kept(Call call, JsonObject record);

    /** The subclass's own fields of a save, onto the record. */
    abstract void fill(Call call, JsonObject record);

    /** Why a finished order lacks fields it needs, or null. */
    abstract String missing(JsonObject record);

    /** The subclass's own fields of the model (its ticket number, comments, reimbursements among them). */
    abstract void model(Call call, JsonObject record, JsonObject m);

    /** The form's option lists. */
    abstract JsonArray formOptions();

    /** After the record is deleted: what goes with it. */
    void deleted(JsonObject record) {
    }

    /**
     * id (a case: its orders), SearchForm[keyword], FORM[has_following_work], Clients[sales_rep],
     * the subclass's own filters, Filter[name], Filter[sort], page. The orders the caller may see
     * (others' drafts are not).
     */
    private JsonObject list(Call call) {
        String caseId = value(call, "id");
        String keyword = value(call, "SearchForm[keyword]");
        String following = value(call, form + "[has_following_work]");
        String salesRep = value(call, "Clients[sales_rep]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.visible(call, type)) {
            if ((caseId.isEmpty() || caseId.equals(text(record, "case_id")))
                    && (keyword.isEmpty() || matches(store, record, keyword))
                    && (following.isEmpty() || following.equals(text(record, "has_following_work")))
                    && (salesRep.isEmpty() || salesRep.equals(Records.salesRep(store, record)))
                    && kept(call, record)) {
                found.add(record);
            }
        }
        return Call.ok(paged(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]")), "");
    }

    /** client_id, project_id, case_id, keyword, page: the caller's own finished orders, the latest first. */
    private JsonObject bySelf(Call call) {
        return Call.ok(paged(call, ownFinished(call), start, "DESC"), "");
    }

    /** client_id, case_id, keyword: the caller's own orders that are no drafts. */
    private List<JsonObject> ownFinished(Call call) {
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

    private JsonObject paged(Call call, List<JsonObject> records, String sortName, String sortOrder) {
        JsonObject data = call.creatable(Records.sorted(records, sortName, start, sortOrder, record -> model(call, record)));
        data.add("thisUser", Records.user(store, call.user.id()));
        return data;
    }

    /** Field case_id: the form of a new order (its case, no reminders' receivers yet) and the option lists. */
    private JsonObject getNew(Call call) {
        JsonObject model = new JsonObject();
        model.addProperty("case_id", value(call, "case_id"));
        model.add("projectRemindReceivers", new JsonArray());
        return Records.form(model, formOptions());
    }

    /** Field id: {model, options}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = store.findVisible(call, type, value(call, "id"));
        return record == null ? Call.fail(Call.REFUSED, noun + "不存在或已删除") : Records.form(model(call, record), formOptions());
    }

    /**
     * FORM[...] fields (FORM[id] of an edit, FORM[case_id] of a new order), photos
     * FORM[attachmentFiles][i], the card FORM[location_in_*|location_out_*], and the subclass's
     * own. A draft (FORM[is_draft] 1) may be incomplete.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = store.findVisible(call, type, value(call, form + "[id]"));
            JsonObject refused = Records.refusal(call, record, noun + "不存在或已删除", "没有编辑该" + noun + "的权限");
            if (refused != null) {
                return refused;
            }
        } else {
            record = Records.created(call);
            record.addProperty("case_id", value(call, form + "[case_id]"));
        }
        boolean draft = "1".equals(value(call, form + "[is_draft]"));
        record.addProperty("is_draft", draft ? "1" : "0");
        for (String field : new String[]{"client_id", "service_id", start, end, "description", "following_work_content"}) {
            record.addProperty(field, value(call, form + "[" + field + "]"));
        }
        record.addProperty("has_following_work", "1".equals(value(call, form + "[has_following_work]")) ? "1" : "0");
        fill(call, record);
        if (!edit || call.param(form + "[attachmentFiles][0]") != null) {
            record.add("attachments", indexed(call, form + "[attachmentFiles]"));
        }
        record.add("location_in", Records.location(call, form, "in", record));
        record.add("location_out", Records.location(call, form, "out", record));
        return PreSalesHandler.saveOrder(store, type, record, edit, draft, draft ? times(record) : incomplete(record));
    }

    /** Why a finished order can't be kept as it stands, or null. */
    private String incomplete(JsonObject record) {
        String missing = missing(record);
        if (missing != null) {
            return missing;
        }
        if ("1".equals(text(record, "has_following_work")) && text(record, "following_work_content").isEmpty()) {
            return "后续工作不能为空";
        }
        return times(record);
    }

    private String times(JsonObject record) {
        String from = text(record, start);
        String to = text(record, end);
        return !from.isEmpty() && !to.isEmpty() && to.compareTo(from) < 0 ? "结束时间不能早于开始时间" : null;
    }

    /** Field id: the author marks the follow-up work of a finished order done. */
    private JsonObject complete(Call call) {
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

    /** Field id: the author deletes the order (kept marked deleted). */
    private JsonObject delete(Call call) {
        JsonObject record = store.findVisible(call, type, value(call, "id"));
        JsonObject refused = Records.refusal(call, record, noun + "不存在或已删除", "没有删除该" + noun + "的权限");
        if (refused != null) {
            return refused;
        }
        record.addProperty("deleted", true);
        store.save(type, record);
        deleted(record);
        return Call.ok(null, "删除成功");
    }

    /** The order of the id as the app reads it, when the caller may see it (a reimbursement's link), or null. */
    JsonObject linked(Call call, String id) {
        JsonObject record = store.findVisible(call, type, id);
        return record == null ? null : model(call, record);
    }

    /** The record as the app reads it (PreSalesInfo, ImplementInfo): the shared fields, then the subclass's. */
    private JsonObject model(Call call, JsonObject record) {
        JsonObject m = new JsonObject();
        m.addProperty("id", text(record, "id"));
        m.addProperty("case_id", text(record, "case_id"));
        m.addProperty("client_id", text(record, "client_id"));
        m.add("client", Records.named(store, "client", text(record, "client_id")));
        m.add("salesRep", Records.user(store, Records.salesRep(store, record)));
        m.addProperty("created_by", text(record, "created_by"));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.addProperty(start, Records.minute(text(record, start)));
        m.addProperty(end, Records.minute(text(record, end)));
        String hours = Records.hours(text(record, start), text(record, end));
        m.addProperty("hours_spent", hours);
        m.addProperty("hours_spent_display", hours.isEmpty() ? "" : hours + "小时");
        m.addProperty("description", text(record, "description"));
        m.addProperty("has_following_work", "1".equals(text(record, "has_following_work")));
        m.addProperty("following_work_content", text(record, "following_work_content"));
        boolean draft = "1".equals(text(record, "is_draft"));
        m.addProperty("is_draft", draft);
        m.add("service", PreSalesHandler.service(store, text(record, "service_id")));
        m.add("attachmentRelationships", Records.attachments(array(record, "attachments")));
        m.add("fileRelationships", new JsonArray());
        JsonObject in = object(record, "location_in");
        JsonObject out = object(record, "location_out");
        m.add("locationIn", in);
        m.add("locationOut", out);
        m.addProperty("indistance", text(in, "distance"));
        m.addProperty("outdistance", text(out, "distance"));
        boolean mine = call.user.id().equals(text(record, "created_by"));
        m.addProperty("can_update", mine);
        m.addProperty("can_delete", mine);
        m.addProperty("can_complete", mine && !draft && "1".equals(text(record, "has_following_work")));
        m.addProperty("can_location_in", mine);
        m.addProperty("can_location_out", mine);
        m.addProperty("can_create_reimbursement", mine && !draft);
        model(call, record, m);
        return m;
    }
}
