package stubserver;

import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The request kinds a form may keep as a draft (approvals, reimbursements): FORM[status] 0 keeps
 * a draft (status 0, no approver needed yet), a sent one starts at 1 (under way); only one under
 * way is decided on; the applicant deletes a draft or a refused one and none is cancelled;
 * {path}/of-client lists a client's requests.
 */
abstract class DraftRequestHandler extends PunchRequestHandler {

    DraftRequestHandler(Store store, String path, String form, String search, String rel, String typeField,
                        String commentType, String navKey, String noun) {
        super(store, path, form, search, rel, typeField, commentType, navKey, noun);
    }

    @Override
    void register(StubServer server) {
        super.register(server);
        server.route(path + "/of-client", this::ofClient);
    }

    @Override
    boolean needsApprover(Call call) {
        return !isDraft(call);
    }

    /** As the shared save; a draft stays status 0, a sent one goes to approval or review (1). */
    @Override
    JsonObject save(Call call, String mode) {
        return sentUnlessDraft(call, super.save(call, mode));
    }

    @Override
    boolean canDelete(String me, JsonObject record) {
        return me.equals(creator(record)) && (status(record) == 0 || status(record) == 4);
    }

    @Override
    boolean canCancel(String me, JsonObject record) {
        return false;
    }

    /** Only a request under way is decided on (a draft waits for its applicant). */
    @Override
    boolean canVerify(String me, JsonObject record) {
        return status(record) == 1 && super.canVerify(me, record);
    }

    /** Fields id (a client), page, pagesize: the client's requests the caller may see, newest first. */
    JsonObject ofClient(Call call) {
        return Call.ok(pageOf(call, naming(call, "client_id", value(call, "id"))), "");
    }

    /** The requests the caller may see whose field names the id, newest first. */
    List<JsonObject> naming(Call call, String field, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : visible(call.user.id())) {
            if (id.equals(text(record, field))) {
                found.add(record);
            }
        }
        found.sort((a, b) -> text(b, "created_at").compareTo(text(a, "created_at")));
        return found;
    }

    /** Whether the form is kept as a draft (FORM[status] 0: approvals and reimbursements). */
    boolean isDraft(Call call) {
        return "0".equals(value(call, form + "[status]"));
    }

    /** After a save (its reply): a draft stays status 0, a sent one not yet under way starts at 1. */
    JsonObject sentUnlessDraft(Call call, JsonObject reply) {
        if (!"200".equals(text(reply, "code"))) {
            return reply;
        }
        JsonObject record = find(call.user.id(), text(reply.getAsJsonObject("data"), "id"));
        if (isDraft(call)) {
            record.addProperty("status", 0);
            record.add("verify_at", null);
        } else if (status(record) == 0) {
            record.addProperty("status", 1);
        }
        store.save(path, record);
        return reply;
    }
}
