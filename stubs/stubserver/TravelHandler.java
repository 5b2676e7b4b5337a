package stubserver;


import com.google.gson.JsonObject;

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
        server.route(path + "/get-spent", call -> spent(call, "travel"));
    }

    @Override
    void blank(JsonObject model) {
        blankSpan(model, "travel");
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
        String refusal = span(call, "travel");
        if (refusal != null) {
            return refusal;
        }
        refusal = clientAndProject(this, call, record);
        if (refusal != null) {
            return refusal;
        }
        record.addProperty("travel_type", type);
        keepSpan(call, record, "travel");
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return spanCovers(record, "travel", day);
    }

    /**
     * {form}[client_id] and [project_id] (both optional; a project needs its client) kept as
     * client {id, key, name} and project {id, key, name} of the stored clients and projects.
     */
    static String clientAndProject(PunchRequestHandler kind, Call call, JsonObject record) {
        String clientId = kind.field(call, "client_id");
        String projectId = kind.field(call, "project_id");
        JsonObject client = Records.keyName(kind.store, "client", clientId);
        JsonObject project = Records.keyName(kind.store, "project", projectId);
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
