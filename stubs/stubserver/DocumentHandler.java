package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Document endpoints of the stand-in server: the company's documents (document/get-filter,
 * document/list, document/get-edit; type "document", comments object type 11) and a client's
 * documents (client/list-document, client/get-edit-document; type "client-document", comments
 * object type 104). A document holds title, description, the stored file it carries
 * (attachment_id, a file of FileHandler, downloaded under /uploads/), and for company documents
 * department_id, document_type_id, document_type_tag and is_template; the option lists are the
 * seed's documentOptions. Models: DocumentList / GetDocumentEditInfo (DocumentInfo),
 * ClientDocumentList / GetClientDocumentEditInfo.
 */
class DocumentHandler {

    static final String TYPE = "document";
    static final String CLIENT_TYPE = "client-document";
    private static final String COMMENT_TYPE = "11";
    private static final String CLIENT_COMMENT_TYPE = "104";

    private final Store store;

    DocumentHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("document/get-filter", this::filter);
        server.route("document/list", this::list);
        server.route("document/get-edit", this::getEdit);
        server.route("client/list-document", this::clientList);
        server.route("client/get-edit-document", this::clientGetEdit);
    }

    private JsonObject options() {
        return store.seed("documentOptions").getAsJsonObject();
    }

    /**
     * The list's filter groups (List&lt;ScheduleFilter&gt;): tag, department (each with its
     * document types as documentTypes), template or not, creator; and Filter[name], the sort fields.
     */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("DocumentSearch[document_type_tag]", "隶属分类", options().getAsJsonArray("tags")));
        JsonArray departments = new JsonArray();
        for (JsonElement element : Records.departments(store)) {
            JsonObject department = element.getAsJsonObject();
            JsonArray types = new JsonArray();
            for (JsonElement type : options().getAsJsonArray("types")) {
                if (text(type.getAsJsonObject(), "department_id").equals(text(department, "key"))) {
                    types.add(keyName(text(type.getAsJsonObject(), "key"), text(type.getAsJsonObject(), "name")));
                }
            }
            JsonObject value = keyName(text(department, "key"), text(department, "name"));
            value.add("documentTypes", types);
            departments.add(value);
        }
        groups.add(Records.group("DocumentSearch[department_id]", "部门", departments));
        JsonArray template = new JsonArray();
        template.add(keyName("1", "是"));
        template.add(keyName("0", "否"));
        groups.add(Records.group("DocumentSearch[is_template]", "是否模板", template));
        groups.add(Records.group("DocumentSearch[created_by]", "创建人", AddressBookHandler.peopleKeyNames(store)));
        groups.add(Records.group("Filter[name]", "排序", options().getAsJsonArray("sortFields")));
        return Call.ok(groups, "");
    }

    /**
     * Fields DocumentSearch[document_type_tag|department_id|document_type_id|is_template|created_by|keyword]
     * (empty: any), Filter[name] (a sort field, updated_at when none) and Filter[sort] (ASC or DESC), page.
     */
    private JsonObject list(Call call) {
        String keyword = value(call, "DocumentSearch[keyword]").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (matches(call, record, "document_type_tag") && matches(call, record, "department_id")
                    && matches(call, record, "document_type_id") && matches(call, record, "is_template")
                    && matches(call, record, "created_by") && (keyword.isEmpty() || contains(record, keyword))) {
                found.add(record);
            }
        }
        String field = value(call, "Filter[name]");
        boolean known = false;
        for (JsonElement sort : options().getAsJsonArray("sortFields")) {
            known |= text(sort.getAsJsonObject(), "key").equals(field);
        }
        String sortField = known ? field : "updated_at";
        Comparator<JsonObject> order = Comparator.comparing((JsonObject r) -> text(r, sortField));
        if (!"ASC".equalsIgnoreCase(value(call, "Filter[sort]"))) {
            order = order.reversed();
        }
        found.sort(order.thenComparing(r -> Records.number(text(r, "id"))));
        JsonArray rows = new JsonArray();
        for (JsonObject record : found) {
            rows.add(model(call, record));
        }
        JsonObject data = ScheduleHandler.page(call, rows);
        data.addProperty("can_create", false);
        return Call.ok(data, "");
    }

    private static boolean matches(Call call, JsonObject record, String field) {
        String wanted = value(call, "DocumentSearch[" + field + "]");
        return wanted.isEmpty() || wanted.equals(text(record, field));
    }

    private boolean contains(JsonObject record, String keyword) {
        JsonObject file = file(text(record, "attachment_id"));
        return text(record, "title").contains(keyword) || text(record, "description").contains(keyword)
                || text(file, "orig_name").contains(keyword);
    }

    /** Field id: {model: DocumentInfo, options: []}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = CaseHandler.find(store, TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "文档不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", model(call, record));
        data.add("options", new JsonArray());
        return Call.ok(data, "");
    }

    /** A company document as DocumentInfo. */
    private JsonObject model(Call call, JsonObject record) {
        String id = text(record, "id");
        JsonObject m = common(record);
        m.add("department", keyName(text(record, "department_id"), departmentName(text(record, "department_id"))));
        JsonObject type = option("types", text(record, "document_type_id"));
        m.add("documentType", type);
        JsonObject tag = option("tags", text(record, "document_type_tag"));
        if (tag != null) {
            JsonObject relationships = new JsonObject();
            relationships.add("taxonomy", tag);
            m.add("documentTypeTagRelationships", relationships);
        }
        m.addProperty("is_template", "1".equals(text(record, "is_template")));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        return m;
    }

    /** Fields id (the client), page: the client's documents, newest update first. */
    private JsonObject clientList(Call call) {
        String clientId = value(call, "id");
        if (CaseHandler.find(store, "client", clientId) == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.live(CLIENT_TYPE)) {
            if (clientId.equals(text(record, "client_id"))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> text(r, "updated_at")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject record : found) {
            rows.add(clientModel(call, record));
        }
        return Call.ok(ScheduleHandler.page(call, rows), "");
    }

    /** Field id (the document): {model}. */
    private JsonObject clientGetEdit(Call call) {
        JsonObject record = CaseHandler.find(store, CLIENT_TYPE, value(call, "id"));
        if (record == null || CaseHandler.find(store, "client", text(record, "client_id")) == null) {
            return Call.fail(Call.REFUSED, "文档不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", clientModel(call, record));
        return Call.ok(data, "");
    }

    private JsonObject clientModel(Call call, JsonObject record) {
        String id = text(record, "id");
        JsonObject m = common(record);
        m.add("commentCount", Records.commentCount(store, CLIENT_COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, CLIENT_COMMENT_TYPE, id));
        return m;
    }

    /** The fields both kinds share: id, title, description, times, createdBy, attachment. */
    private JsonObject common(JsonObject record) {
        JsonObject m = new JsonObject();
        m.addProperty("id", text(record, "id"));
        m.addProperty("title", text(record, "title"));
        m.addProperty("description", text(record, "description"));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        JsonObject file = file(text(record, "attachment_id"));
        if (file != null) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("key", text(file, "id"));
            attachment.addProperty("name", text(file, "name"));
            attachment.addProperty("orig_name", text(file, "orig_name"));
            attachment.addProperty("extension", text(file, "extension"));
            attachment.addProperty("path", text(file, "path"));
            attachment.addProperty("url", text(file, "url"));
            m.add("attachment", attachment);
        }
        return m;
    }

    private JsonObject file(String id) {
        for (JsonObject file : store.records(FileHandler.TYPE)) {
            if (!id.isEmpty() && id.equals(text(file, "id"))) {
                return file;
            }
        }
        return null;
    }

    /** {key, name} of the documentOptions list entry with the key, null when none. */
    private JsonObject option(String list, String key) {
        for (JsonElement option : options().getAsJsonArray(list)) {
            if (text(option.getAsJsonObject(), "key").equals(key)) {
                return keyName(key, text(option.getAsJsonObject(), "name"));
            }
        }
        return null;
    }

    private String departmentName(String key) {
        for (JsonElement department : Records.departments(store)) {
            if (text(department.getAsJsonObject(), "key").equals(key)) {
                return text(department.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static JsonObject keyName(String key, String name) {
        JsonObject keyName = new JsonObject();
        keyName.addProperty("id", key);
        keyName.addProperty("key", key);
        keyName.addProperty("name", name);
        return keyName;
    }
}
