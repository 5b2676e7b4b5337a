package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Records.array;
import static stubserver.Records.now;
import static stubserver.CaseHandler.text;
import static stubserver.Records.value;

/**
 * Callback (回访) endpoints of the stand-in server: callback/get-filter, list, of-client, get-edit,
 * and the closing of a case through its callback, case/get-new-callback and
 * case/save-new-callback. Records of type "callback" keep the form (case, contact, date, the two
 * scores, answers to the seeded questions, description); saving one closes the case (已完成) with
 * the engineers' shares of its points and the services done. Models: CallBackListInfo,
 * GetCallBackEditInfo, GetCallBackNew.
 */
class CallbackHandler {

    static final String TYPE = "callback";
    /** object_type of a callback's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "8";

    private final Store store;
    private final CaseHandler cases;

    CallbackHandler(Store store) {
        this.store = store;
        this.cases = new CaseHandler(store);
    }

    void register(StubServer server) {
        server.route("callback/get-filter", this::filter);
        server.route("callback/list", this::list);
        server.route("callback/of-client", this::ofClient);
        server.route("callback/get-edit", this::getEdit);
        server.route("case/get-new-callback", this::getNew);
        server.route("case/save-new-callback", this::save);
    }

    /** Engineer, case type (the implement method) and sales rep groups, and the sort fields. */
    private JsonObject filter(Call call) {
        List<JsonObject> all = store.live(TYPE);
        JsonArray groups = new JsonArray();
        groups.add(Records.group("ImplementRecords[engineer_id]", "工程师", people(all, "engineer")));
        groups.add(Records.group("ImplementMethods[id]", "工单类型", store.seed("caseTypes").getAsJsonArray()));
        groups.add(Records.group("Clients[sales_rep]", "销售代表", people(all, "sales_rep")));
        groups.add(Records.group("Filter[name]", "排序", store.seed("callbackSortFields").getAsJsonArray()));
        return Call.ok(groups, "");
    }

    /**
     * Fields SearchForm[keyword] (client, contact, description), ImplementRecords[engineer_id],
     * ImplementMethods[id], Clients[sales_rep], Filter[name] / Filter[sort], page. Newest callback
     * date first unless a sort is chosen.
     */
    private JsonObject list(Call call) {
        String keyword = value(call, "SearchForm[keyword]").trim();
        String engineer = value(call, "ImplementRecords[engineer_id]");
        String method = value(call, "ImplementMethods[id]");
        String salesRep = value(call, "Clients[sales_rep]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            JsonObject caseRecord = store.find(CaseHandler.TYPE, text(record, "case_id"));
            if (!engineer.isEmpty() && !engineer.equals(text(record, "engineer"))) {
                continue;
            }
            if (!method.isEmpty() && !method.equals(text(caseRecord, "case_type"))) {
                continue;
            }
            if (!salesRep.isEmpty() && !salesRep.equals(text(record, "sales_rep"))) {
                continue;
            }
            if (!keyword.isEmpty() && !text(record, "description").contains(keyword)
                    && !clientName(record).contains(keyword) && !contactName(record).contains(keyword)) {
                continue;
            }
            found.add(record);
        }
        sort(call, found);
        return Call.ok(rows(call, found), "");
    }

