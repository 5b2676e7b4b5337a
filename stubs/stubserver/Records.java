package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * Helpers the stand-in server's handlers share: reading stored records and sent fields, the
 * option groups and beans the models read, sorted lists, the replies of the forms (a record
 * that is missing or not the caller's, {model, options}, the id of a saved record), and the
 * people, names, attachments, comment counts, sign-in cards and hours the modules' models show.
 * Record look-up is Store's (live, find, visible), paging Call's (page).
 */
final class Records {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private Records() {
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /**
     * A sent date or time as stored: "2025-3-5 9:00[:00]" becomes "2025-03-05 09:00", a bare day
     * "2025-03-05"; "" stays "", and text that is no date is kept as sent.
     */
    static String dateTime(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\\s*(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:\\s+(\\d{1,2}):(\\d{1,2})(?::\\d{1,2})?)?\\s*").matcher(text);
        if (!m.matches()) {
            return text;
        }
        String day = String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        return m.group(4) == null ? day
                : day + String.format(" %02d:%02d", Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
    }

    static String text(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A sent parameter, "" when it was not sent. */
    static String value(Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value;
    }

    static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static List<String> ids(JsonObject record, String key) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : array(record, key)) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    static JsonObject object(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** Values of KEY[0], KEY[1], ... as sent (empty ones left out). */
    static JsonArray indexed(Call call, String key) {
        JsonArray values = new JsonArray();
        for (int i = 0; call.param(key + "[" + i + "]") != null; i++) {
            String value = call.param(key + "[" + i + "]");
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }

    /** A filter / option group {key, name, value}. */
    static JsonObject group(String key, String name, JsonArray values) {
        JsonObject group = new JsonObject();
        group.addProperty("key", key);
        group.addProperty("name", name);
        group.add("value", values);
        return group;
    }

    /** {id, key, name}. */
    static JsonObject keyName(String id, String name) {
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        ref.addProperty("key", id);
        ref.addProperty("name", name);
        return ref;
    }

    /** The option with the key in a list of {key, name}, its id set to the key; null if none. */
    static JsonObject option(JsonArray options, String key) {
        for (JsonElement option : options) {
            if (!key.isEmpty() && key.equals(text(option.getAsJsonObject(), "key"))) {
                JsonObject bean = option.getAsJsonObject();
                bean.addProperty("id", key);
                return bean;
            }
        }
        return null;
    }

    /** The records as the model's rows. */
    static JsonArray rows(List<JsonObject> records, Function<JsonObject, JsonObject> model) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : records) {
            rows.add(model.apply(record));
        }
        return rows;
    }

    /**
     * The records sorted by the order (then by id), ascending for "ASC" else descending, as the
     * model's rows, each naming the sort field sent ("textMsgType").
     */
    static JsonArray sorted(List<JsonObject> records, Comparator<JsonObject> order, String sortName, String sortOrder,
                            Function<JsonObject, JsonObject> model) {
        order = order.thenComparing(r -> number(text(r, "id")));
        records.sort("ASC".equalsIgnoreCase(sortOrder) ? order : order.reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject record : records) {
            JsonObject row = model.apply(record);
            row.addProperty("textMsgType", sortName);
            rows.add(row);
        }
        return rows;
    }

    /** Records sorted by a stored field (the default when none is sent): see sorted. */
    static JsonArray sorted(List<JsonObject> records, String sortName, String byDefault, String sortOrder,
                            Function<JsonObject, JsonObject> model) {
        String sort = sortName.isEmpty() ? byDefault : sortName;
        return sorted(records, Comparator.comparing((JsonObject r) -> text(r, sort)), sortName, sortOrder, model);
    }

    /**
     * The refusal for a record that is missing ("... 不存在或已删除") or that the caller did not
     * write (created_by), null when the caller may change it.
     */
    static JsonObject refusal(Call call, JsonObject record, String missing, String notMine) {
        if (record == null) {
            return Call.fail(Call.REFUSED, missing);
        }
        if (!call.user.id().equals(text(record, "created_by"))) {
            return Call.fail(Call.REFUSED, notMine);
        }
        return null;
    }

    /** A new record the caller writes now (created_by, created_at). */
    static JsonObject created(Call call) {
        JsonObject record = new JsonObject();
        record.addProperty("created_by", call.user.id());
        record.addProperty("created_at", now());
        return record;
    }

    /** A form's data: {model, options}. */
    static JsonObject withOptions(JsonElement model, JsonElement options) {
        JsonObject data = new JsonObject();
        data.add("model", model);
        data.add("options", options);
        return data;
    }

    /** A form's reply: {model, options}. */
    static JsonObject form(JsonElement model, JsonElement options) {
        return Call.ok(withOptions(model, options), "");
    }

    /** The reply to a save: nothing for an edit, {id} of a new record. */
    static JsonObject saved(boolean edit, String id, String success) {
        if (edit) {
            return Call.ok(null, success);
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("id", id);
        return Call.ok(ids, success);
    }

    /** A person of the company (AddressBookHandler) as CreatedByBean: {id, key, name, sex, avatar}. */
    static JsonObject user(Store store, String id) {
        JsonObject profile = AddressBookHandler.person(store, id);
        if (profile == null) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("key", id);
        user.addProperty("name", text(profile, "name"));
        user.addProperty("sex", text(profile, "sex"));
        if (!text(profile, "avatar").isEmpty()) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("name", text(profile, "avatar"));
            user.add("avatar", avatar);
        }
        return user;
    }

    /** The record's client_id, client {id, key, name} and project {id, key (a number), name} on its model. */
    static void clientAndProject(Store store, JsonObject record, JsonObject model) {
        model.addProperty("client_id", text(record, "client_id"));
        model.add("client", keyName(store, "client", text(record, "client_id")));
        JsonObject project = keyName(store, "project", text(record, "project_id"));
        if (project != null) {
            project.addProperty("key", number(text(project, "id")));
        }
        model.add("project", project);
    }

    /** The department id of a person, "" if unknown. */
    static String departmentOf(Store store, String userId) {
        return text(AddressBookHandler.person(store, userId), "department_id");
    }

    /** The departments of the company's people: {id, key, name, users: [{key, name}]}. */
    static JsonArray departments(Store store) {
        JsonArray departments = new JsonArray();
        for (JsonObject profile : AddressBookHandler.people(store)) {
            String key = text(profile, "department_id");
            JsonObject department = null;
            for (JsonElement kept : departments) {
                if (key.equals(text(kept.getAsJsonObject(), "key"))) {
                    department = kept.getAsJsonObject();
                }
            }
            if (department == null) {
                department = new JsonObject();
                department.addProperty("id", key);
                department.addProperty("key", key);
                department.addProperty("name", text(profile.getAsJsonObject("department"), "name"));
                department.add("users", new JsonArray());
                departments.add(department);
            }
            JsonObject user = new JsonObject();
            user.addProperty("key", text(profile, "id"));
            user.addProperty("name", text(profile, "name"));
            department.getAsJsonArray("users").add(user);
        }
        return departments;
    }

    /** The name of the seeded option with the key ("无" for none). */
    static String optionName(Store store, String seedKey, String key) {
        if (key.isEmpty()) {
            return "无";
        }
        return seedName(store, seedKey, key);
    }

    /** The name of the entry with the key in a seeded {key, name} list, "" if none. */
    static String seedName(Store store, String seedKey, String key) {
        for (JsonElement entry : store.seed(seedKey).getAsJsonArray()) {
            if (key.equals(text(entry.getAsJsonObject(), "key"))) {
                return text(entry.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The stored record's name (client, project, contact), "" when there is none. */
    static String nameOf(Store store, String type, String id) {
        JsonObject named = keyName(store, type, id);
        return named == null ? "" : text(named, "name");
    }

    /** {id, key, name} of a stored client or project, or null. */
    static JsonObject keyName(Store store, String type, String id) {
        if (id.isEmpty()) {
            return null;
        }
        for (JsonObject record : store.records(type)) {
            if (id.equals(text(record, "id"))) {
                return keyName(id, text(record, "name"));
            }
        }
        return null;
    }

    /** AttachmentRelationshipsBean list of the kept file paths. */
    static JsonArray attachments(JsonArray files) {
        JsonArray relations = new JsonArray();
        for (JsonElement file : files) {
            String path = file.getAsString();
            JsonObject attachment = new JsonObject();
            attachment.addProperty("path", path);
            attachment.addProperty("url", path);
            attachment.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
            attachment.addProperty("orig_name", path.substring(path.lastIndexOf('/') + 1));
            JsonObject relation = new JsonObject();
            relation.addProperty("attachment_id", path);
            relation.add("attachment", attachment);
            relations.add(relation);
        }
        return relations;
    }

    /** {comment: n}: the comments stored on the object. */
    static JsonObject commentCount(Store store, String objectType, String objectId) {
        int count = 0;
        for (JsonObject comment : store.records("comment")) {
            if (objectType.equals(text(comment, "object_type")) && objectId.equals(text(comment, "object_id"))) {
                count++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("comment", count);
        return counts;
    }

    /** The caller's unread comment notices on the object. */
    static int unread(Store store, Call call, String objectType, String objectId) {
        int unread = 0;
        for (JsonObject notice : store.records("comment-notice")) {
            if (call.user.id().equals(text(notice, "user_id")) && objectType.equals(text(notice, "object_type"))
                    && objectId.equals(text(notice, "object_id")) && !"1".equals(text(notice, "is_read"))) {
                unread++;
            }
        }
        return unread;
    }

    /** Whether the keyword is in the record's description or its client's name. */
    static boolean matches(Store store, JsonObject record, String keyword) {
        JsonObject client = store.find("client", text(record, "client_id"));
        return text(record, "description").contains(keyword) || (client != null && CaseHandler.name(client).contains(keyword));
    }

    /** The sales rep of the record's client ("" if unknown). */
    static String salesRep(Store store, JsonObject record) {
        return text(store.find("client", text(record, "client_id")), "sales_rep");
    }

    /** {id, key, name} of a stored record of another module, or null. */
    static JsonObject named(Store store, String type, String id) {
        if (id.isEmpty()) {
            return null;
        }
        JsonObject stored = store.find(type, id);
        return keyName(id, stored == null ? "" : CaseHandler.name(stored));
    }

    /** The seeded accounts as {key, name}. */
    static JsonArray users(Store store) {
        JsonArray users = new JsonArray();
        for (JsonElement account : store.seed("accounts").getAsJsonArray()) {
            JsonObject profile = account.getAsJsonObject().getAsJsonObject("profile");
            JsonObject user = new JsonObject();
            user.addProperty("key", text(profile, "id"));
            user.addProperty("name", text(profile, "name"));
            users.add(user);
        }
        return users;
    }

    /**
     * The sign-in ("in") or sign-out ("out") card sent under FORM[location_SIDE_*] (LocationBean
     * plus its distance), the kept one when the form sends none, null when there is none.
     */
    static JsonObject location(Call call, String form, String side, JsonObject record) {
        JsonObject kept = object(record, "location_" + side);
        String lat = value(call, form + "[location_" + side + "_lat]");
        String lng = value(call, form + "[location_" + side + "_lng]");
        if (lat.isEmpty() || "0.0".equals(lat) || lng.isEmpty() || "0.0".equals(lng)) {
            return kept;
        }
        JsonObject location = new JsonObject();
        location.addProperty("id", kept != null ? text(kept, "id") : side + "-" + System.nanoTime());
        location.addProperty("lat", Double.parseDouble(lat));
        location.addProperty("lng", Double.parseDouble(lng));
        location.addProperty("address", value(call, form + "[location_" + side + "_address]"));
        location.addProperty("time", value(call, form + "[location_" + side + "_updated_at]"));
        location.addProperty("distance", value(call, form + "[location_" + side + "_distance]"));
        return location;
    }

    /** "yyyy-MM-dd HH:mm" of a stored time. */
    static String minute(String time) {
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /** Hours from start to end ("2.5"), "" when either is missing. */
    static String hours(JsonObject record) {
        return hours(text(record, "start_at"), text(record, "end_at"));
    }

    static String hours(String start, String end) {
        try {
            LocalDateTime from = LocalDateTime.parse(minute(start), MINUTE);
            LocalDateTime to = LocalDateTime.parse(minute(end), MINUTE);
            double hours = Duration.between(from, to).toMinutes() / 60.0;
            return hours == Math.floor(hours) ? String.valueOf((long) hours) : String.format("%.1f", hours);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
