package stubserver;

import static stubserver.ScheduleHandler.text;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Travel requests (punch-travel/*, models TravelList, GetTravelEditInfo, SpentDay): the shared
 * workflow (PunchRequestHandler) plus the travel form PunchTravels[travel_type, title,
 * travel_start, travel_start_type, travel_end, travel_end_type, client_id, project_id] (type "1"
 * a morning, "2" an afternoon) and get-spent (the days a span takes, half days counted).
 */
class TravelHandler extends PunchRequestHandler {

    TravelHandler(Store store) {
        super(store, "punch-travel", "PunchTravels", "PunchTravelSearch", "punchTravel", "travel_type", "41", "travel", "出差");
    }

    @Override
    void register(StubServer server) {
        super.register(server);
        server.route(path + "/get-spent", this::spent);
    }

    @Override
    void blank(JsonObject model) {
        model.addProperty("travel_start_type", "1");
        model.addProperty("travel_end_type", "2");
    }

    @Override
    String readForm(Call call, JsonObject record) {
        String type = field(call, "travel_type");
        if (type.isEmpty() || optionName(type).isEmpty()) {
            return "请选择出差类型";
        }
        if (field(call, "title").isEmpty()) {
            return "请填写出差事由";
        }
        String refusal = span(call);
        if (refusal != null) {
            return refusal;
        }
        refusal = clientAndProject(this, call, record);
        if (refusal != null) {
            return refusal;
        }
        LocalDate start = day(field(call, "travel_start"));
        LocalDate end = day(field(call, "travel_end"));
        record.addProperty("travel_type", type);
        record.addProperty("travel_start", start.toString());
        record.addProperty("travel_start_type", field(call, "travel_start_type"));
        record.addProperty("travel_end", end.toString());
        record.addProperty("travel_end_type", field(call, "travel_end_type"));
        record.addProperty("spent_day", days(halfDays(start, field(call, "travel_start_type"), end, field(call, "travel_end_type"))));
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return day.compareTo(text(record, "travel_start")) >= 0 && day.compareTo(text(record, "travel_end")) <= 0;
    }

    /** Fields PunchTravels[travel_start, travel_start_type, travel_end, travel_end_type]: SpentDay {spent}. */
    private JsonObject spent(Call call) {
        String refusal = span(call);
        if (refusal != null) {
            return Call.fail(Call.REFUSED, refusal);
        }
        JsonObject data = new JsonObject();
        data.addProperty("spent", days(halfDays(day(field(call, "travel_start")), field(call, "travel_start_type"),
                day(field(call, "travel_end")), field(call, "travel_end_type"))));
        return Call.ok(data, "");
    }

    private String span(Call call) {
        LocalDate from = day(field(call, "travel_start"));
        LocalDate to = day(field(call, "travel_end"));
        String startHalf = field(call, "travel_start_type");
        String endHalf = field(call, "travel_end_type");
        if (from == null || to == null || !("1".equals(startHalf) || "2".equals(startHalf)) || !("1".equals(endHalf) || "2".equals(endHalf))) {
            return "请选择开始时间和结束时间";
        }
        if (halfDays(from, startHalf, to, endHalf) <= 0) {
            return "结束时间不能早于开始时间";
        }
        return beforeStart(from);
    }

    /**
     * {form}[client_id] and [project_id] (both optional; a project needs its client) kept as
     * client {id, key, name} and project {id, key, name} of the stored clients and projects.
     */
    static String clientAndProject(PunchRequestHandler kind, Call call, JsonObject record) {
        String clientId = kind.field(call, "client_id");
        String projectId = kind.field(call, "project_id");
        JsonObject client = ScheduleHandler.keyName(kind.store, "client", clientId);
        JsonObject project = ScheduleHandler.keyName(kind.store, "project", projectId);
        if (!clientId.isEmpty() && client == null) {
            return "所选客户不存在";
        }
        if (!projectId.isEmpty() && (project == null || clientId.isEmpty())) {
            return "所选项目不存在";
        }
        record.add("client", client);
        record.add("project", project);
        return null;
    }
}
