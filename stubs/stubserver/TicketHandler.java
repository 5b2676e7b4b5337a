package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Records.array;
import static stubserver.Records.now;
import static stubserver.CaseHandler.text;
import static stubserver.Records.value;

/**
 * ERP ticket check endpoints of the stand-in server: erp-dashboard/get-filter-verify,
 * list-verify, get-ticket and verify. Records of type "ticket" are the ERP's tickets (seeded: the
 * ERP itself is not part of the app) with their verifiers (user_id, status 0 waiting / 1 approved /
 * 2 refused, description) and their files (ids of stored files); the caller verifies those waiting
 * on him. A refusal refuses the ticket,
 * the last approval passes it. Models: TicketVerifyFilter, TicketList, TicketInfo.GetTicketInfo.
 */
class TicketHandler {

    static final String TYPE = "ticket";

    private final Store store;
    private final CaseHandler cases;

    TicketHandler(Store store) {
        this.store = store;
        this.cases = new CaseHandler(store);
    }

    void register(StubServer server) {
        server.route("erp-dashboard/get-filter-verify", this::filter);
        server.route("erp-dashboard/list-verify", this::list);
        server.route("erp-dashboard/get-ticket", this::getTicket);
        server.route("erp-dashboard/verify", this::verify);
    }

    /** The ticket kinds and the submission periods. */
    private JsonObject filter(Call call) {
        JsonArray kinds = new JsonArray();
        for (JsonElement kind : store.seed("ticketTypes").getAsJsonArray()) {
            JsonObject value = new JsonObject();
            value.addProperty("key", text(kind.getAsJsonObject(), "key"));
            value.addProperty("name", text(kind.getAsJsonObject(), "name"));
            kinds.add(value);
        }
        JsonObject data = new JsonObject();
        data.add("ticket_type", Records.group("ticket_type", "单据类型", kinds));
        data.add("created_at_period", Records.group("created_at_period", "提交时间",
                store.seed("ticketPeriods").getAsJsonArray()));
        return Call.ok(data, "");
    }

