/*
 * Answers client, contact, memo, map and search requests from one shared Store, with register
 * binding each route name to a handler method. Each handler reads form fields through
 * Records.value, looks records up by type and id, and replies through Call.ok or Call.fail; client
 * and contact saves stamp updated_at and write back through store.save, while deleting a contact
 * sets its deleted flag and saves it. Edit rights and the can_* flags come from mayUpdate (the
 * caller is the client's sales rep or creator), which mayChangeContact extends to the contact's
 * creator. The list and model builders join each client with its contacts, its comments and the
 * newest non-draft work log, which gives the days without contact and the overdue flag. Distances
 * use the haversine formula over working addresses whose coordinates parse as non-zero numbers,
 * and option names come from the seeded clientOptions lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Client and contact endpoints of the stand-in server: client/get-filter, list, get-new, save-new,
 * get-edit, get-edit-for-comment, save-edit, give-up, get-tabs, get-memo, save-memo,
 * save-location, get-distance; client-map/get-filter, list; contact/get-new, save-new-for-client,
 * get-edit, save-edit, of-client, delete; search/all-client-by-name,
 * client-by-name-with-sales-rep, contact-by-client-id, addresses-by-client-id.
 *
 * Records of type "client" keep the form's fields (name, client_type, client_class,
 * client_industry, company_nature, sales_rep — "" for an open-sea client —, created_by,
 * from_contact, cooperated) and workingAddresses [{address1, address2, lat, lng, region_id}];
 * "contact" records keep a contact's fields with its client_id (or supplier_id), mobiles and
 * key_roles; "client-memo" records the client's memo. Replies join them with the people of the
 * address book, the work logs (last contact) and the comments (object type 10). Models: ClientList,
 * GetClientEditInfo, GetNew, IdBean, ClientTabs, GetMomeEditInfo, ClientInfo, ClientInstanceInfo,
 * AmapClient, ContactsInfo, ContactsList, KeyNameBean, KeyValueBean.
 */
class ClientHandler {

    static final String TYPE = "client";
    static final String CONTACT = "contact";
    static final String MEMO = "client-memo";
    /** object_type of a client's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "10";
    /** Days without contact after which a client counts as overdue. */
    private static final int OVERDUE_DAYS = 30;
    /** Menu id of the client module, which also allows creating clients (seed "menus"). */
    private static final int CLIENT_MENU = 10;
    private static final Pattern ADDRESS = Pattern.compile("^Clients\\[workingAddresses\\]\\[(\\d+)\\]\\[(\\w+)\\]$");

    /** The client page's tabs: title (as the app's strings read), the menu that shows it, whether it can create. */
    private static final String[][] TABS = {
            {"客户信息", "", ""}, {"联系人", "", "2"}, {"商机", "1", "1"}, {"待办事项", "3", "3"},
            {"工作日志", "5", "5"}, {"工单管理", "14", "14"}, {"回访", "14", ""}, {"销售订单", "6", ""},
            {"销售合同", "7", ""}, {"采购合同", "13", ""}, {"客户文档", "11", ""}, {"审批管理", "20", "20"},
            {"项目清单", "101", "101"}, {"费用报销", "9", "9"}, {"备忘录", "", ""}};

    private final Store store;

    ClientHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("client/get-filter", this::filter);
        server.route("client/list", this::list);
        server.route("client/get-new", this::getNew);
        server.route("client/save-new", call -> save(call, false));
        server.route("client/get-edit", this::getEdit);
        server.route("client/get-edit-for-comment", this::getEdit);
        server.route("client/save-edit", call -> save(call, true));
        server.route("client/give-up", this::giveUp);
        server.route("client/get-tabs", this::tabs);
        server.route("client/get-memo", this::getMemo);
        server.route("client/save-memo", this::saveMemo);
        server.route("client/save-location", this::saveLocation);
        server.route("client/get-distance", this::distance);
        server.route("client-map/get-filter", this::mapFilter);
        server.route("client-map/list", this::mapList);
        server.route("contact/get-new", this::contactNew);
        server.route("contact/save-new-for-client", call -> saveContact(call, false));
        server.route("contact/get-edit", this::contactEdit);
        server.route("contact/save-edit", call -> saveContact(call, true));
        server.route("contact/of-client", this::contactsOfClient);
        server.route("contact/delete", this::deleteContact);
        server.route("search/all-client-by-name", this::clientNames);
        server.route("search/client-by-name-with-sales-rep", this::clientNames);
        server.route("search/contact-by-client-id", this::contactNames);
        server.route("search/addresses-by-client-id", this::addresses);
    }

    // ---- client lists --------------------------------------------------------------------------

    /** Filter groups (ClientSearch[...]) and the sort entries (Filter[name]). */
    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("ClientSearch[cooperated]", "合作状态", options("cooperated")));
        groups.add(Records.group("ClientSearch[client_type]", "客户类型", options("client_type")));
        groups.add(Records.group("ClientSearch[client_class]", "客户等级", options("client_class")));
        groups.add(Records.group("ClientSearch[company_nature]", "公司性质", options("company_nature")));
        groups.add(Records.group("ClientSearch[client_industry]", "所属行业", options("client_industry")));
        groups.add(Records.group("ClientSearch[sales_rep]", "客户经理", AddressBookHandler.peopleKeyNames(store)));
        groups.add(Records.group("ClientSearch[clientFrom]", "客户来源", options("client_from")));
        groups.add(Records.group("ClientSearch[contact_status]", "联系状态", options("contact_status")));
        groups.add(Records.group("Filter[name]", "排序", options("sort")));
        return Call.ok(groups, "");
    }

    /**
     * Fields ClientSearch[keyword|cooperated|client_type|client_class|company_nature|
     * client_industry|sales_rep|clientFrom|contact_status], Filter[name] / Filter[sort], page,
     * pagesize, lng, lat. An empty field does not filter; the keyword matches the name, an address
     * or a contact's name. Newest update first unless sorted; the distance (metres) is to the
     * nearest working address from lng/lat.
     */
    private JsonObject list(Call call) {
        String keyword = value(call, "ClientSearch[keyword]").trim();
        String cooperated = value(call, "ClientSearch[cooperated]");
        String salesRep = value(call, "ClientSearch[sales_rep]");
        String from = value(call, "ClientSearch[clientFrom]");
        String contactStatus = value(call, "ClientSearch[contact_status]");
        Double lng = coordinate(value(call, "lng"));
        Double lat = coordinate(value(call, "lat"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : clients()) {
            if (!keyword.isEmpty() && !matches(record, keyword)) {
                continue;
            }
            if (!cooperated.isEmpty() && !cooperated.equals(cooperated(record) ? "1" : "0")) {
                continue;
            }
            if (!same(call, "client_type", record) || !same(call, "client_class", record)
                    || !same(call, "company_nature", record) || !same(call, "client_industry", record)) {
                continue;
            }
            if (!salesRep.isEmpty() && !salesRep.equals(text(record, "sales_rep"))) {
                continue;
            }
            if (!from.isEmpty() && !from.equals(text(record, "from_contact").isEmpty() ? "self" : "contact")) {
                continue;
            }
            if (!contactStatus.isEmpty() && !contactStatus.equals(overdue(record) ? "overdue" : "contacted")) {
                continue;
            }
            rows.add(record);
        }
        String sortKey = value(call, "Filter[name]");
        boolean ascending = "asc".equalsIgnoreCase(value(call, "Filter[sort]"));
        Comparator<JsonObject> order;
        if ("distance".equals(sortKey)) {
            order = Comparator.comparingDouble(r -> nearest(r, lng, lat) == null ? Double.MAX_VALUE : nearest(r, lng, lat));
            if (!ascending && !value(call, "Filter[sort]").isEmpty()) {
                order = order.reversed();
            }
        } else {
            String field = "created_at".equals(sortKey) ? "created_at"
                    : "last_contact".equals(sortKey) ? "last_contact" : "updated_at";
            order = Comparator.comparing(r -> "last_contact".equals(field) ? lastContact(r) : text(r, field));
            if (!ascending) {
                order = order.reversed();
            }
        }
        rows.sort(order);
        JsonArray list = new JsonArray();
        String textMsgType = "created_at".equals(sortKey) ? "created_at" : "updated_at";
        for (JsonObject record : rows) {
            JsonObject model = model(call, record, lng, lat);
            model.addProperty("textMsgType", textMsgType);
            list.add(model);
        }
        JsonObject data = call.page(list);
        data.addProperty("can_create", call.user.createMenu.contains(CLIENT_MENU));
        return Call.ok(data, "");
    }

    private boolean same(Call call, String field, JsonObject record) {
        String wanted = value(call, "ClientSearch[" + field + "]");
        return wanted.isEmpty() || wanted.equals(text(record, field));
    }

    private boolean matches(JsonObject record, String keyword) {
        if (text(record, "name").contains(keyword)) {
            return true;
        }
        for (JsonElement address : Records.array(record, "workingAddresses")) {
            JsonObject a = address.getAsJsonObject();
            if (text(a, "address1").contains(keyword) || text(a, "address2").contains(keyword)) {
                return true;
            }
        }
        for (JsonObject contact : contactsOf(text(record, "id"))) {
            if (text(contact, "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---- one client ----------------------------------------------------------------------------

    /** {model: null, options}: the choices of the new-client form. */
    private JsonObject getNew(Call call) {
        return Records.form(null, formOptions());
    }

    /** Field id (and lng, lat for the distance): {model: ClientInfo, options}. */
    private JsonObject getEdit(Call call) {
        JsonObject record = find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        return Records.form(model(call, record, coordinate(value(call, "lng")), coordinate(value(call, "lat"))), formOptions());
    }

    /**
     * Fields Clients[id] (edit), Clients[name|client_type|client_class|client_industry|sales_rep|
     * company_nature|created_by|from_contact] and Clients[workingAddresses][i][address1|address2|
     * lat|lng|region_id]. Name, type, class, industry and nature are required and the name must be
     * unique; an empty sales rep puts the client in the open sea. An edit needs the client's sales
     * rep or creator, or an open-sea client (pick up).
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(TYPE, value(call, "Clients[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "客户不存在或已删除");
            }
            if (!mayUpdate(call, record) && !text(record, "sales_rep").isEmpty()) {
                return Call.fail(Call.REFUSED, "没有编辑该客户的权限");
            }
        } else {
            record = new JsonObject();
            record.addProperty("created_by", call.user.id());
            record.addProperty("cooperated", false);
            record.addProperty("created_at", Records.now());
        }
        String name = value(call, "Clients[name]").trim();
        if (name.isEmpty()) {
            return Call.fail(Call.REFUSED, "客户名称不能为空");
        }
        for (String field : new String[]{"client_type", "client_class", "client_industry", "company_nature"}) {
            if (value(call, "Clients[" + field + "]").isEmpty()) {
                return Call.fail(Call.REFUSED, "信息不完善不能保存");
            }
        }
        for (JsonObject other : clients()) {
            if (name.equals(text(other, "name")) && !text(other, "id").equals(text(record, "id"))) {
                return Call.fail(Call.REFUSED, "客户名称已存在");
            }
        }
        String salesRep = value(call, "Clients[sales_rep]");
        if (!salesRep.isEmpty() && AddressBookHandler.person(store, salesRep) == null) {
            return Call.fail(Call.REFUSED, "客户经理不存在");
        }
        String fromContact = value(call, "Clients[from_contact]");
        if ("null".equals(fromContact) || find(CONTACT, fromContact) == null) {
            fromContact = "";
        }
        record.addProperty("name", name);
        for (String field : new String[]{"client_type", "client_class", "client_industry", "company_nature"}) {
            record.addProperty(field, value(call, "Clients[" + field + "]"));
        }
        record.addProperty("sales_rep", salesRep);
        record.addProperty("from_contact", fromContact);
        record.add("workingAddresses", sentAddresses(call));
        record.addProperty("updated_at", Records.now());
        String id = store.save(TYPE, record);
        if (edit) {
            return Call.ok(null, "保存成功");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("id", id);
        return Call.ok(saved, "新建客户成功");
    }

    /** Clients[workingAddresses][i][field] as [{address1, address2, lat, lng, region_id}] in index order. */
    private static JsonArray sentAddresses(Call call) {
        Map<Integer, JsonObject> byIndex = new TreeMap<>();
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            Matcher m = ADDRESS.matcher(param.getKey());
            if (m.matches()) {
                byIndex.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new JsonObject())
                        .addProperty(m.group(2), param.getValue());
            }
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject address : byIndex.values()) {
            if (!text(address, "address1").isEmpty() || !text(address, "address2").isEmpty()) {
                addresses.add(address);
            }
        }
        return addresses;
    }

    /** Field id: the caller gives up their own client; it goes to the open sea. */
    private JsonObject giveUp(Call call) {
        JsonObject record = find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        if (!call.user.id().equals(text(record, "sales_rep"))) {
            return Call.fail(Call.REFUSED, "只能放弃自己负责的客户");
        }
        record.addProperty("sales_rep", "");
        record.addProperty("updated_at", Records.now());
        store.save(TYPE, record);
        return Call.ok(null, "已放弃客户到公海");
    }

    /** Field id: {navs: [{title, can_create}]}, the tabs the caller's menus allow. */
    private JsonObject tabs(Call call) {
        JsonObject record = find(TYPE, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        boolean mayUpdate = mayUpdate(call, record);
        JsonArray navs = new JsonArray();
        for (String[] tab : TABS) {
            if (!tab[1].isEmpty() && !call.user.menu.contains(Integer.parseInt(tab[1]))) {
                continue;
            }
            JsonObject nav = new JsonObject();
            nav.addProperty("title", tab[0]);
            nav.addProperty("can_create", !tab[2].isEmpty() && mayUpdate
                    && call.user.createMenu.contains(Integer.parseInt(tab[2])));
            navs.add(nav);
        }
        JsonObject data = new JsonObject();
        data.add("navs", navs);
        return Call.ok(data, "");
    }

    // ---- memo ----------------------------------------------------------------------------------

    /** Field id (the client): its memo, or null data when it has none. */
    private JsonObject getMemo(Call call) {
        if (find(TYPE, value(call, "id")) == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        JsonObject memo = memoOf(value(call, "id"));
        return Call.ok(memo == null ? null : memoModel(memo), "");
    }

    /** Fields ClientMemos[id|client_id|memo]: writes the client's memo (one per client). */
    private JsonObject saveMemo(Call call) {
        String clientId = value(call, "ClientMemos[client_id]");
        if (find(TYPE, clientId) == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        JsonObject memo = memoOf(clientId);
        if (memo == null) {
            memo = new JsonObject();
            memo.addProperty("client_id", clientId);
        }
        memo.addProperty("memo", value(call, "ClientMemos[memo]"));
        memo.addProperty("created_by", call.user.id());
        memo.addProperty("created_at", Records.now());
        memo.addProperty("id", store.save(MEMO, memo));
        return Call.ok(memoModel(memo), "保存成功");
    }

    private JsonObject memoOf(String clientId) {
        for (JsonObject memo : store.live(MEMO)) {
            if (clientId.equals(text(memo, "client_id"))) {
                return memo;
            }
        }
        return null;
    }

    private JsonObject memoModel(JsonObject memo) {
        JsonObject model = new JsonObject();
        model.addProperty("id", text(memo, "id"));
        model.addProperty("memo", text(memo, "memo"));
        model.addProperty("created_at", text(memo, "created_at"));
        model.add("createdBy", AddressBookHandler.personRef(store, text(memo, "created_by")));
        return model;
    }

    // ---- location ------------------------------------------------------------------------------

    /**
     * Fields Clients[id], WorkingAddresses[region_id|address1|lng|lat], lng, lat: adds the place as
     * a working address of the client; replies the client with its distance from lng/lat.
     */
    private JsonObject saveLocation(Call call) {
        JsonObject record = find(TYPE, value(call, "Clients[id]"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        if (!mayUpdate(call, record)) {
            return Call.fail(Call.REFUSED, "没有编辑该客户的权限");
        }
        Double lng = coordinate(value(call, "WorkingAddresses[lng]"));
        Double lat = coordinate(value(call, "WorkingAddresses[lat]"));
        String address1 = value(call, "WorkingAddresses[address1]");
        if (lng == null || lat == null || address1.isEmpty()) {
            return Call.fail(Call.REFUSED, "保存定位失败");
        }
        JsonObject address = new JsonObject();
        address.addProperty("address1", address1);
        address.addProperty("address2", address1);
        address.addProperty("lat", value(call, "WorkingAddresses[lat]"));
        address.addProperty("lng", value(call, "WorkingAddresses[lng]"));
        address.addProperty("region_id", value(call, "WorkingAddresses[region_id]"));
        JsonArray addresses = Records.array(record, "workingAddresses");
        addresses.add(address);
        record.add("workingAddresses", addresses);
        record.addProperty("updated_at", Records.now());
        store.save(TYPE, record);
        return Call.ok(model(call, record, coordinate(value(call, "lng")), coordinate(value(call, "lat"))), "定位保存成功");
    }

    /**
     * Fields id, lng, lat: {model: {distance}, time}: metres to the client's nearest working
     * address ("999999999" when no client is named, it has none or no position was sent) and the
     * server time (s).
     */
    private JsonObject distance(Call call) {
        JsonObject record = find(TYPE, value(call, "id"));
        if (record == null && !value(call, "id").isEmpty()) {
            return Call.fail(Call.REFUSED, "客户不存在或已删除");
        }
        Double metres = record == null ? null : nearest(record, coordinate(value(call, "lng")), coordinate(value(call, "lat")));
        JsonObject model = new JsonObject();
        model.addProperty("distance", metres == null ? "999999999" : String.valueOf(Math.round(metres)));
        JsonObject data = new JsonObject();
        data.add("model", model);
        data.addProperty("time", System.currentTimeMillis() / 1000);
        return Call.ok(data, "");
    }

    // ---- client map ----------------------------------------------------------------------------

    private JsonObject mapFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("Clients[sales_rep]", "客户经理", AddressBookHandler.peopleKeyNames(store)));
        return Call.ok(groups, "");
    }

    /**
     * Field Clients[sales_rep] (the caller when not sent): {list: one entry per working address
     * with a position of that rep's clients, thisUser: the rep}.
     */
    private JsonObject mapList(Call call) {
        String rep = value(call, "Clients[sales_rep]");
        if (rep.isEmpty()) {
            rep = call.user.id();
        }
        JsonArray list = new JsonArray();
        for (JsonObject record : clients()) {
            if (!rep.equals(text(record, "sales_rep"))) {
                continue;
            }
            for (JsonElement element : Records.array(record, "workingAddresses")) {
                JsonObject address = element.getAsJsonObject();
                if (coordinate(text(address, "lat")) == null || coordinate(text(address, "lng")) == null) {
                    continue;
                }
                JsonObject marker = new JsonObject();
                marker.addProperty("id", text(record, "id"));
                marker.addProperty("name", text(record, "name"));
                marker.addProperty("lat", text(address, "lat"));
                marker.addProperty("lng", text(address, "lng"));
                marker.addProperty("cooperated", cooperated(record));
                marker.add("clientClass", option("client_class", text(record, "client_class")));
                marker.add("clientType", option("client_type", text(record, "client_type")));
                list.add(marker);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("thisUser", AddressBookHandler.personRef(store, rep));
        return Call.ok(data, "");
    }

    // ---- contacts ------------------------------------------------------------------------------

    private JsonObject contactNew(Call call) {
        return Records.form(null, contactOptions());
    }

    /**
     * Fields Contacts[client_id] (new) or Contacts[id] (edit), Contacts[name|sex|birth_date|email|
     * user_status|contactAttitude|department|job_position|telephone|telephone_area_code|
     * telephone_extension_number|description], Contacts[mobiles][i], Contacts[contactKeyRoles][i].
     * The name is required; a new contact needs a stored client.
     */
    private JsonObject saveContact(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = find(CONTACT, value(call, "Contacts[id]"));
            if (record == null) {
                return Call.fail(Call.REFUSED, "联系人不存在或已删除");
            }
            if (!mayChangeContact(call, record)) {
                return Call.fail(Call.REFUSED, "没有编辑该联系人的权限");
            }
        } else {
            if (find(TYPE, value(call, "Contacts[client_id]")) == null) {
                return Call.fail(Call.REFUSED, "请选择客户");
            }
            record = new JsonObject();
            record.addProperty("client_id", value(call, "Contacts[client_id]"));
            record.addProperty("created_by", call.user.id());
            record.addProperty("created_at", Records.now());
        }
        String name = value(call, "Contacts[name]").trim();
        if (name.isEmpty()) {
            return Call.fail(Call.REFUSED, "联系人姓名不能为空");
        }
        record.addProperty("name", name);
        for (String field : new String[]{"sex", "birth_date", "email", "user_status", "department", "job_position",
                "telephone", "telephone_area_code", "telephone_extension_number", "description"}) {
            record.addProperty(field, value(call, "Contacts[" + field + "]"));
        }
        record.addProperty("contact_attitude", value(call, "Contacts[contactAttitude]"));
        record.add("mobiles", indexedValues(call, "Contacts[mobiles]"));
        record.add("key_roles", indexedValues(call, "Contacts[contactKeyRoles]"));
        record.addProperty("updated_at", Records.now());
        String id = store.save(CONTACT, record);
        if (edit) {
            return Call.ok(null, "保存成功");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("id", id);
        return Call.ok(saved, "新建联系人成功");
    }

    /** Values of KEY[i] in index order (the form may skip indexes; empty values left out). */
    private static JsonArray indexedValues(Call call, String key) {
        Map<Long, String> byIndex = new TreeMap<>();
        for (Map.Entry<String, String> entry : call.mapped(key).entrySet()) {
            byIndex.put(number(entry.getKey()), entry.getValue());
        }
        JsonArray values = new JsonArray();
        byIndex.values().forEach(values::add);
        return values;
    }

    /** Field id: {model: ContactsInfo.ModelBean, options}. */
    private JsonObject contactEdit(Call call) {
        JsonObject record = find(CONTACT, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "联系人不存在或已删除");
        }
        return Records.form(contactModel(call, record), contactOptions());
    }

    /** Fields id (the client), page, pagesize: its contacts, newest first. */
    private JsonObject contactsOfClient(Call call) {
        JsonArray rows = new JsonArray();
        List<JsonObject> contacts = contactsOf(value(call, "id"));
        contacts.sort(Comparator.comparing((JsonObject r) -> text(r, "created_at")).reversed());
        for (JsonObject contact : contacts) {
            rows.add(contactModel(call, contact));
        }
        JsonObject data = call.page(rows);
        JsonObject client = find(TYPE, value(call, "id"));
        data.addProperty("can_create", client != null && mayUpdate(call, client));
        return Call.ok(data, "");
    }

    /** Field id: the contact is deleted (by its creator or its client's sales rep). */
    private JsonObject deleteContact(Call call) {
        JsonObject record = find(CONTACT, value(call, "id"));
        if (record == null) {
            return Call.fail(Call.REFUSED, "联系人不存在或已删除");
        }
        if (!mayChangeContact(call, record)) {
            return Call.fail(Call.REFUSED, "没有删除该联系人的权限");
        }
        record.addProperty("deleted", true);
        store.save(CONTACT, record);
        return Call.ok(null, "删除成功");
    }

    /** ContactsInfo.ModelBean / ContactsList.ListBean of a stored contact. */
    JsonObject contactModel(Call call, JsonObject record) {
        JsonObject m = new JsonObject();
        String id = text(record, "id");
        m.addProperty("id", id);
        if (!text(record, "client_id").isEmpty()) {
            m.addProperty("client_id", number(text(record, "client_id")));
            JsonObject client = find(TYPE, text(record, "client_id"));
            if (client != null) {
                JsonObject clientRef = new JsonObject();
                clientRef.addProperty("id", number(text(client, "id")));
                clientRef.addProperty("name", text(client, "name"));
                m.add("client", clientRef);
            }
        }
        m.addProperty("supplier_id", text(record, "supplier_id"));
        String name = text(record, "name");
        m.addProperty("name", name);
        m.addProperty("name_display", name);
        m.addProperty("sex", text(record, "sex"));
        m.addProperty("birth_date", text(record, "birth_date"));
        m.addProperty("email", text(record, "email"));
        m.addProperty("email_display", text(record, "email"));
        int status = (int) number(text(record, "user_status"));
        m.addProperty("user_status", status);
        String statusName = optionName("contact_user_status", text(record, "user_status"));
        if (!statusName.isEmpty()) {
            JsonObject contactStatus = new JsonObject();
            contactStatus.addProperty("status", statusName);
            m.add("contactStatus", contactStatus);
        }
        String attitude = text(record, "contact_attitude");
        m.addProperty("contact_attitude", attitude);
        m.add("contactAttitude", option("contact_attitude", attitude));
        JsonArray roles = new JsonArray();
        for (JsonElement role : Records.array(record, "key_roles")) {
            JsonObject bean = option("contact_key_roles", role.getAsString());
            if (bean != null) {
                roles.add(bean);
            }
        }
        m.add("contactKeyRoles", roles);
        m.addProperty("department", text(record, "department"));
        m.addProperty("job_position", text(record, "job_position"));
        String telephone = text(record, "telephone");
        m.addProperty("telephone", telephone);
        m.addProperty("telephone_area_code", text(record, "telephone_area_code"));
        m.addProperty("telephone_extension_number", text(record, "telephone_extension_number"));
        m.addProperty("telephone_display", telephoneDisplay(record));
        JsonArray mobiles = new JsonArray();
        int n = 0;
        for (JsonElement mobile : Records.array(record, "mobiles")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", ++n);
            bean.addProperty("contact_id", id);
            bean.addProperty("mobile", mobile.getAsString());
            bean.addProperty("mobile_display", mobile.getAsString());
            mobiles.add(bean);
        }
        m.add("mobiles", mobiles);
        m.addProperty("mobile", mobiles.size() == 0 ? "" : mobiles.get(0).getAsJsonObject().get("mobile").getAsString());
        m.addProperty("description", text(record, "description"));
        boolean mayChange = mayChangeContact(call, record);
        m.addProperty("can_update", mayChange);
        m.addProperty("can_delete", mayChange);
        m.addProperty("created_by", number(text(record, "created_by")));
        m.add("createdBy", AddressBookHandler.personRef(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        return m;
    }

    private static String telephoneDisplay(JsonObject record) {
        String telephone = text(record, "telephone");
        if (telephone.isEmpty()) {
            return "";
        }
        String area = text(record, "telephone_area_code");
        String extension = text(record, "telephone_extension_number");
        return (area.isEmpty() ? "" : area + "-") + telephone + (extension.isEmpty() ? "" : "-" + extension);
    }

    // ---- searches ------------------------------------------------------------------------------

    /** Fields name, is_self ("1": the caller's clients only): [{id, key, name}] of matching clients. */
    private JsonObject clientNames(Call call) {
        String name = value(call, "name").trim();
        boolean self = "1".equals(value(call, "is_self"));
        JsonArray found = new JsonArray();
        for (JsonObject record : clients()) {
            if (!text(record, "name").contains(name)) {
                continue;
            }
            if (self && !call.user.id().equals(text(record, "sales_rep"))) {
                continue;
            }
            found.add(keyName(text(record, "id"), text(record, "name")));
        }
        return Call.ok(found, "");
    }

    /** Field client_id: [{id, key, name}] of the client's contacts. */
    private JsonObject contactNames(Call call) {
        JsonArray found = new JsonArray();
        for (JsonObject contact : contactsOf(value(call, "client_id"))) {
            found.add(keyName(text(contact, "id"), text(contact, "name")));
        }
        return Call.ok(found, "");
    }

    /** Field client_id: [{key, value}] of the client's working addresses. */
    private JsonObject addresses(Call call) {
        JsonObject record = find(TYPE, value(call, "client_id"));
        JsonArray found = new JsonArray();
        int n = 0;
        for (JsonElement element : Records.array(record, "workingAddresses")) {
            JsonObject address = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("key", String.valueOf(++n));
            bean.addProperty("value", text(address, "address2").isEmpty() ? text(address, "address1") : text(address, "address2"));
            found.add(bean);
        }
        return Call.ok(found, "");
    }

    // ---- the client as the app reads it --------------------------------------------------------

    /** ClientInfo of a stored client; distance from lng/lat when both are known. */
    private JsonObject model(Call call, JsonObject record, Double lng, Double lat) {
        String id = text(record, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("name", text(record, "name"));
        for (String field : new String[]{"client_type", "client_class", "client_industry", "company_nature"}) {
            m.addProperty(field, text(record, field));
        }
        m.add("clientType", option("client_type", text(record, "client_type")));
        m.add("clientClass", option("client_class", text(record, "client_class")));
        m.add("clientIndustry", option("client_industry", text(record, "client_industry")));
        m.add("companyNature", option("company_nature", text(record, "company_nature")));
        String salesRep = text(record, "sales_rep");
        m.addProperty("sales_rep", salesRep);
        m.add("salesRep", salesRep.isEmpty() ? null : AddressBookHandler.personRef(store, salesRep));
        m.addProperty("cooperated", cooperated(record));
        m.add("fromContact", fromContact(text(record, "from_contact")));
        m.add("workingAddresses", Records.array(record, "workingAddresses").deepCopy());
        Double metres = nearest(record, lng, lat);
        if (metres != null) {
            m.addProperty("distance", metres.floatValue());
        }
        Long days = daysWithoutContact(record);
        m.addProperty("lost_contact_days_display", days == null ? null : days + "天");
        m.addProperty("overdue_display", overdue(record) ? "超过" + OVERDUE_DAYS + "天未联系" : "");
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        boolean mayUpdate = mayUpdate(call, record);
        m.addProperty("can_update", mayUpdate);
        m.addProperty("can_give_up", call.user.id().equals(salesRep));
        m.addProperty("can_pick_up", salesRep.isEmpty());
        m.addProperty("can_create_schedule", mayUpdate);
        m.addProperty("can_create_worklog", mayUpdate);
        return m;
    }

    /** FromContactBean: the contact the client came from, with its client or supplier. */
    private JsonObject fromContact(String contactId) {
        JsonObject contact = find(CONTACT, contactId);
        if (contact == null) {
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", text(contact, "id"));
        bean.addProperty("name", text(contact, "name"));
        JsonObject client = find(TYPE, text(contact, "client_id"));
        if (client != null) {
            JsonObject named = new JsonObject();
            named.addProperty("name", text(client, "name"));
            bean.add("client", named);
        }
        JsonObject supplier = find("supplier", text(contact, "supplier_id"));
        if (supplier != null) {
            JsonObject named = new JsonObject();
            named.addProperty("name", text(supplier, "name"));
            bean.add("supplier", named);
        }
        return bean;
    }

    /** The caller is the client's sales rep or its creator. */
    private static boolean mayUpdate(Call call, JsonObject record) {
        String me = call.user.id();
        return me.equals(text(record, "sales_rep")) || me.equals(text(record, "created_by"));
    }

    /** The caller created the contact or may update its client. */
    private boolean mayChangeContact(Call call, JsonObject contact) {
        if (call.user.id().equals(text(contact, "created_by"))) {
            return true;
        }
        JsonObject client = find(TYPE, text(contact, "client_id"));
        return client != null && mayUpdate(call, client);
    }

    private static boolean cooperated(JsonObject record) {
        return record.has("cooperated") && record.get("cooperated").getAsBoolean();
    }

    /** The newest work log on the client (its start, else its creation time), "" if none. */
    private String lastContact(JsonObject record) {
        String last = "";
        for (JsonObject log : store.live("work-log")) {
            if (text(record, "id").equals(text(log, "client_id")) && !"1".equals(text(log, "is_draft"))) {
                String at = text(log, "start_at").isEmpty() ? text(log, "created_at") : text(log, "start_at");
                if (at.compareTo(last) > 0) {
                    last = at;
                }
            }
        }
        return last;
    }

    /** Days since the last contact, null when the client was never contacted. */
    private Long daysWithoutContact(JsonObject record) {
        LocalDateTime last = time(lastContact(record));
        return last == null ? null : ChronoUnit.DAYS.between(last.toLocalDate(), LocalDateTime.now().toLocalDate());
    }

    /** No contact for more than OVERDUE_DAYS (counted from the client's creation when never contacted). */
    private boolean overdue(JsonObject record) {
        LocalDateTime since = time(lastContact(record));
        if (since == null) {
            since = time(text(record, "created_at"));
        }
        return since != null && ChronoUnit.DAYS.between(since, LocalDateTime.now()) > OVERDUE_DAYS;
    }

    private static LocalDateTime time(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, CaseHandler.TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Metres from (lng, lat) to the client's nearest working address, null when either is unknown. */
    private static Double nearest(JsonObject record, Double lng, Double lat) {
        if (lng == null || lat == null) {
            return null;
        }
        Double best = null;
        for (JsonElement element : Records.array(record, "workingAddresses")) {
            JsonObject address = element.getAsJsonObject();
            Double aLat = coordinate(text(address, "lat"));
            Double aLng = coordinate(text(address, "lng"));
            if (aLat == null || aLng == null) {
                continue;
            }
            double metres = metres(lat, lng, aLat, aLng);
            if (best == null || metres < best) {
                best = metres;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A sent coordinate, null when empty, "null", zero or not a number. */
    private static Double coordinate(String text) {
        try {
            double value = Double.parseDouble(text);
            return value == 0 ? null : value;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    // ---- stored records and options ------------------------------------------------------------

    private List<JsonObject> clients() {
        return store.live(TYPE);
    }

    private List<JsonObject> contactsOf(String clientId) {
        List<JsonObject> found = new ArrayList<>();
        if (clientId.isEmpty()) {
            return found;
        }
        for (JsonObject contact : store.live(CONTACT)) {
            if (clientId.equals(text(contact, "client_id"))) {
                found.add(contact);
            }
        }
        return found;
    }

    private JsonObject find(String type, String id) {
        return store.find(type, id);
    }

    /** A seeded option list of clientOptions as [{key, name}]. */
    private JsonArray options(String list) {
        return store.seed("clientOptions").getAsJsonObject().getAsJsonArray(list);
    }

    private String optionName(String list, String key) {
        for (JsonElement option : options(list)) {
            if (text(option.getAsJsonObject(), "key").equals(key)) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** {id, key, name} of a seeded option, null when the key is empty or unknown. */
    private JsonObject option(String list, String key) {
        String name = optionName(list, key);
        return key.isEmpty() || name.isEmpty() ? null : keyName(key, name);
    }

    private static JsonObject keyName(String id, String name) {
        return Records.keyName(id, name);
    }

    /** The new/edit client form's choices: the keys the form looks for (sales_rep exactly). */
    private JsonArray formOptions() {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("client_type", "客户类型", options("client_type")));
        groups.add(Records.group("client_class", "客户等级", options("client_class")));
        groups.add(Records.group("client_industry", "所属行业", options("client_industry")));
        groups.add(Records.group("company_nature", "公司性质", options("company_nature")));
        groups.add(Records.group("sales_rep", "客户经理", AddressBookHandler.peopleKeyNames(store)));
        return groups;
    }

    private JsonArray contactOptions() {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("Contacts[sex]", "性别", options("contact_sex")));
        groups.add(Records.group("Contacts[user_status]", "在职状态", options("contact_user_status")));
        groups.add(Records.group("Contacts[contactAttitude]", "联系态度", options("contact_attitude")));
        groups.add(Records.group("Contacts[contactKeyRoles]", "关键角色", options("contact_key_roles")));
        return groups;
    }
}
