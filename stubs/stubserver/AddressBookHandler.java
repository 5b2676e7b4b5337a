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
 * Address-book endpoints of the stand-in server: account/get-filter, account/list,
 * account/get-info, address-book/supplier-contact-get-filter, supplier-contact-list, contact-info
 * and search/all-contact. The company's people are the seeded accounts' profiles and the seed's
 * addressBook.staff; supplier contacts are the stored "contact" records with a supplier_id, joined
 * with the supplier module's "supplier" records (name, supplier_tag). Models: AccountList,
 * AccountInfo, SupplierContactsList, SupplierContactInfo, List of ContactInfo.
 */
class AddressBookHandler {

    private final Store store;
    private final ClientHandler clients;

    AddressBookHandler(Store store) {
        this.store = store;
        this.clients = new ClientHandler(store);
    }

    void register(StubServer server) {
        server.route("account/get-filter", this::accountFilter);
        server.route("account/list", this::accounts);
        server.route("account/get-info", this::account);
        server.route("address-book/supplier-contact-get-filter", this::supplierFilter);
        server.route("address-book/supplier-contact-list", this::supplierContacts);
        server.route("address-book/contact-info", this::supplierContact);
        server.route("search/all-contact", this::searchContacts);
    }

    // ---- the company's people ------------------------------------------------------------------

