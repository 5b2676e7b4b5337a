package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Records.array;
import static stubserver.Records.ids;
import static stubserver.Records.indexed;
import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Implementation endpoints of the stand-in server: implement/get-filter, list, get-new, get-edit,
 * save-new, save-edit, complete (the follow-up work is done), delete, search/implement-by-self
 * (pick one), and the products of an implementation: implement/item-list, item-get-new,
 * item-get-edit, item-save-new, item-save-edit, item-delete with the catalogue pickers
 * implement/get-product-component, get-product-serie and get-product. Records of type "implement"
 * keep the form's fields (client, contact, address, service, type, method, product types, start
 * and end, follow-up work, the sign-in and sign-out card, photos); records of type
 * "implement-item" keep a product line (type, component, brand, series, product, PN, SN,
 * equipment) of an implementation. The catalogue is
 * the seed's "productCatalog". Models: ImplementList, GetNew, GetimplementEditInfo, IdBean,
 * ProductList, GetImplementProduct, List of OptionsBean.ValueBean.
 */
class ImplementHandler {

    static final String TYPE = "implement";
    static final String ITEM_TYPE = "implement-item";
    /** object_type of an implementation's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "5";

    private final Store store;

    ImplementHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("implement/get-filter", this::filter);
        server.route("implement/list", this::list);
        server.route("implement/get-new", this::getNew);
        server.route("implement/get-edit", this::getEdit);
        server.route("implement/save-new", call -> save(call, false));
        server.route("implement/save-edit", call -> save(call, true));
        server.route("implement/complete", this::complete);
        server.route("implement/delete", this::delete);
        server.route("search/implement-by-self", this::bySelf);
        server.route("implement/item-list", this::items);
        server.route("implement/item-get-new", this::itemNew);
        server.route("implement/item-get-edit", this::itemEdit);
        server.route("implement/item-save-new", call -> saveItem(call, false));
        server.route("implement/item-save-edit", call -> saveItem(call, true));
        server.route("implement/item-delete", this::deleteItem);
        server.route("implement/get-product-component", this::components);
        server.route("implement/get-product-serie", this::series);
        server.route("implement/get-product", this::products);
    }

    // ---- implementations -----------------------------------------------------------------------

    private JsonObject filter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("ImplementRecords[implement_type]", "实施类型", options("implement_type")));
        groups.add(Records.group("ImplementRecords[implement_method]", "实施方式", options("implement_method")));
        groups.add(Records.group("ImplementRecords[project_types]", "产品类型", options("implementProductTypes")));
        groups.add(Records.group("ImplementRecords[has_following_work]", "后续工作", options("has_following_work")));
        groups.add(Records.group("ImplementRecords[created_by]", "工程师", Records.users(store)));
        groups.add(Records.group("Clients[sales_rep]", "销售代表", Records.users(store)));
        groups.add(Records.group("Filter[name]", "排序", options("sort")));
        return Call.ok(groups, "");
    }

    /**
     * id (a case: its implementations), SearchForm[keyword], ImplementRecords[implement_type|
     * implement_method|project_types|has_following_work|created_by], Clients[sales_rep],
     * Filter[name], Filter[sort], page.
     */
    private JsonObject list(Call call) {
        String caseId = value(call, "id");
        String keyword = value(call, "SearchForm[keyword]");
        String type = value(call, "ImplementRecords[implement_type]");
        String method = value(call, "ImplementRecords[implement_method]");
        String productType = value(call, "ImplementRecords[project_types]");
        String following = value(call, "ImplementRecords[has_following_work]");
        String createdBy = value(call, "ImplementRecords[created_by]");
        String salesRep = value(call, "Clients[sales_rep]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.visible(call, TYPE)) {
            if ((!caseId.isEmpty() && !caseId.equals(text(record, "case_id")))
                    || (!keyword.isEmpty() && !Records.matches(store, record, keyword))
                    || (!type.isEmpty() && !type.equals(text(record, "implement_type")))
                    || (!method.isEmpty() && !method.equals(text(record, "implement_method")))
                    || (!productType.isEmpty() && !ids(record, "product_types").contains(productType))
                    || (!following.isEmpty() && !following.equals(text(record, "has_following_work")))
                    || (!createdBy.isEmpty() && !createdBy.equals(text(record, "created_by")))
                    || (!salesRep.isEmpty() && !salesRep.equals(Records.salesRep(store, record)))) {
                continue;
            }
            found.add(record);
        }
        return Call.ok(paged(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]")), "");
    }

    /** client_id, project_id, case_id, keyword, page: the caller's own finished implementations. */
    private JsonObject bySelf(Call call) {
        return Call.ok(paged(call, PreSalesHandler.ownFinished(store, call, TYPE), "arrived_at", "DESC"), "");
    }

    private JsonObject paged(Call call, List<JsonObject> records, String sortName, String sortOrder) {
        JsonObject data = call.creatable(Records.sorted(records, sortName, "arrived_at", sortOrder, record -> model(call, record)));
        data.add("thisUser", Records.user(store, call.user.id()));
        return data;
    }

    /** Field case_id: the form's option lists. */
    private JsonObject getNew(Call call) {
        return Records.form(PreSalesHandler.newModel(call), formOptions());
    }

    private JsonObject getEdit(Call call) {
        JsonObject record = store.findVisible(call, TYPE, value(call, "id"));
        return record == null ? Call.fail(Call.REFUSED, "实施工单不存在或已删除") : Records.form(model(call, record), formOptions());
    }

    /**
     * ImplementRecords[...] fields; product types ImplementRecords[implementProductTypes][i],
     * photos ImplementRecords[attachmentFiles][i], the card ImplementRecords[location_in_*|
     * location_out_*]. A draft (is_draft 1) may be incomplete.
     */
    private JsonObject save(Call call, boolean edit) {
        JsonObject record;
        if (edit) {
            record = store.findVisible(call, TYPE, value(call, "ImplementRecords[id]"));
            JsonObject refused = Records.refusal(call, record, "实施工单不存在或已删除", "没有编辑该实施工单的权限");
            if (refused != null) {
                return refused;
            }
        } else {
            record = Records.created(call);
            record.addProperty("case_id", value(call, "ImplementRecords[case_id]"));
        }
        boolean draft = "1".equals(value(call, "ImplementRecords[is_draft]"));
        record.addProperty("is_draft", draft ? "1" : "0");
        record.addProperty("client_id", value(call, "ImplementRecords[client_id]"));
        record.addProperty("contact_id", value(call, "ImplementRecords[contact_id]"));
        record.addProperty("client_address", value(call, "ImplementRecords[client_address]"));
        record.addProperty("service_id", value(call, "ImplementRecords[service_id]"));
        record.addProperty("is_first_service", "1".equals(value(call, "ImplementRecords[is_first_service]")) ? "1" : "0");
        record.addProperty("implement_type", value(call, "ImplementRecords[implement_type]"));
        record.addProperty("implement_method", value(call, "ImplementRecords[implement_method]"));
        record.addProperty("arrived_at", value(call, "ImplementRecords[arrived_at]"));
        record.addProperty("left_at", value(call, "ImplementRecords[left_at]"));
        record.addProperty("description", value(call, "ImplementRecords[description]"));
        record.addProperty("has_following_work", "1".equals(value(call, "ImplementRecords[has_following_work]")) ? "1" : "0");
        record.addProperty("following_work_content", value(call, "ImplementRecords[following_work_content]"));
        record.add("product_types", indexed(call, "ImplementRecords[implementProductTypes]"));
        if (!edit || call.param("ImplementRecords[attachmentFiles][0]") != null) {
            record.add("attachments", indexed(call, "ImplementRecords[attachmentFiles]"));
        }
        record.add("location_in", Records.location(call, "ImplementRecords", "in", record));
        record.add("location_out", Records.location(call, "ImplementRecords", "out", record));
        return PreSalesHandler.saveOrder(store, TYPE, record, edit, draft, draft ? times(record) : incomplete(record));
    }

    /** Field id: the author marks the follow-up work of a finished order done. */
    private JsonObject complete(Call call) {
        return PreSalesHandler.complete(store, call, TYPE, "实施工单");
    }

    /** Field id: the author deletes the implementation and its product lines. */
    private JsonObject delete(Call call) {
        JsonObject record = store.findVisible(call, TYPE, value(call, "id"));
        JsonObject refused = Records.refusal(call, record, "实施工单不存在或已删除", "没有删除该实施工单的权限");
        if (refused != null) {
            return refused;
        }
        record.addProperty("deleted", true);
        store.save(TYPE, record);
        for (JsonObject item : store.live(ITEM_TYPE)) {
            if (text(record, "id").equals(text(item, "implement_record_id"))) {
                item.addProperty("deleted", true);
                store.save(ITEM_TYPE, item);
            }
        }
        return Call.ok(null, "删除成功");
    }

    private static String incomplete(JsonObject record) {
        if (text(record, "client_id").isEmpty() || text(record, "contact_id").isEmpty()
                || text(record, "implement_type").isEmpty() || text(record, "implement_method").isEmpty()
                || text(record, "arrived_at").isEmpty() || text(record, "left_at").isEmpty()
                || array(record, "product_types").size() == 0) {
            return "信息不完整,请填写客户、联系人、实施类型、实施方式、产品类型、开始时间和结束时间";
        }
        if ("1".equals(text(record, "has_following_work")) && text(record, "following_work_content").isEmpty()) {
            return "后续工作不能为空";
        }
        return times(record);
    }

    private static String times(JsonObject record) {
        String start = text(record, "arrived_at");
        String end = text(record, "left_at");
        return !start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0 ? "结束时间不能早于开始时间" : null;
    }

    /** The record as the app reads it (ImplementInfo). */
    private JsonObject model(Call call, JsonObject record) {
        String id = text(record, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("case_id", text(record, "case_id"));
        m.addProperty("ticket_no", "SS" + String.format("%05d", number(id)));
        m.addProperty("client_id", text(record, "client_id"));
        m.add("client", Records.named(store, "client", text(record, "client_id")));
        m.addProperty("contact_id", text(record, "contact_id"));
        m.add("contact", Records.named(store, "contact", text(record, "contact_id")));
        m.add("salesRep", Records.user(store, Records.salesRep(store, record)));
        m.addProperty("address", text(record, "client_address"));
        m.addProperty("implement_address", text(record, "client_address"));
        if (!text(record, "client_address").isEmpty()) {
            JsonObject address = new JsonObject();
            address.addProperty("id", text(record, "client_address"));
            address.addProperty("key", text(record, "client_address"));
            address.addProperty("name", text(record, "client_address"));
            m.add("clientAddress", address);
        }
        m.addProperty("created_by", text(record, "created_by"));
        m.add("createdBy", Records.user(store, text(record, "created_by")));
        m.addProperty("created_at", text(record, "created_at"));
        m.addProperty("updated_at", text(record, "updated_at"));
        m.addProperty("arrived_at", Records.minute(text(record, "arrived_at")));
        m.addProperty("left_at", Records.minute(text(record, "left_at")));
        String hours = Records.hours(text(record, "arrived_at"), text(record, "left_at"));
        m.addProperty("hours_spent", hours);
        m.addProperty("hours_spent_display", hours.isEmpty() ? "" : hours + "小时");
        m.addProperty("implement_type", text(record, "implement_type"));
        m.add("implementType", option("implement_type", text(record, "implement_type")));
        m.addProperty("implement_method", text(record, "implement_method"));
        m.add("implementMethod", option("implement_method", text(record, "implement_method")));
        JsonArray types = new JsonArray();
        for (String key : ids(record, "product_types")) {
            types.add(option("implementProductTypes", key));
        }
        m.add("implementProductTypes", types);
        m.addProperty("description", text(record, "description"));
        m.addProperty("has_following_work", "1".equals(text(record, "has_following_work")));
        m.addProperty("following_work_content", text(record, "following_work_content"));
        m.addProperty("is_first_service", "1".equals(text(record, "is_first_service")));
        boolean draft = "1".equals(text(record, "is_draft"));
        m.addProperty("is_draft", draft);
        JsonObject service = PreSalesHandler.service(store, text(record, "service_id"));
        m.add("service", service);
        m.addProperty("point_display", service == null ? "" : text(service, "points"));
        m.add("attachmentRelationships", Records.attachments(array(record, "attachments")));
        m.add("fileRelationships", new JsonArray());
        JsonObject in = Records.object(record, "location_in");
        JsonObject out = Records.object(record, "location_out");
        m.add("locationIn", in);
        m.add("locationOut", out);
        m.addProperty("indistance", text(in, "distance"));
        m.addProperty("outdistance", text(out, "distance"));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        m.add("reimbursementCount", PreSalesHandler.reimbursementCount(store, "implement_record_id", id));
        m.add("reimbursements", new JsonArray());
        boolean mine = call.user.id().equals(text(record, "created_by"));
        m.addProperty("can_update", mine);
        m.addProperty("can_delete", mine);
        m.addProperty("can_complete", mine && !draft && "1".equals(text(record, "has_following_work")));
        m.addProperty("can_create_items", mine);
        m.addProperty("can_location_in", mine);
        m.addProperty("can_location_out", mine);
        m.addProperty("can_create_reimbursement", mine && !draft);
        return m;
    }

    private JsonArray formOptions() {
        JsonArray options = new JsonArray();
        options.add(Records.group("ImplementRecords[implement_type]", "实施类型", options("implement_type")));
        options.add(Records.group("ImplementRecords[implement_method]", "实施方式", options("implement_method")));
        options.add(Records.group("ImplementRecords[implementProductTypes]", "产品类型", options("implementProductTypes")));
        options.add(Records.group("ImplementRecords[has_following_work]", "后续工作", options("has_following_work")));
        options.add(Records.group("ImplementRecords[service_id]", "服务目录", PreSalesHandler.services(store)));
        return options;
    }

    private JsonArray options(String list) {
        return store.seed("implementOptions").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }

    /** {id, key, name} of the option, or null. */
    private JsonObject option(String list, String key) {
        return Records.option(options(list), key);
    }

    // ---- product lines -------------------------------------------------------------------------

    /** Fields id (the implementation), page: its product lines (ProductList). */
    private JsonObject items(Call call) {
        String implementId = value(call, "id");
        if (store.findVisible(call, TYPE, implementId) == null) {
            return Call.fail(Call.REFUSED, "实施工单不存在或已删除");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : store.live(ITEM_TYPE)) {
            if (implementId.equals(text(item, "implement_record_id"))) {
                JsonObject row = itemModel(item);
                row.addProperty("id", text(item, "id"));
                row.addProperty("action", "implement");
                row.addProperty("implement_record_id", implementId);
                rows.add(row);
            }
        }
        return Call.ok(call.page(rows), "");
    }

    /** The product form's fixed lists: types and brands. */
    private JsonObject itemNew(Call call) {
        JsonObject data = new JsonObject();
        data.add("options", itemOptions());
        return Call.ok(data, "");
    }

    /** Field id: {model, options} of a product line. */
    private JsonObject itemEdit(Call call) {
        JsonObject item = store.find(ITEM_TYPE, value(call, "id"));
        JsonObject implement = item == null ? null : store.findVisible(call, TYPE, text(item, "implement_record_id"));
        if (implement == null) {
            return Call.fail(Call.REFUSED, "产品不存在或已删除");
        }
        JsonObject model = itemModel(item);
        boolean mine = call.user.id().equals(text(implement, "created_by"));
        model.addProperty("can_update", mine);
        model.addProperty("can_delete", mine);
        return Records.form(model, itemOptions());
    }

    /**
     * ImplementItems[product_id|product_component|product_brand|product_type|product_serie|pn|sn|
     * equipements|implement_record_id] (and [id] for an edit). At least one of them is needed.
     */
    private JsonObject saveItem(Call call, boolean edit) {
        JsonObject item;
        String implementId;
        if (edit) {
            item = store.find(ITEM_TYPE, value(call, "ImplementItems[id]"));
            if (item == null) {
                return Call.fail(Call.REFUSED, "产品不存在或已删除");
            }
            implementId = text(item, "implement_record_id");
        } else {
            item = new JsonObject();
            implementId = value(call, "ImplementItems[implement_record_id]");
            item.addProperty("implement_record_id", implementId);
            item.addProperty("created_at", Records.now());
        }
        JsonObject implement = store.findVisible(call, TYPE, implementId);
        JsonObject refused = Records.refusal(call, implement, "实施工单不存在或已删除", "没有修改该实施工单产品的权限");
        if (refused != null) {
            return refused;
        }
        String[] fields = {"product_id", "product_component", "product_brand", "product_type", "product_serie", "pn", "sn", "equipements"};
        boolean any = false;
        for (String field : fields) {
            any |= !value(call, "ImplementItems[" + field + "]").trim().isEmpty();
        }
        if (!any) {
            return Call.fail(Call.REFUSED, "请至少填写一项");
        }
        for (String field : fields) {
            item.addProperty(field, value(call, "ImplementItems[" + field + "]").trim());
        }
        item.addProperty("updated_at", Records.now());
        return Records.saved(edit, store.save(ITEM_TYPE, item), "保存成功");
    }

    /** Field id: the implementation's author removes a product line. */
    private JsonObject deleteItem(Call call) {
        JsonObject item = store.find(ITEM_TYPE, value(call, "id"));
        JsonObject implement = item == null ? null : store.findVisible(call, TYPE, text(item, "implement_record_id"));
        JsonObject refused = Records.refusal(call, implement, "产品不存在或已删除", "没有删除该产品的权限");
        if (refused != null) {
            return refused;
        }
        item.addProperty("deleted", true);
        store.save(ITEM_TYPE, item);
        return Call.ok(null, "删除成功");
    }

    /** A product line as GetImplementProduct.ModelBean / ProductList.ListBean. */
    private JsonObject itemModel(JsonObject item) {
        JsonObject model = new JsonObject();
        model.add("productType", catalogName("types", text(item, "product_type")));
        model.add("productComponent", catalogName("components", text(item, "product_component")));
        model.add("productBrand", catalogName("brands", text(item, "product_brand")));
        model.add("productSerie", catalogName("series", text(item, "product_serie")));
        JsonObject product = catalogEntry("products", text(item, "product_id"));
        model.addProperty("product_id", text(item, "product_id"));
        model.addProperty("name", product == null ? "" : text(product, "name"));
        if (product != null) {
            JsonObject supplier = new JsonObject();
            supplier.addProperty("id", text(product, "supplier"));
            supplier.addProperty("key", text(product, "supplier"));
            supplier.addProperty("name", text(product, "supplier"));
            model.add("supplier", supplier);
        }
        model.addProperty("pn", text(item, "pn"));
        model.addProperty("sn", text(item, "sn"));
        model.addProperty("equipements", text(item, "equipements"));
        return model;
    }

    private JsonArray itemOptions() {
        JsonArray options = new JsonArray();
        options.add(Records.group("ImplementItems[product_type]", "产品类型", catalog("types")));
        options.add(Records.group("ImplementItems[product_brand]", "品牌", catalog("brands")));
        return options;
    }

    /** Field product_type: the components of the type. */
    private JsonObject components(Call call) {
        return Call.ok(pick("components", "type", value(call, "product_type")), "");
    }

    /** Fields product_component, product_brand: the series of the brand made for the component. */
    private JsonObject series(Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement serie : catalog("series")) {
            JsonObject s = serie.getAsJsonObject();
            if (text(s, "component").equals(value(call, "product_component")) && text(s, "brand").equals(value(call, "product_brand"))) {
                found.add(keyName(s));
            }
        }
        return Call.ok(found, "");
    }

    /** Fields product_component, product_brand, product_type, product_serie: the products of the series. */
    private JsonObject products(Call call) {
        JsonObject serie = catalogEntry("series", value(call, "product_serie"));
        if (serie == null || !text(serie, "component").equals(value(call, "product_component"))
                || !text(serie, "brand").equals(value(call, "product_brand"))) {
            return Call.ok(new JsonArray(), "");
        }
        return Call.ok(pick("products", "serie", value(call, "product_serie")), "");
    }

    private JsonArray pick(String list, String field, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement entry : catalog(list)) {
            if (text(entry.getAsJsonObject(), field).equals(key)) {
                found.add(keyName(entry.getAsJsonObject()));
            }
        }
        return found;
    }

    private JsonArray catalog(String list) {
        return store.seed("productCatalog").getAsJsonObject().getAsJsonArray(list).deepCopy();
    }

    private JsonObject catalogEntry(String list, String key) {
        for (JsonElement entry : catalog(list)) {
            if (!key.isEmpty() && key.equals(text(entry.getAsJsonObject(), "key"))) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** KeyNameBean of a catalogue entry, or null. */
    private JsonObject catalogName(String list, String key) {
        JsonObject entry = catalogEntry(list, key);
        return entry == null ? null : keyName(entry);
    }

    private static JsonObject keyName(JsonObject entry) {
        return Records.keyName(text(entry, "key"), text(entry, "name"));
    }
}
