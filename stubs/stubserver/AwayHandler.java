package stubserver;

import static stubserver.Records.text;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * Away (field work) requests (punch-away/*, models AwayList, GetAwayEditInfo, GetPunchAway): the
 * shared workflow (PunchRequestHandler). An away request is made while punching away from the
 * office: punch/get-punch-away gives the new form, punch/punch-away-in and punch/punch-away-out
 * save it for the punch (PunchAways[id] the punch, title, address, lat, lng, client_id,
 * project_id) at the time it is sent. The seed's punchRequests.awayStrategy says whether a reason,
 * an approver and a photo are needed (the punch screen passes the same strategy to the form).
 */
class AwayHandler extends PunchRequestHandler {

    AwayHandler(Store store) {
        super(store, "punch-away", "PunchAways", "PunchAwaySearch", "punchAway", "away_type", "39", "away", "外勤");
    }

    @Override
    void register(StubServer server) {
        super.register(server);
        server.route("punch/get-punch-away", this::getPunchAway);
        server.route("punch/punch-away-in", call -> save(call, null, direction(1)));
        server.route("punch/punch-away-out", call -> save(call, null, direction(2)));
    }

    private static JsonObject direction(int type) {
        JsonObject preset = new JsonObject();
        preset.addProperty("away_type", type);
        return preset;
    }

    /** GetPunchAway {model, options}: the new form with the approvers and copies of the caller's last away request. */
    private JsonObject getPunchAway(Call call) {
        return Records.form(newModel(call), new JsonObject());
    }

    @Override
    void blank(JsonObject model) {
        JsonObject strategy = strategy();
        for (String option : strategy.keySet()) {
            model.add("strategy_option_away_" + option, strategy.get(option));
        }
    }

    @Override
    boolean needsApprover(Call call) {
        return !flag("need_not_verify");
    }

    @Override
    String readForm(Call call, JsonObject record) {
        String now = LocalDateTime.now().format(TIME);
        if (!record.has("id")) {
            if (field(call, "id").isEmpty()) {
                return "请先打卡";
            }
            record.addProperty("punch_id", field(call, "id"));
            record.addProperty("away_time", now);
            record.addProperty("day_at", now.substring(0, 10));
        }
        if (field(call, "title").isEmpty() && !flag("need_not_title")) {
            return "请填写外勤事由";
        }
        if (flag("need_photo") && Records.indexed(call, form + "[attachmentFiles]").size() == 0) {
            return "请上传照片";
        }
        String refusal = TravelHandler.clientAndProject(this, call, record);
        if (refusal != null) {
            return refusal;
        }
        record.addProperty("address", field(call, "address"));
        record.addProperty("lat", field(call, "lat"));
        record.addProperty("lng", field(call, "lng"));
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return day.equals(text(record, "day_at"));
    }

    /** Away requests are made while punching, not from a form of their own. */
    @Override
    JsonObject getNew(Call call) {
        return getPunchAway(call);
    }

    private JsonObject strategy() {
        JsonObject seeded = store.seed("punchRequests").getAsJsonObject();
        return seeded.has("awayStrategy") ? seeded.getAsJsonObject("awayStrategy") : new JsonObject();
    }

    private boolean flag(String name) {
        JsonObject strategy = strategy();
        return strategy.has(name) && strategy.get(name).getAsBoolean();
    }
}
