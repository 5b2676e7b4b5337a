package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Supplier endpoints of the stand-in server: supplier/get-filter, list, get-new, save-new,
 * get-edit, save-edit, delete; the supplier's contacts (contact/of-supplier,
 * contact/save-new-for-supplier; a contact's page, edit and delete are ClientHandler's contact
 * endpoints, shared with client contacts) and search/supplier-by-name. Suppliers (type
 * "supplier") keep name, supplier_tag (a key of addressBook.supplierTags), company_nature (a key
 * of clientOptions.company_nature), main_products, payment_cycle, website, established_at,
 * capital, capital_currency, account_number, corp_rep, telephone, fax, description, address1,
 * zip. Comments are kept by CommentHandler under object type "12". Models: List of OptionsBean,
 * SupplierListBean, GetSupplierNew, GetSupplierInfo, IdBean, ContactsList, List of KeyNameBean.
 */
class SupplierHandler {

    static final String TYPE = "supplier";
    static final String COMMENT_TYPE = "12";
    private static final String CONTACT = "contact";
    /** The form's text fields, stored under the same names. */
    private static final String[] FIELDS = {"name", "main_products", "website", "established_at", "capital",
            "account_number", "corp_rep", "telephone", "fax", "description", "payment_cycle", "address1", "zip",
            "capital_currency"};

    private final Store store;

    SupplierHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("supplier/get-filter", this::filter);
        server.route("supplier/list", this::list);
        server.route("supplier/get-new", this::getNew);
        server.route("supplier/save-new", call -> save(call, false));
        server.route("supplier/get-edit", this::getEdit);
        server.route("supplier/save-edit", call -> save(call, true));
        server.route("supplier/delete", this::delete);
        server.route("contact/of-supplier", this::contacts);
        server.route("contact/save-new-for-supplier", this::saveContact);
        server.route("search/supplier-by-name", this::names);
    }

    private JsonArray tags() {
        return store.seed("addressBook").getAsJsonObject().getAsJsonArray("supplierTags");
    }

    private JsonArray natures() {
        return store.seed("clientOptions").getAsJsonObject().getAsJsonArray("company_nature");
    }

    /** Supplier tag, then the sort fields. */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("SupplierSearch[supplier_tag]", "供应商标签", tags()));
        JsonArray sorts = new JsonArray();
        sorts.add(Records.keyName("updated_at", "更新时间"));
        sorts.add(Records.keyName("created_at", "创建时间"));
        sorts.add(Records.keyName("name", "名称"));
        groups.add(Records.group("Filter[name]", "排序", sorts));
        return Call.ok(groups, "");
    }

    /**
     * Fields SupplierSearch[supplier_tag], SupplierSearch[keyword] (in the name, main products or
     * description), Filter[name] / Filter[sort], page: the suppliers, last updated first unless
     * sorted.
     */
    private JsonObject list(Call call) {
        String tag = value(call, "SupplierSearch[supplier_tag]");
        String keyword = value(call, "SupplierSearch[keyword]").trim();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : store.live(TYPE)) {
            if (!tag.isEmpty() && !tag.equals(text(record, "supplier_tag"))) {
                continue;
            }
            if (!keyword.isEmpty() && !(text(record, "name").contains(keyword)
                    || text(record, "main_products").contains(keyword) || text(record, "description").contains(keyword))) {
                continue;
            }
            kept.add(record);
        }
        JsonArray rows = Records.sorted(kept, value(call, "Filter[name]"), "updated_at", value(call, "Filter[sort]"),
                record -> model(call, record));
        return Call.ok(call.creatable(rows), "");
    }

    /** The form's option groups, keyed as the form looks them up. */
    private JsonObject options() {
        JsonObject options = new JsonObject();
        options.add("Suppliers[supplierTags]", Records.group("Suppliers[supplierTags]", "供应商标签", tags()));
        options.add("Suppliers[company_nature]", Records.group("Suppliers[company_nature]", "公司性质", natures()));
        return options;
    }

    private JsonObject getNew(Call call) {
        return Records.form(null, options());
    }

    /** Field id: {model: the supplier, options}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "供应商不存在或已删除");
        }
        JsonObject model = model(call, record);
        model.addProperty("capital", text(record, "capital"));
        return Records.form(model, options());
    }

    /**
     * Fields Suppliers[id] (edit), Suppliers[name|main_products|company_nature|supplierTags|...]:
     * name, main products, company nature and tag are required, as the form requires them.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = store.find(TYPE, value(call, "Suppliers[id]"));
            JsonObject refusal = Records.refusal(call, record, "供应商不存在或已删除", "没有编辑该供应商的权限");
            if (refusal != null) {
                return refusal;
            }
        } else {
            record = Records.created(call);
        }
        for (String field : FIELDS) {
            record.addProperty(field, value(call, "Suppliers[" + field + "]").trim());
        }
        record.addProperty("supplier_tag", value(call, "Suppliers[supplierTags]"));
        record.addProperty("company_nature", value(call, "Suppliers[company_nature]"));
        if (text(record, "name").isEmpty() || text(record, "main_products").isEmpty()
                || Records.option(natures(), text(record, "company_nature")) == null
                || Records.option(tags(), text(record, "supplier_tag")) == null) {
            return Call.fail(Call.REFUSED, "信息不完善不能保存");
        }
        record.addProperty("updated_at", Records.now());
        String id = store.save(TYPE, record);
        return Records.saved(edit, id, edit ? "保存成功" : "新建供应商成功");
    }

    /** Field id: the supplier is deleted by its creator. */
    private JsonObject delete(Call call) {
        JsonObject record = store.find(TYPE, value(call, "id"));
        JsonObject refusal = Records.refusal(call, record, "供应商不存在或已删除", "没有删除该供应商的权限");
        if (refusal != null) {
            return refusal;
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        return Call.ok(null, "删除成功");
    }

    /** SupplierListBean.ListBean / GetSupplierInfo.ModelBean of a stored supplier. */
    private JsonObject model(Call call, JsonObject record) {
        JsonObject m = new JsonObject();
        String id = text(record, "id");
        m.addProperty("id", id);
        for (String field : FIELDS) {
            if (!"capital".equals(field)) {
                m.addProperty(field, text(record, field));
            }
        }
        // The list reads the capital as a whole number, the page as text.
        if (text(record, "capital").matches("\\d{1,9}")) {
            m.addProperty("capital", text(record, "capital"));
        }
        JsonObject tag = Records.option(tags(), text(record, "supplier_tag"));
        m.add("supplierTags", tag == null ? null : Records.keyName(text(tag, "key"), text(tag, "name")));
        JsonObject nature = Records.option(natures(), text(record, "company_nature"));
        m.add("companyNature", nature == null ? null : Records.keyName(text(nature, "key"), text(nature, "name")));
        JsonObject address = new JsonObject();
        address.addProperty("address1", text(record, "address1"));
        address.addProperty("display", text(record, "address1"));
        address.addProperty("zip", text(record, "zip"));
        m.add("workingAddress", address);
        m.addProperty("created_by", number(text(record, "created_by")));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        boolean mine = call.user.id().equals(text(record, "created_by"));
        m.addProperty("can_update", mine);
        m.addProperty("can_delete", mine);
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        return m;
    }

    // ---- contacts ------------------------------------------------------------------------------

    /** Fields id (the supplier), page, pagesize: its contacts, newest first. */
    private JsonObject contacts(Call call) {
        String supplierId = value(call, "id");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject contact : store.live(CONTACT)) {
            if (!supplierId.isEmpty() && supplierId.equals(text(contact, "supplier_id"))) {
                kept.add(contact);
            }
        }
        kept.sort(Comparator.comparing((JsonObject r) -> text(r, "created_at")).thenComparing(r -> number(text(r, "id"))).reversed());
        ClientHandler contacts = new ClientHandler(store);
        JsonArray rows = new JsonArray();
        for (JsonObject contact : kept) {
            rows.add(contacts.contactModel(call, contact));
        }
        return Call.ok(call.creatable(rows), "");
    }

    /**
     * Fields Contacts[supplier_id], Contacts[name|sex|birth_date|email|user_status|contact_attitude|
     * department|job_position|telephone|telephone_area_code|telephone_extension_number|description],
     * Contacts[mobiles][i]: a new contact of a stored supplier; the name is required.
     */
    private JsonObject saveContact(Call call) {
        String supplierId = value(call, "Contacts[supplier_id]");
        if (store.find(TYPE, supplierId) == null) {
            return Call.fail(Call.REFUSED, "请选择供应商");
        }
        String name = value(call, "Contacts[name]").trim();
        if (name.isEmpty()) {
            return Call.fail(Call.REFUSED, "联系人姓名不能为空");
        }
        JsonObject record = Records.created(call);
        record.addProperty("supplier_id", supplierId);
        record.addProperty("name", name);
        for (String field : new String[]{"sex", "birth_date", "email", "user_status", "contact_attitude", "department",
                "job_position", "telephone", "telephone_area_code", "telephone_extension_number", "description"}) {
            record.addProperty(field, value(call, "Contacts[" + field + "]"));
        }
        Map<Long, String> mobiles = new TreeMap<>();
        for (Map.Entry<String, String> entry : call.mapped("Contacts[mobiles]").entrySet()) {
            mobiles.put(number(entry.getKey()), entry.getValue());
        }
        JsonArray kept = new JsonArray();
        mobiles.values().forEach(kept::add);
        record.add("mobiles", kept);
        record.addProperty("updated_at", Records.now());
        return Records.saved(false, store.save(CONTACT, record), "新建联系人成功");
    }

    /** Field name: [{id, key, name}] of the suppliers whose name holds it. */
    private JsonObject names(Call call) {
        String name = value(call, "name").trim();
        JsonArray found = new JsonArray();
        for (JsonObject record : store.live(TYPE)) {
            if (text(record, "name").contains(name)) {
                found.add(Records.keyName(text(record, "id"), text(record, "name")));
            }
        }
        return Call.ok(found, "");
    }
}
