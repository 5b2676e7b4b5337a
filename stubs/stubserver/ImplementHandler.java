package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Records.array;
import static stubserver.Records.ids;
import static stubserver.Records.indexed;
import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Implementation endpoints of the stand-in server: implement/get-filter, list, get-new, get-edit,
 * save-new, save-edit, complete (the follow-up work is done), delete, search/implement-by-self
 * (pick one), as OrderHandler serves them, and the products of an implementation: implement/item-list, item-get-new,
 * item-get-edit, item-save-new, item-save-edit, item-delete with the catalogue pickers
 * implement/get-product-component, get-product-serie and get-product. Records of type "implement"
 * keep the form's fields (client, contact, address, service, type, method, product types, start
 * and end, follow-up work, the sign-in and sign-out card, photos); records of type
 * "implement-item" keep a product line (type, component, brand, series, product, PN, SN,
 * equipment) of an implementation. The catalogue is
 * the seed's "productCatalog". Models: ImplementList, GetNew, GetimplementEditInfo, IdBean,
 * ProductList, GetImplementProduct, List of OptionsBean.ValueBean.
 */
class ImplementHandler extends OrderHandler {

    static final String TYPE = "implement";
    static final String ITEM_TYPE = "implement-item";
    /** object_type of an implementation's comments (MyPushMessageReceiver / MessageItem). */
    static final String COMMENT_TYPE = "5";

    ImplementHandler(Store store) {
        super(store, TYPE, "ImplementRecords", "实施工单", "arrived_at", "left_at");
    }

    @Override
    void register(StubServer server) {
        super.register(server);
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

    @Override
    JsonObject filter(Call call) {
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

    /** ImplementRecords[implement_type|implement_method|project_types|created_by]. */
    @Override
    boolean kept(Call call, JsonObject record) {
        String type = value(call, "ImplementRecords[implement_type]");
        String method = value(call, "ImplementRecords[implement_method]");
        String productType = value(call, "ImplementRecords[project_types]");
        String createdBy = value(call, "ImplementRecords[created_by]");
        return (type.isEmpty() || type.equals(text(record, "implement_type")))
                && (method.isEmpty() || method.equals(text(record, "implement_method")))
                && (productType.isEmpty() || ids(record, "product_types").contains(productType))
                && (createdBy.isEmpty() || createdBy.equals(text(record, "created_by")));
    }

    /**
     * ImplementRecords[contact_id|client_address|is_first_service|implement_type|implement_method];
     * product types ImplementRecords[implementProductTypes][i].
     */
    @Override
    void fill(Call call, JsonObject record) {
        record.addProperty("contact_id", value(call, "ImplementRecords[contact_id]"));
        record.addProperty("client_address", value(call, "ImplementRecords[client_address]"));
        record.addProperty("is_first_service", "1".equals(value(call, "ImplementRecords[is_first_service]")) ? "1" : "0");
        record.addProperty("implement_type", value(call, "ImplementRecords[implement_type]"));
        record.addProperty("implement_method", value(call, "ImplementRecords[implement_method]"));
        record.add("product_types", indexed(call, "ImplementRecords[implementProductTypes]"));
    }

    @Override
    String missing(JsonObject record) {
        if (text(record, "client_id").isEmpty() || text(record, "contact_id").isEmpty()
                || text(record, "implement_type").isEmpty() || text(record, "implement_method").isEmpty()
                || text(record, "arrived_at").isEmpty() || text(record, "left_at").isEmpty()
                || array(record, "product_types").size() == 0) {
            return "信息不完整,请填写客户、联系人、实施类型、实施方式、产品类型、开始时间和结束时间";
        }
        return null;
    }

    /** After the implementation: its product lines. */
    @Override
    void deleted(JsonObject record) {
        for (JsonObject item : store.live(ITEM_TYPE)) {
            if (text(record, "id").equals(text(item, "implement_record_id"))) {
                item.addProperty("deleted", true);
                store.save(ITEM_TYPE, item);
            }
        }
    }

    /** The record as the app reads it (ImplementInfo): what OrderHandler does not add. */
    @Override
    void model(Call call, JsonObject record, JsonObject m) {
        String id = text(record, "id");
        m.addProperty("ticket_no", "SS" + String.format("%05d", number(id)));
        m.addProperty("contact_id", text(record, "contact_id"));
        m.add("contact", Records.named(store, "contact", text(record, "contact_id")));
        m.addProperty("address", text(record, "client_address"));
        m.addProperty("implement_address", text(record, "client_address"));
        if (!text(record, "client_address").isEmpty()) {
            m.add("clientAddress", Records.keyName(text(record, "client_address"), text(record, "client_address")));
        }
        m.addProperty("implement_type", text(record, "implement_type"));
        m.add("implementType", option("implement_type", text(record, "implement_type")));
        m.addProperty("implement_method", text(record, "implement_method"));
        m.add("implementMethod", option("implement_method", text(record, "implement_method")));
        JsonArray types = new JsonArray();
        for (String key : ids(record, "product_types")) {
            types.add(option("implementProductTypes", key));
        }
        m.add("implementProductTypes", types);
        m.addProperty("is_first_service", "1".equals(text(record, "is_first_service")));
        JsonObject service = Records.object(m, "service");
        m.addProperty("point_display", service == null ? "" : text(service, "points"));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        m.add("reimbursementCount", PreSalesHandler.reimbursementCount(store, "implement_record_id", id));
        m.add("reimbursements", ReimbursementHandler.linking(store, call, "implement_record_id", id));
        m.addProperty("can_create_items", call.user.id().equals(text(record, "created_by")));
    }

    @Override
    JsonArray formOptions() {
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
            model.add("supplier", Records.keyName(text(product, "supplier"), text(product, "supplier")));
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
