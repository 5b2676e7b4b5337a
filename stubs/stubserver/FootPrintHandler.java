package stubserver;

import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Footprints (foot-print/*, model AmapFootPrint): where people signed in on their work logs (type
 * 1), pre-sales records (type 2) and implementation records (type 3), from the sign-in card those
 * records keep (location_in, else location_out: lat, lng, address, time, distance to the client).
 * History (is_active 0): one user's sign-ins in a month ("yyyy-MM"), oldest first. Realtime
 * (is_active 1): the latest sign-in of each person who has one. Also the filter of people by
 * department and the search by name.
 */
class FootPrintHandler {

    private static final String[][] SOURCES = {
            {WorkLogHandler.TYPE, "1", "start_at", "end_at"},
            {PreSalesHandler.TYPE, "2", "start_at", "end_at"},
            {ImplementHandler.TYPE, "3", "arrived_at", "left_at"}};

    private final Store store;

    FootPrintHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("foot-print/get-filter", call -> Call.ok(PunchHandler.peopleByDepartment(store, "FootPrint[user_id]", "人员"), ""));
        server.route("foot-print/search-user-by-name", call -> Call.ok(PunchHandler.peopleNamed(store, value(call, "name").trim()), ""));
        server.route("foot-print/list", this::list);
    }

    /** Fields user_id (the caller when empty), month ("yyyy-MM", this month when empty), is_active ("1" realtime). */
    private JsonObject list(Call call) {
        boolean realtime = "1".equals(value(call, "is_active"));
        String user = value(call, "user_id");
        if (user.isEmpty()) {
            user = call.user.id();
        }
        JsonObject profile = AddressBookHandler.person(store, user);
        if (profile == null) {
            return Call.fail(Call.REFUSED, "该用户不存在");
        }
        YearMonth month;
        try {
            month = value(call, "month").isEmpty() ? YearMonth.now() : YearMonth.parse(value(call, "month"));
        } catch (DateTimeParseException e) {
            return Call.fail(Call.REFUSED, "请选择月份");
        }
        List<JsonObject> prints = new ArrayList<>();
        for (String[] source : SOURCES) {
            for (JsonObject record : store.live(source[0])) {
                JsonObject print = footPrint(record, source);
                if (print == null) {
                    continue;
                }
                if (realtime || user.equals(text(record, "created_by")) && text(print, "created_at").startsWith(month.toString())) {
                    prints.add(print);
                }
            }
        }
        prints.sort(Comparator.comparing((JsonObject p) -> text(p, "created_at")));
        if (realtime) {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject print : prints) {
                latest.put(text(print, "created_by"), print);
            }
            prints = new ArrayList<>(latest.values());
        }
        JsonArray list = new JsonArray();
        prints.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        if (!realtime) {
            JsonObject thisUser = new JsonObject();
            thisUser.addProperty("name", text(profile, "name"));
            if (!text(profile, "avatar").isEmpty()) {
                JsonObject avatar = new JsonObject();
                avatar.addProperty("name", text(profile, "avatar"));
                thisUser.add("avatar", avatar);
            }
            data.add("thisUser", thisUser);
        }
        JsonArray years = new JsonArray();
        String start = text(store.seed("punchRequests").getAsJsonObject(), "punchStart");
        int first = start.length() >= 4 ? Integer.parseInt(start.substring(0, 4)) : LocalDate.now().getYear();
        for (int year = first; year <= LocalDate.now().getYear(); year++) {
            years.add(String.valueOf(year));
        }
        data.add("yearList", years);
        data.addProperty("thisTime", (int) (System.currentTimeMillis() / 1000));
        data.addProperty("systemTime", System.currentTimeMillis() / 1000);
        return Call.ok(data, "");
    }

    /** AmapFootPrint.ListBean of a record's sign-in card, null when it has none. */
    private JsonObject footPrint(JsonObject record, String[] source) {
        JsonObject card = Records.object(record, "location_in");
        if (card == null) {
            card = Records.object(record, "location_out");
        }
        if (card == null || text(card, "lat").isEmpty() || text(card, "lng").isEmpty()) {
            return null;
        }
        String creator = text(record, "created_by");
        JsonObject person = AddressBookHandler.person(store, creator);
        JsonObject print = new JsonObject();
        print.addProperty("location_id", (int) Records.number(text(record, "id")));
        print.addProperty("type", Integer.parseInt(source[1]));
        print.addProperty("lat", text(card, "lat"));
        print.addProperty("lng", text(card, "lng"));
        print.addProperty("address", text(card, "address"));
        String time = text(card, "time").isEmpty() ? text(record, "created_at") : text(card, "time");
        print.addProperty("created_at", time);
        print.addProperty("start_at", text(record, source[2]));
        print.addProperty("end_at", text(record, source[3]));
        String hours = hours(text(record, source[2]), text(record, source[3]));
        print.addProperty("hours_spent", hours);
        print.addProperty("hours_spent_display", hours.isEmpty() ? "" : hours + "小时");
        String distance = text(card, "distance");
        print.addProperty("indistance", distance.isEmpty() ? "未知" : distance);
        print.addProperty("created_by", (int) Records.number(creator));
        print.addProperty("createdby", person == null ? "" : text(person, "name"));
        print.addProperty("name", person == null ? "" : text(person, "name"));
        print.addProperty("avatar", person == null ? "" : text(person, "avatar"));
        JsonObject department = person == null ? null : person.getAsJsonObject("department");
        print.addProperty("department_name", department == null ? "" : text(department, "name"));
        String clientId = text(record, "client_id");
        JsonObject client = clientId.isEmpty() ? null : store.find("client", clientId);
        print.addProperty("client_id", clientId);
        print.addProperty("client_name", client == null ? "" : text(client, "name"));
        print.addProperty("cooperated", client != null && client.has("cooperated") && client.get("cooperated").getAsBoolean());
        print.addProperty("client_type_name", client == null ? "" : clientOption("client_type", text(client, "client_type")));
        print.addProperty("client_class_name", client == null ? "" : clientOption("client_class", text(client, "client_class")));
        JsonObject rep = client == null ? null : AddressBookHandler.person(store, text(client, "sales_rep"));
        print.addProperty("sales_rep_name", rep == null ? "" : text(rep, "name"));
        return print;
    }

    private String clientOption(String list, String key) {
        for (JsonElement option : store.seed("clientOptions").getAsJsonObject().getAsJsonArray(list)) {
            if (key.equals(text(option.getAsJsonObject(), "key"))) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** Hours between two "yyyy-MM-dd HH:mm" times, one decimal ("" when either is missing). */
    private static String hours(String start, String end) {
        try {
            java.time.format.DateTimeFormatter minute = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            long minutes = java.time.Duration.between(java.time.LocalDateTime.parse(start.substring(0, 16), minute),
                    java.time.LocalDateTime.parse(end.substring(0, 16), minute)).toMinutes();
            return minutes < 0 ? "" : String.valueOf(Math.round(minutes / 6.0) / 10.0);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return "";
        }
    }
}
