package stubserver;

import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;

/**
 * Leave requests (punch-leave/*, models LeaveList, GetLeaveEditInfo, SpentDay, LeaveTimeOff):
 * the shared workflow (PunchRequestHandler) plus the leave form PunchLeaves[leave_type, title,
 * leave_start, leave_start_type, leave_end, leave_end_type] (type "1" a morning, "2" an afternoon),
 * get-spent (the days a span takes) and get-hours (the time off in lieu left: approved overtime,
 * 8 hours a day, less the 调休 leave already asked for).
 */
class LeaveHandler extends PunchRequestHandler {

    /** The leave type that is taken from overtime worked (LeaveCreateActivity). */
    static final String TIME_OFF = "7";

    LeaveHandler(Store store) {
        super(store, "punch-leave", "PunchLeaves", "PunchLeaveSearch", "punchLeave", "leave_type", "40", "leave", "请假");
    }

    @Override
    void register(StubServer server) {
        super.register(server);
        server.route(path + "/get-spent", call -> spent(call, "leave"));
        server.route(path + "/get-hours", this::hours);
    }

    @Override
    void blank(JsonObject model) {
        blankSpan(model, "leave");
    }

    @Override
    String readForm(Call call, JsonObject record) {
        String type = field(call, "leave_type");
        if (type.isEmpty() || optionName(type).isEmpty()) {
            return "请选择请假类型";
        }
        if (field(call, "title").isEmpty()) {
            return "请填写请假事由";
        }
        String refusal = span(call, "leave");
        if (refusal != null) {
            return refusal;
        }
        if (TIME_OFF.equals(type) && spanDays(call, "leave") > timeOffLeft(creatorOf(call, record), text(record, "id"))) {
            return "您选择的时间超过可调休时长，请调整时间";
        }
        record.addProperty("leave_type", type);
        keepSpan(call, record, "leave");
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return spanCovers(record, "leave", day);
    }

    /** Fields date, user_id, id (a leave left out of the count, when editing it): LeaveTimeOff {days, display}. */
    private JsonObject hours(Call call) {
        String user = value(call, "user_id");
        if (user.isEmpty()) {
            user = call.user.id();
        }
        double left = timeOffLeft(user, value(call, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("days", days(left));
        data.addProperty("display", days(left) + "天");
        return Call.ok(data, "");
    }

    private static String creatorOf(Call call, JsonObject record) {
        String creator = creator(record);
        return creator.isEmpty() ? call.user.id() : creator;
    }

    /**
     * Time off in lieu the user has left, in days: approved overtime (8 hours a day) less the 调休
     * leave asked for and not refused or withdrawn, leaving out the leave with the id.
     */
    double timeOffLeft(String user, String leaveId) {
        long minutes = 0;
        for (JsonObject overtime : store.records("punch-overtime")) {
            if (!overtime.has("deleted") && user.equals(creator(overtime)) && status(overtime) == 2) {
                LocalDateTime start = minute(text(overtime, "overtime_start"));
                LocalDateTime end = minute(text(overtime, "overtime_end"));
                if (start != null && end != null && end.isAfter(start)) {
                    minutes += Duration.between(start, end).toMinutes();
                }
            }
        }
        double taken = 0;
        for (JsonObject leave : records()) {
            int status = status(leave);
            if (user.equals(creator(leave)) && TIME_OFF.equals(text(leave, "leave_type")) && !text(leave, "id").equals(leaveId)
                    && status != 3 && status != 4) {
                taken += Double.parseDouble(text(leave, "spent_day"));
            }
        }
        // Whole half days only: 12 hours of overtime give 1.5 days.
        double earned = Math.floor(minutes / 60.0 / 4) / 2;
        return Math.max(0, earned - taken);
    }
}