    /** Field id (a client): its callbacks, newest first. */
    private JsonObject ofClient(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (value(call, "id").equals(text(record, "client_id"))) {
                found.add(record);
            }
        }
        sort(call, found);
        return Call.ok(rows(call, found), "");
    }

    private static void sort(Call call, List<JsonObject> records) {
        String field = value(call, "Filter[name]");
        Comparator<JsonObject> order = Comparator.comparing((JsonObject r) -> text(r, field.isEmpty() ? "callback_date" : field))
                .thenComparing(r -> CaseHandler.number(text(r, "id")));
        records.sort(field.isEmpty() || "DESC".equals(value(call, "Filter[sort]")) ? order.reversed() : order);
    }

    private JsonObject rows(Call call, List<JsonObject> records) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : records) {
            rows.add(model(record));
        }
        return call.page(rows);
    }

    /** Field id: {model, options}; refused for a callback that is gone. */
    private JsonObject getEdit(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "回访记录不存在或已删除");
        }
        return Call.ok(withOptions(model(record)), "");
    }

    /**
     * Field id (a case): what the callback form of that case shows: the case, its client's
     * contacts, the score choices, the questions, the engineers who share its points. Only for a
     * case finished by its engineer (完成待审核) and for whom may close it.
     */
    private JsonObject getNew(Call call) {
        JsonObject caseRecord = store.find(CaseHandler.TYPE, value(call, "id"));
        if (caseRecord == null) {
            return Call.fail(Call.REFUSED, "工单不存在或已删除");
        }
        if (!cases.flags(call, caseRecord).get("can_close").getAsBoolean()) {
            return Call.fail(Call.REFUSED, "工单未完工，不能回访");
        }
        JsonObject data = new JsonObject();
        JsonObject caseX = new JsonObject();
        caseX.addProperty("id", text(caseRecord, "id"));
        caseX.addProperty("case_status", text(caseRecord, "case_status"));
        caseX.addProperty("case_type", text(caseRecord, "case_type"));
        caseX.addProperty("client_id", text(caseRecord, "client_id"));
        caseX.addProperty("contact_id", text(caseRecord, "contact_id"));
        caseX.addProperty("start_at", text(caseRecord, "start_at"));
        caseX.addProperty("created_at", text(caseRecord, "created_at"));
        caseX.addProperty("created_by", text(caseRecord, "created_by"));
        caseX.addProperty("contact_callback_display", "");
        caseX.add("client", cases.clientRef(caseRecord));
        caseX.add("createdBy", cases.person(text(caseRecord, "created_by")));
        JsonArray services = new JsonArray();
        for (JsonElement element : array(caseRecord, "services")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject service = cases.service(text(row, "service_id"), row);
            JsonObject info = new JsonObject();
            info.addProperty("id", text(row, "service_id"));
            info.addProperty("title", text(service, "title"));
            info.addProperty("serial_no", text(service, "serial_no"));
            info.addProperty("points", text(service, "points"));
            info.addProperty("count", (int) CaseHandler.number(text(row, "quantity")));
            services.add(info);
        }
        caseX.add("services", services);
        data.add("case", caseX);
        JsonArray contacts = new JsonArray();
        for (JsonObject contact : store.live(CaseHandler.CONTACT)) {
            if (text(caseRecord, "client_id").equals(text(contact, "client_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(contact, "id"));
                row.addProperty("key", text(contact, "id"));
                row.addProperty("name", CaseHandler.name(contact));
                row.addProperty("email", text(contact, "email"));
                JsonArray mobiles = new JsonArray();
                for (String mobile : CaseHandler.mobiles(contact)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("contact_id", text(contact, "id"));
                    m.addProperty("mobile", mobile);
                    mobiles.add(m);
                }
                row.add("mobiles2", mobiles);
                contacts.add(row);
            }
        }
        data.add("contact", contacts);
        data.add("satisfaction_score", names("satisfaction"));
        data.add("satisfaction_score_option", scores("satisfaction"));
        data.add("skill_score", names("skill"));
        data.add("skill_score_option", scores("skill"));
        JsonArray questions = new JsonArray();
        for (JsonElement question : store.seed("callbackQuestions").getAsJsonArray()) {
            questions.add(question.deepCopy());
        }
        data.add("callbackQnas", questions);
        JsonArray division = new JsonArray();
        String engineer = text(caseRecord, "last_engineer");
        JsonObject person = cases.person(engineer);
        if (person != null) {
            JsonObject share = new JsonObject();
            share.addProperty("engineer_id", engineer);
            share.add("engineer", person);
            division.add(share);
        }
        data.add("pointDivision", division);
        return Call.ok(data, "");
    }

    /**
     * CallbackRecords[case_id|client_id|contact_id|callback_date|satisfaction_score|skill_score|
     * description|created_by|mp_submit_contact_id], answers CallbackRecords[callbackQnas][question
     * id], shares CallbackRecords[pointDivision][engineer id] (0..1), services
     * CallbackRecords[caseServices][service id]. Both scores and a share are required. Closes the
     * case: 已完成, closed now, each engineer credited with his share of its points.
     */
    private JsonObject save(Call call) {
        JsonObject caseRecord = store.find(CaseHandler.TYPE, value(call, "CallbackRecords[case_id]"));
        if (caseRecord == null) {
            return Call.fail(Call.REFUSED, "工单不存在或已删除");
        }
        if (!cases.flags(call, caseRecord).get("can_close").getAsBoolean()) {
            return Call.fail(Call.REFUSED, "工单未完工，不能回访");
        }
        String satisfaction = value(call, "CallbackRecords[satisfaction_score]");
        String skill = value(call, "CallbackRecords[skill_score]");
        Map<String, String> shares = call.mapped("CallbackRecords[pointDivision]");
        if (scoreName(store, "satisfaction", satisfaction).isEmpty() || scoreName(store, "skill", skill).isEmpty()
                || shares.isEmpty()) {
            return Call.fail(Call.REFUSED, "信息不完整,无法完成该Case");
        }
        Map<String, String> services = call.mapped("CallbackRecords[caseServices]");
        if (!services.isEmpty()) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, String> service : services.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("service_id", service.getKey());
                row.addProperty("quantity", (int) Math.max(1, CaseHandler.number(service.getValue())));
                rows.add(row);
            }
            caseRecord.add("services", rows);
        }
        JsonObject record = new JsonObject();
        record.addProperty("case_id", text(caseRecord, "id"));
        record.addProperty("client_id", text(caseRecord, "client_id"));
        record.addProperty("contact_id", CaseHandler.first(value(call, "CallbackRecords[contact_id]"), text(caseRecord, "contact_id")));
        record.addProperty("callback_date", value(call, "CallbackRecords[callback_date]"));
        record.addProperty("satisfaction_score", satisfaction);
        record.addProperty("skill_score", skill);
        record.addProperty("description", value(call, "CallbackRecords[description]"));
        record.addProperty("mp_submit_contact_id", value(call, "CallbackRecords[mp_submit_contact_id]"));
        record.addProperty("created_by", call.user.id());
        record.addProperty("created_at", now());
        record.addProperty("updated_at", now());
        record.addProperty("engineer", text(caseRecord, "last_engineer"));
        record.addProperty("sales_rep", text(caseRecord, "sales_rep"));
        JsonArray answers = new JsonArray();
        for (Map.Entry<String, String> answer : call.mapped("CallbackRecords[callbackQnas]").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("question_id", answer.getKey());
            row.addProperty("answer", answer.getValue());
            answers.add(row);
        }
        record.add("qnas", answers);
        String id = store.save(TYPE, record);
        record.addProperty("id", id);

        JsonObject model = cases.model(call, caseRecord);
        BigDecimal points = CaseHandler.decimal(text(model, "points"));
        JsonArray assignments = new JsonArray();
        for (Map.Entry<String, String> share : shares.entrySet()) {
            JsonObject engineer = cases.person(share.getKey());
            if (engineer == null) {
                continue;
            }
            JsonObject assignment = new JsonObject();
            assignment.add("engineer", engineer);
            assignment.addProperty("points", points.multiply(CaseHandler.decimal(share.getValue()))
                    .setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            assignments.add(assignment);
        }
        caseRecord.add("assignments", assignments);
        caseRecord.addProperty("case_status", "5");
        caseRecord.addProperty("closed_at", now());
        caseRecord.addProperty("callback_id", id);
        caseRecord.addProperty("updated_at", now());
        store.save(CaseHandler.TYPE, caseRecord);
        return Call.ok(withOptions(model(record)), "回访成功，工单已完成");
    }

    // ---- the callback as the app reads it (CallBackListInfo.ListBean, GetCallBackEditInfo.ModelBean) ----

    private JsonObject model(JsonObject record) {
        JsonObject m = new JsonObject();
        String id = text(record, "id");
        for (String field : new String[]{"id", "case_id", "client_id", "contact_id", "callback_date", "description",
                "created_by", "created_at", "updated_at"}) {
            m.addProperty(field, text(record, field));
        }
        m.addProperty("implement_id", text(record, "case_id"));
        m.addProperty("satisfaction_score", scoreName(store, "satisfaction", text(record, "satisfaction_score")));
        m.addProperty("skill_score", scoreName(store, "skill", text(record, "skill_score")));
        JsonObject caseRecord = store.find(CaseHandler.TYPE, text(record, "case_id"));
        m.add("client", caseRecord == null ? null : cases.clientRef(caseRecord));
        m.add("contact", cases.contact(text(record, "contact_id")));
        m.add("createdBy", cases.person(text(record, "created_by")));
        m.add("salesRep", cases.person(text(record, "sales_rep")));
        if (caseRecord != null) {
            // The work the callback is about: the case, its type as the method, its engineer.
            JsonObject implement = new JsonObject();
            implement.addProperty("id", text(caseRecord, "id"));
            implement.addProperty("key", text(caseRecord, "id"));
            implement.addProperty("arrived_at", text(caseRecord, "start_at"));
            implement.addProperty("implement_method", text(caseRecord, "case_type"));
            implement.add("implementMethod", Records.keyName(text(caseRecord, "case_type"),
                    cases.optionName("caseTypes", text(caseRecord, "case_type"))));
            implement.add("createdBy", cases.person(text(record, "engineer")));
            m.add("implement", implement);
        }
        m.add("callbackQnas", qnas(store, record));
        JsonObject count = new JsonObject();
        count.addProperty("comment", cases.comments(COMMENT_TYPE, id));
        m.add("commentCount", count);
        m.addProperty("unread", 0);
        return m;
    }

    private JsonObject withOptions(JsonObject model) {
        JsonArray options = new JsonArray();
        options.add(Records.group("CallbackRecords[satisfaction_score]", "服务满意度", scores("satisfaction")));
        options.add(Records.group("CallbackRecords[skill_score]", "专业技能", scores("skill")));
        return Records.withOptions(model, options);
    }

    /** The answers of a callback with their questions (CallbackQnasBean). */
    static JsonArray qnas(Store store, JsonObject callback) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : array(callback, "qnas")) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("question_id", (int) CaseHandler.number(text(answer, "question_id")));
            row.addProperty("answer", text(answer, "answer"));
            row.addProperty("callback_record", (int) CaseHandler.number(text(callback, "id")));
            for (JsonElement question : store.seed("callbackQuestions").getAsJsonArray()) {
                if (text(question.getAsJsonObject(), "id").equals(text(answer, "question_id"))) {
                    row.add("question", question.deepCopy());
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The name of a score (seed callbackScores.satisfaction / .skill), "" for none. */
    static String scoreName(Store store, String kind, String key) {
        for (JsonElement score : store.seed("callbackScores").getAsJsonObject().getAsJsonArray(kind)) {
            if (text(score.getAsJsonObject(), "key").equals(key)) {
                return text(score.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private JsonArray scores(String kind) {
        return store.seed("callbackScores").getAsJsonObject().getAsJsonArray(kind);
    }

    private JsonArray names(String kind) {
        JsonArray names = new JsonArray();
        for (JsonElement score : scores(kind)) {
            names.add(text(score.getAsJsonObject(), "name"));
        }
        return names;
    }

    private JsonArray people(List<JsonObject> records, String field) {
        JsonArray values = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject person = cases.person(text(record, field));
            if (person != null && !seen.contains(text(record, field))) {
                seen.add(text(record, field));
                JsonObject value = new JsonObject();
                value.addProperty("key", text(record, field));
                value.addProperty("name", text(person, "name"));
                values.add(value);
            }
        }
        return values;
    }

    private String clientName(JsonObject record) {
        JsonObject caseRecord = store.find(CaseHandler.TYPE, text(record, "case_id"));
        JsonObject client = caseRecord == null ? null : cases.clientRef(caseRecord);
        return text(client, "name");
    }

    private String contactName(JsonObject record) {
        return text(cases.contact(text(record, "contact_id")), "name");
    }
}