    /**
     * Fields status ("0" waiting on the caller, "1" verified by the caller, "" all the caller
     * verifies), ticket_type, created_at_period (days back: 1, 7, 30), page, pagesize. Newest
     * first; statusCount: the caller's waiting and verified tickets under the other conditions.
     */
    private JsonObject list(Call call) {
        String me = call.user.id();
        String status = value(call, "status");
        String kind = value(call, "ticket_type");
        long days = CaseHandler.number(value(call, "created_at_period"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ticket : store.live(TYPE)) {
            JsonObject rel = verifier(ticket, me);
            if (rel == null) {
                continue;
            }
            if (!kind.isEmpty() && !kind.equals(text(ticket, "ticket_type"))) {
                continue;
            }
            if (days > 0 && text(ticket, "created_at").compareTo(LocalDate.now().minusDays(days - 1).toString()) < 0) {
                continue;
            }
            mine.add(ticket);
        }
        List<JsonObject> waiting = new ArrayList<>();
        List<JsonObject> verified = new ArrayList<>();
        for (JsonObject ticket : mine) {
            (waitsOn(ticket, me) ? waiting : verified).add(ticket);
        }
        List<JsonObject> shown = "0".equals(status) ? waiting : "1".equals(status) ? verified : mine;
        shown.sort(Comparator.comparing((JsonObject t) -> text(t, "created_at")).thenComparing(t -> text(t, "id")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject ticket : shown) {
            rows.add(ticket(call, ticket));
        }
        JsonObject data = call.page(rows);
        JsonArray counts = new JsonArray();
        counts.add(count("0", "待审核", waiting.size()));
        counts.add(count("1", "已审核", verified.size()));
        data.add("statusCount", counts);
        data.addProperty("can_create", false);
        return Call.ok(data, "");
    }

    /** Fields id, ticket_type: {ticket}; refused for a ticket the caller does not verify. */
    private JsonObject getTicket(Call call) {
        JsonObject ticket = find(call);
        if (ticket == null || verifier(ticket, call.user.id()) == null) {
            return Call.fail(Call.REFUSED, "单据不存在或无权查看");
        }
        JsonObject data = new JsonObject();
        data.add("ticket", ticket(call, ticket));
        return Call.ok(data, "");
    }

    /**
     * Fields id, ticket_type, pass ("1" approve, "0" refuse), description (the advice; required
     * to refuse). Only for a ticket under verification that waits on the caller.
     */
    private JsonObject verify(Call call) {
        JsonObject ticket = find(call);
        String me = call.user.id();
        if (ticket == null || verifier(ticket, me) == null) {
            return Call.fail(Call.REFUSED, "单据不存在或无权审核");
        }
        if (!waitsOn(ticket, me)) {
            return Call.fail(Call.REFUSED, "该单据不需要您审核");
        }
        boolean pass = "1".equals(value(call, "pass"));
        String description = value(call, "description").trim();
        if (!pass && description.isEmpty()) {
            return Call.fail(Call.REFUSED, "请填写拒绝原因");
        }
        JsonObject rel = verifier(ticket, me);
        rel.addProperty("status", pass ? 1 : 2);
        rel.addProperty("description", description);
        rel.addProperty("verified_at", now());
        if (!pass) {
            ticket.addProperty("status", "3");
        } else {
            boolean all = true;
            for (JsonElement other : array(ticket, "verifiers")) {
                all &= CaseHandler.number(text(other.getAsJsonObject(), "status")) == 1;
            }
            if (all) {
                ticket.addProperty("status", "2");
            }
        }
        store.save(TYPE, ticket);
        return Call.ok(null, pass ? "审核通过" : "已拒绝该单据");
    }

    // ---- the ticket as the app reads it (TicketInfo) -------------------------------------------------------

    private JsonObject ticket(Call call, JsonObject record) {
        JsonObject t = new JsonObject();
        String kind = text(record, "ticket_type");
        for (String field : new String[]{"id", "serial_no", "abstract", "description", "wrote_date", "unit_type",
                "created_at", "amount"}) {
            t.addProperty(field, text(record, field));
        }
        t.addProperty("ticket_type", (int) CaseHandler.number(kind));
        t.addProperty("ticket_type_display", kindName(kind));
        if (record.has("unit")) {
            t.add("unit", record.get("unit").deepCopy());
        }
        JsonObject status = state(text(record, "status"));
        t.addProperty("status", text(record, "status"));
        t.addProperty("status_display", text(status, "name"));
        t.addProperty("bgcolor", text(status, "bgcolor"));
        t.addProperty("fgcolor", text(status, "fgcolor"));
        t.add("createdBy", cases.person(text(record, "created_by")));
        JsonObject model = record.has("model") ? record.getAsJsonObject("model").deepCopy() : new JsonObject();
        model.addProperty("abstract", text(record, "abstract"));
        if (!model.has("amount")) {
            model.addProperty("amount", text(record, "amount"));
        }
        model.add("handlerPerson", cases.person(text(record, "handler")));
        JsonArray rels = new JsonArray();
        for (JsonElement element : array(record, "verifiers")) {
            JsonObject verifier = element.getAsJsonObject();
            JsonObject rel = new JsonObject();
            rel.addProperty("status", (int) CaseHandler.number(text(verifier, "status")));
            rel.addProperty("description", text(verifier, "description"));
            rel.add("user", cases.person(text(verifier, "user_id")));
            rels.add(rel);
        }
        model.add("erp" + biz(kind) + "VerifyRels", rels);
        // The ticket's attached files (ids of stored files), as the item reads them (files).
        JsonArray files = new JsonArray();
        for (JsonElement id : array(record, "files")) {
            JsonObject file = FileHandler.relationship(store, id.getAsString());
            if (file != null) {
                files.add(file);
            }
        }
        model.add("files", files);
        model.addProperty("can_verify", waitsOn(record, call.user.id()));
        JsonObject count = new JsonObject();
        count.addProperty("comment", cases.comments(kind, text(record, "id")));
        model.add("commentCount", count);
        JsonObject unread = new JsonObject();
        unread.addProperty("unread", 0);
        model.add("unreadComments", unread);
        t.add("model", model);
        return t;
    }

    /** The name the item classes give the kind's verification lists (erp + name + VerifyRels). */
    private String biz(String kind) {
        for (JsonElement type : store.seed("ticketTypes").getAsJsonArray()) {
            if (text(type.getAsJsonObject(), "key").equals(kind)) {
                return text(type.getAsJsonObject(), "biz");
            }
        }
        return "";
    }

    private String kindName(String kind) {
        for (JsonElement type : store.seed("ticketTypes").getAsJsonArray()) {
            if (text(type.getAsJsonObject(), "key").equals(kind)) {
                return text(type.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The state's name and colours (seed ticketStates). */
    private JsonObject state(String status) {
        for (JsonElement state : store.seed("ticketStates").getAsJsonArray()) {
            if (text(state.getAsJsonObject(), "key").equals(status)) {
                return state.getAsJsonObject();
            }
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("name", "");
        unknown.addProperty("bgcolor", "#ffffff");
        unknown.addProperty("fgcolor", "#666666");
        return unknown;
    }

    private static JsonObject count(String status, String name, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("key", status);
        row.addProperty("status", status);
        row.addProperty("name", name);
        row.addProperty("count", count);
        return row;
    }

    private JsonObject find(Call call) {
        JsonObject ticket = store.find(TYPE, value(call, "id"));
        return ticket != null && value(call, "ticket_type").equals(text(ticket, "ticket_type")) ? ticket : null;
    }

    /** The caller's entry among the ticket's verifiers, or null. */
    private static JsonObject verifier(JsonObject ticket, String userId) {
        for (JsonElement verifier : array(ticket, "verifiers")) {
            if (userId.equals(text(verifier.getAsJsonObject(), "user_id"))) {
                return verifier.getAsJsonObject();
            }
        }
        return null;
    }

    /** Under verification (status 1) with the caller's entry still waiting. */
    private static boolean waitsOn(JsonObject ticket, String userId) {
        JsonObject rel = verifier(ticket, userId);
        return rel != null && "1".equals(text(ticket, "status")) && CaseHandler.number(text(rel, "status")) == 0;
    }
}