    /** The profiles of everyone in the company: the accounts, then the other staff. */
    static List<JsonObject> people(Store store) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement account : store.seed("accounts").getAsJsonArray()) {
            people.add(account.getAsJsonObject().getAsJsonObject("profile"));
        }
        for (JsonElement staff : store.seed("addressBook").getAsJsonObject().getAsJsonArray("staff")) {
            people.add(staff.getAsJsonObject());
        }
        return people;
    }

    /** The person's profile, or null. */
    static JsonObject person(Store store, String id) {
        for (JsonObject profile : people(store)) {
            if (text(profile, "id").equals(id)) {
                return profile;
            }
        }
        return null;
    }

    /** CreatedByBean of a person: {id, key, name, sex}, null when unknown. */
    static JsonObject personRef(Store store, String id) {
        JsonObject profile = person(store, id);
        if (profile == null) {
            return null;
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        ref.addProperty("key", id);
        ref.addProperty("name", text(profile, "name"));
        ref.addProperty("sex", text(profile, "sex"));
        return ref;
    }

    /** Everyone as option values [{key, name}]. */
    static JsonArray peopleKeyNames(Store store) {
        JsonArray values = new JsonArray();
        for (JsonObject profile : people(store)) {
            JsonObject value = new JsonObject();
            value.addProperty("key", text(profile, "id"));
            value.addProperty("name", text(profile, "name"));
            values.add(value);
        }
        return values;
    }

    private JsonObject accountFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("Users[department_id]", "部门", book().getAsJsonArray("departments")));
        groups.add(Records.group("Users[sex]", "性别", store.seed("clientOptions").getAsJsonObject().getAsJsonArray("contact_sex")));
        return Call.ok(groups, "");
    }

    /**
     * Fields Users[department_id], Users[sex], SearchForm[keyword]: the people that match (the
     * keyword in the name, mobile or email), as {list: [{id, name, department, avatar}]}.
     */
    private JsonObject accounts(Call call) {
        String department = value(call, "Users[department_id]");
        String sex = value(call, "Users[sex]");
        String keyword = value(call, "SearchForm[keyword]").trim();
        JsonArray list = new JsonArray();
        for (JsonObject profile : people(store)) {
            if (!department.isEmpty() && !department.equals(text(profile, "department_id"))) {
                continue;
            }
            if (!sex.isEmpty() && !sex.equals(text(profile, "sex"))) {
                continue;
            }
            if (!keyword.isEmpty() && !text(profile, "name").contains(keyword)
                    && !text(profile, "mobile").contains(keyword) && !text(profile, "email").contains(keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(profile, "id"));
            row.addProperty("name", text(profile, "name"));
            row.add("department", department(profile));
            row.add("avatar", avatar(profile));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data, "");
    }

    /** Field id: {model: the person's profile as AccountInfo.ModelBean, options: []}. */
    private JsonObject account(Call call) {
        JsonObject profile = person(store, value(call, "id"));
        if (profile == null) {
            return Call.fail(Call.REFUSED, "该联系人不存在");
        }
        JsonObject model = new JsonObject();
        for (String field : new String[]{"name", "sex", "birth_date", "native_place", "email", "mobile", "telephone",
                "telephone_area_code", "telephone_extension_number", "education", "specialty", "graduate_school",
                "entry_date", "user_status"}) {
            model.addProperty(field, text(profile, field));
        }
        model.addProperty("id", Records.number(text(profile, "id")));
        model.addProperty("department_id", Records.number(text(profile, "department_id")));
        model.add("department", department(profile));
        model.add("avatar", avatar(profile));
        return Records.form(model, new JsonArray());
    }

    private static JsonObject department(JsonObject profile) {
        JsonElement department = profile.get("department");
        if (department == null || !department.isJsonObject()) {
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("key", Records.number(text(department.getAsJsonObject(), "key")));
        bean.addProperty("name", text(department.getAsJsonObject(), "name"));
        return bean;
    }

    private static JsonObject avatar(JsonObject profile) {
        if (text(profile, "avatar").isEmpty()) {
            return null;
        }
        JsonObject avatar = new JsonObject();
        avatar.addProperty("user_id", Records.number(text(profile, "id")));
        avatar.addProperty("avatar", text(profile, "avatar"));
        return avatar;
    }

    // ---- supplier contacts ---------------------------------------------------------------------

    private JsonObject supplierFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("supplier_tag", "供应商标签", book().getAsJsonArray("supplierTags")));
        groups.add(Records.group("sex", "性别", store.seed("clientOptions").getAsJsonObject().getAsJsonArray("contact_sex")));
        return Call.ok(groups, "");
    }

    /**
     * Fields supplier_tag (of the contact's supplier), sex (of the contact), keyword (in the
     * contact's name, mobile or the supplier's name): the supplier contacts as {list}, by name.
     */
    private JsonObject supplierContacts(Call call) {
        String tag = value(call, "supplier_tag");
        String sex = value(call, "sex");
        String keyword = value(call, "keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contact : store.live(ClientHandler.CONTACT)) {
            if (text(contact, "supplier_id").isEmpty()) {
                continue;
            }
            JsonObject supplier = store.find("supplier", text(contact, "supplier_id"));
            if (!tag.isEmpty() && !tag.equals(text(supplier, "supplier_tag"))) {
                continue;
            }
            if (!sex.isEmpty() && !sex.equals(text(contact, "sex"))) {
                continue;
            }
            if (!keyword.isEmpty() && !text(contact, "name").contains(keyword)
                    && !Records.array(contact, "mobiles").toString().contains(keyword)
                    && !text(supplier, "name").contains(keyword)) {
                continue;
            }
            found.add(contact);
        }
        found.sort(Comparator.comparing(c -> text(c, "name")));
        JsonArray list = new JsonArray();
        for (JsonObject contact : found) {
            list.add(supplierContact(call, contact));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data, "");
    }

    /** Field id: {model: the supplier contact}. */
    private JsonObject supplierContact(Call call) {
        JsonObject contact = store.find(ClientHandler.CONTACT, value(call, "id"));
        if (contact == null || text(contact, "supplier_id").isEmpty()) {
            return Call.fail(Call.REFUSED, "联系人不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", supplierContact(call, contact));
        return Call.ok(data, "");
    }

    /** SupplierContactsList.ListBean: the contact as the contact pages read it, with its supplier. */
    private JsonObject supplierContact(Call call, JsonObject contact) {
        JsonObject m = clients.contactModel(call, contact);
        m.remove("client_id");
        m.addProperty("supplier_id", Records.number(text(contact, "supplier_id")));
        m.remove("contactStatus");
        JsonObject status = new JsonObject();
        int key = (int) Records.number(text(contact, "user_status"));
        status.addProperty("id", key);
        status.addProperty("key", key);
        status.addProperty("name", statusName(text(contact, "user_status")));
        m.add("contactStatus", key == 0 ? null : status);
        JsonObject supplier = store.find("supplier", text(contact, "supplier_id"));
        if (supplier != null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", Records.number(text(supplier, "id")));
            bean.addProperty("key", Records.number(text(supplier, "id")));
            bean.addProperty("name", text(supplier, "name"));
            m.add("supplier", bean);
        }
        return m;
    }

    private String statusName(String key) {
        for (JsonElement option : store.seed("clientOptions").getAsJsonObject().getAsJsonArray("contact_user_status")) {
            if (text(option.getAsJsonObject(), "key").equals(key)) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    // ---- contact search ------------------------------------------------------------------------

    /** Field name: [{id, name, client: {name}, supplier: {name}}] of the contacts whose name holds it. */
    private JsonObject searchContacts(Call call) {
        String name = value(call, "name").trim();
        JsonArray found = new JsonArray();
        if (name.isEmpty()) {
            return Call.ok(found, "");
        }
        for (JsonObject contact : store.live(ClientHandler.CONTACT)) {
            if (!text(contact, "name").contains(name)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", text(contact, "id"));
            info.addProperty("name", text(contact, "name"));
            JsonObject client = store.find(ClientHandler.TYPE, text(contact, "client_id"));
            if (client != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", text(client, "name"));
                info.add("client", bean);
            }
            JsonObject supplier = store.find("supplier", text(contact, "supplier_id"));
            if (supplier != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", text(supplier, "name"));
                info.add("supplier", bean);
            }
            found.add(info);
        }
        return Call.ok(found, "");
    }

    private JsonObject book() {
        return store.seed("addressBook").getAsJsonObject();
    }
}
