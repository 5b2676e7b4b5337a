/*
 * Checks the overtime form in order: type, title, both times, end after start, beforeStart, then
 * client and project. It stores the type and times only when all pass, and matches the days from
 * the start date to the end date, inclusive.
 */
package stubserver;

import static stubserver.Records.text;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * Overtime requests (punch-overtime/*, models OvertimeList, GetOvertimeEditInfo): the shared
 * workflow (PunchRequestHandler) plus the overtime form PunchOvertimes[overtime_type, title,
 * overtime_start, overtime_end ("yyyy-MM-dd HH:mm"), client_id, project_id]. Approved overtime is
 * what 调休 leave is taken from (LeaveHandler.timeOffLeft).
 */
class OvertimeHandler extends PunchRequestHandler {

    OvertimeHandler(Store store) {
        super(store, "punch-overtime", "PunchOvertimes", "PunchOvertimeSearch", "punchOvertime", "overtime_type", "42", "overtime", "加班");
    }

    @Override
    String readForm(Call call, JsonObject record) {
        String type = field(call, "overtime_type");
        if (type.isEmpty() || optionName(type).isEmpty()) {
            return "请选择加班类型";
        }
        if (field(call, "title").isEmpty()) {
            return "请填写加班事由";
        }
        LocalDateTime start = minute(field(call, "overtime_start"));
        LocalDateTime end = minute(field(call, "overtime_end"));
        if (start == null || end == null) {
            return "请选择开始时间和结束时间";
        }
        if (!end.isAfter(start)) {
            return "结束时间不能早于开始时间";
        }
        String refusal = beforeStart(start.toLocalDate());
        if (refusal == null) {
            refusal = TravelHandler.clientAndProject(this, call, record);
        }
        if (refusal != null) {
            return refusal;
        }
        record.addProperty("overtime_type", type);
        record.addProperty("overtime_start", start.format(MINUTE));
        record.addProperty("overtime_end", end.format(MINUTE));
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return day.compareTo(text(record, "overtime_start").substring(0, 10)) >= 0
                && day.compareTo(text(record, "overtime_end").substring(0, 10)) <= 0;
    }
}
