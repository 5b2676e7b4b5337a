package stubserver;

import static stubserver.ScheduleHandler.text;
import static stubserver.ScheduleHandler.value;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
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
        server.route(path + "/get-spent", this::spent);
        server.route(path + "/get-hours", this::hours);
    }

    @Override
    void blank(JsonObject model) {
        model.addProperty("leave_start_type", "1");
        model.addProperty("leave_end_type", "2");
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
        String refusal = span(field(call, "leave_start"), field(call, "leave_start_type"), field(call, "leave_end"), field(call, "leave_end_type"));
        if (refusal != null) {
            return refusal;
        }
        LocalDate start = day(field(call, "leave_start"));
        double spent = halfDays(start, field(call, "leave_start_type"), day(field(call, "leave_end")), field(call, "leave_end_type"));
        if (TIME_OFF.equals(type) && spent > timeOffLeft(creatorOf(call, record), text(record, "id"))) {
            return "您选择的时间超过可调休时长，请调整时间";
        }
        record.addProperty("leave_type", type);
        record.addProperty("leave_start", start.toString());
        record.addProperty("leave_start_type", field(call, "leave_start_type"));
        record.addProperty("leave_end", day(field(call, "leave_end")).toString());
        record.addProperty("leave_end_type", field(call, "leave_end_type"));
        record.addProperty("spent_day", days(spent));
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return day.compareTo(text(record, "leave_start")) >= 0 && day.compareTo(text(record, "leave_end")) <= 0;
    }

    /** Fields PunchLeaves[leave_start, leave_start_type, leave_end, leave_end_type]: SpentDay {spent}. */
    private JsonObject spent(Call call) {
        String refusal = span(field(call, "leave_start"), field(call, "leave_start_type"), field(call, "leave_end"), field(call, "leave_end_type"));
        if (refusal != null) {
            return Call.fail(Call.REFUSED, refusal);
        }
        JsonObject data = new JsonObject();
        data.addProperty("spent", days(halfDays(day(field(call, "leave_start")), field(call, "leave_start_type"),
                day(field(call, "leave_end")), field(call, "leave_end_type"))));
        return Call.ok(data, "");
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

    /** The refusal for a leave span that is incomplete, wrong or too early, or null. */
    private String span(String start, String startHalf, String end, String endHalf) {
        LocalDate from = day(start);
        LocalDate to = day(end);
        if (from == null || to == null || !("1".equals(startHalf) || "2".equals(startHalf)) || !("1".equals(endHalf) || "2".equals(endHalf))) {
            return "请选择开始时间和结束时间";
        }
        if (halfDays(from, startHalf, to, endHalf) <= 0) {
            return "结束时间不能早于开始时间";
        }
        return beforeStart(from);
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
