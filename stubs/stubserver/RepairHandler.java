package stubserver;

import static stubserver.Records.text;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Missed-punch requests (punch-repair/*, models RepairList, GetRepairEditInfo): the shared
 * workflow (PunchRequestHandler) plus the form PunchRepairs[title, day_at, repair_type ("1" the
 * punch in, "2" the punch out), repair_time ("yyyy-MM-dd HH:mm" on day_at)]. One day has one
 * punch in and one punch out to make up, so a second request for the same one is refused while the
 * first stands.
 */
class RepairHandler extends PunchRequestHandler {

    RepairHandler(Store store) {
        super(store, "punch-repair", "PunchRepairs", "PunchRepairSearch", "punchRepair", "repair_type", "38", "repair", "补卡");
    }

    /** Also punchRepairStartDate, the first day a punch may be made up for. */
    @Override
    JsonObject editInfo(Call call, JsonObject model) {
        JsonObject data = super.editInfo(call, model);
        data.addProperty("punchRepairStartDate", punchStart());
        return data;
    }

    @Override
    String readForm(Call call, JsonObject record) {
        LocalDate day = day(field(call, "day_at"));
        if (day == null) {
            return "请选择补卡日期";
        }
        String type = field(call, "repair_type");
        if (type.isEmpty() || optionName(type).isEmpty()) {
            return "请选择补卡类型";
        }
        LocalDateTime time = minute(field(call, "repair_time"));
        if (time == null) {
            return "请选择补卡时间";
        }
        if (field(call, "title").isEmpty()) {
            return "请填写补卡事由";
        }
        if (day.isAfter(LocalDate.now()) || time.isAfter(LocalDateTime.now())) {
            return "不能为将来的时间补卡";
        }
        String refusal = beforeStart(day);
        if (refusal != null) {
            return refusal;
        }
        for (JsonObject other : records()) {
            int status = status(other);
            if (creator(other).equals(creator(record).isEmpty() ? call.user.id() : creator(record))
                    && !text(other, "id").equals(text(record, "id")) && day.toString().equals(text(other, "day_at"))
                    && type.equals(text(other, "repair_type")) && status != 3 && status != 4) {
                return "该日已有" + optionName(type) + "补卡申请";
            }
        }
        record.addProperty("day_at", day.toString());
        record.addProperty("repair_type", type);
        record.addProperty("repair_time", time.format(MINUTE));
        return null;
    }

    @Override
    boolean onDay(JsonObject record, String day) {
        return day.equals(text(record, "day_at"));
    }
}
