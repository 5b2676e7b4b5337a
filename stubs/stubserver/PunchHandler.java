package stubserver;

import static stubserver.Records.text;
import static stubserver.Records.value;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Attendance (punch/*, models PunchBean, PunchInfo, GetPunchListBean, PunchList, PunchRemindInfo):
 * the punch strategy of the seed's "punch" section (times on and off, the allowed distance and
 * the punch points, who it applies to), the punches in and out the app sends with its position,
 * each day's record, the month's days with their counts, the users' filter and search, what the
 * user writes on a day (descriptions, photos) and the reminder switches. Records of type "punch"
 * keep one user's day under the id "yyyy-MM-dd~userId" (the key the app itself builds): in_at,
 * in_address, in_lat, in_lng, in_device, in_point and the same for out, the descriptions and the
 * photos. A day shows, besides its punches, the field punches (punch-away), the made-up punches
 * (punch-repair), the leave and the travel that the request handlers keep for it: approved ones
 * count, waiting ones show as applying. The nav counts are PunchRequestHandler's.
 */
class PunchHandler {

    static final String TYPE = "punch";
    static final String REMIND_TYPE = "punch-remind";
    /** object_type of a day's comments (MessageItem, MyPushMessageReceiver). */
    static final String COMMENT_TYPE = "16";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String NORMAL_COLOR = "#1B91ED";
    private static final String WRONG_COLOR = "#DA0000";
    private static final String NONE_COLOR = "#999999";

    private final Store store;
    /** The five kinds of request, for the requests that touch a day. */
    private final List<PunchRequestHandler> kinds = new ArrayList<>();

    PunchHandler(Store store) {
        this.store = store;
        kinds.add(new LeaveHandler(store));
        kinds.add(new AwayHandler(store));
        kinds.add(new TravelHandler(store));
        kinds.add(new OvertimeHandler(store));
        kinds.add(new RepairHandler(store));
    }

    void register(StubServer server) {
        server.route("punch/get-punch", this::getPunch);
        server.route("punch/punch-in", call -> punch(call, "in"));
        server.route("punch/punch-out", call -> punch(call, "out"));
        server.route("punch/get-edit", this::getEdit);
        server.route("punch/save-edit", this::saveEdit);
        server.route("punch/list", this::list);
        server.route("punch/get-filter", this::filter);
        server.route("punch/search-user", this::searchUser);
        server.route("punch/get-remind", this::getRemind);
        server.route("punch/save-remind", this::saveRemind);
    }

    // ---- today and the punches

    /** PunchBean of the caller's today: the day, the server time (s), the strategy and the day's requests. */
    private JsonObject getPunch(Call call) {
        String me = call.user.id();
        return Call.ok(bean(call, me, LocalDate.now()), "");
    }

    /**
     * Fields Punch[id, lng, lat, address, device, punch_in_place_id | punch_out_place_id]: the
     * caller's punch of today. Refused without a strategy, without a position, outside the allowed
     * distance of every punch point, for a second punch in, and on a day that is not today's.
     */
    private JsonObject punch(Call call, String side) {
        String me = call.user.id();
        JsonObject strategy = strategyOf(me);
        if (strategy == null) {
            return Call.fail(Call.REFUSED, "您没有对应的考勤策略");
        }
        LocalDate today = LocalDate.now();
        String id = value(call, "Punch[id]");
        if (!id.isEmpty() && !id.equals(dayId(today, me))) {
            return Call.fail(Call.REFUSED, "只能为今天打卡");
        }
        Double lat = coordinate(value(call, "Punch[lat]"));
        Double lng = coordinate(value(call, "Punch[lng]"));
        String address = value(call, "Punch[address]").trim();
        if (lat == null || lng == null || address.isEmpty()) {
            return Call.fail(Call.REFUSED, "获取定位失败，请稍后重试！");
        }
        String point = nearPoint(strategy, lat, lng);
        if (point == null) {
            return Call.fail(Call.REFUSED, "您不在考勤打卡范围内!");
        }
        JsonObject record = record(today, me);
        if ("in".equals(side) && !text(record, "in_at").isEmpty()) {
            return Call.fail(Call.REFUSED, "今天已签到");
        }
        record.addProperty(side + "_at", LocalDateTime.now().format(TIME));
        record.addProperty(side + "_lat", String.valueOf(lat));
        record.addProperty(side + "_lng", String.valueOf(lng));
        record.addProperty(side + "_address", address);
        record.addProperty(side + "_device", value(call, "Punch[device]"));
        record.addProperty(side + "_point", point);
        store.save(TYPE, record);
        return Call.ok(info(call, me, today), "in".equals(side) ? "签到成功" : "签退成功");
    }

    // ---- a day

    /**
     * Field id: a day's record ("yyyy-MM-dd~userId"). The reply is read both as PunchInfo (the
     * record page and its edit page) and as PunchBean (the day's page): the day's fields together
     * with model, punchStrategy, countArr (the day's requests of each kind), can_view_approve and
     * punchRepairStartDate.
     */
    private JsonObject getEdit(Call call) {
        String[] key = value(call, "id").split("~");
        LocalDate day = key.length == 2 ? date(key[0]) : null;
        if (day == null || AddressBookHandler.person(store, key[1]) == null) {
            return Call.fail(Call.REFUSED, "考勤记录不存在");
        }
        JsonObject data = info(call, key[1], day);
        for (java.util.Map.Entry<String, JsonElement> entry : bean(call, key[1], day).entrySet()) {
            data.add(entry.getKey(), entry.getValue());
        }
        return Call.ok(data, "");
    }

    /**
     * Fields Punch[id, in_description, out_description], AttachmentRelationships[i]: what the user
     * writes on a day of their own (not a day to come).
     */
    private JsonObject saveEdit(Call call) {
        String[] key = value(call, "Punch[id]").split("~");
        LocalDate day = key.length == 2 ? date(key[0]) : null;
        if (day == null) {
            return Call.fail(Call.REFUSED, "考勤记录不存在");
        }
        if (!call.user.id().equals(key[1])) {
            return Call.fail(Call.REFUSED, "只能修改自己的考勤记录");
        }
        if (day.isAfter(LocalDate.now())) {
            return Call.fail(Call.REFUSED, "不能修改将来的考勤记录");
        }
        JsonObject record = record(day, key[1]);
        record.addProperty("in_description", value(call, "Punch[in_description]"));
        record.addProperty("out_description", value(call, "Punch[out_description]"));
        record.add("attachments", Records.indexed(call, "AttachmentRelationships"));
        store.save(TYPE, record);
        return Call.ok(null, "保存成功");
    }

    // ---- the month

    /**
     * Two forms on one path. thisYear, thisMonth, user_id: GetPunchListBean of that month (the
     * statistics tab); thisTime (s, or ms), Punch[filterUser]: PunchList of the month holding that time
     * (the records page). The user defaults to the caller; days run from the month's first (not
     * before the punches start) to its last, today at the latest, newest first.
     */
    private JsonObject list(Call call) {
        boolean records = call.param("thisTime") != null;
        String user = value(call, records ? "Punch[filterUser]" : "user_id");
        if (user.isEmpty()) {
            user = call.user.id();
        }
        JsonObject profile = AddressBookHandler.person(store, user);
        if (profile == null) {
            return Call.fail(Call.REFUSED, "该用户不存在");
        }
        YearMonth month;
        long thisTime = 0;
        try {
            if (records) {
                thisTime = Records.number(value(call, "thisTime"));
                if (thisTime <= 0) {
                    thisTime = System.currentTimeMillis() / 1000;
                }
                month = YearMonth.from(Instant.ofEpochSecond(thisTime).atZone(ZoneId.systemDefault()));
            } else {
                month = YearMonth.of(Integer.parseInt(value(call, "thisYear")), Integer.parseInt(value(call, "thisMonth")));
            }
        } catch (NumberFormatException | java.time.DateTimeException e) {
            return Call.fail(Call.REFUSED, "请选择月份");
        }
        List<JsonObject> days = new ArrayList<>();
        LocalDate start = month.atDay(1);
        LocalDate first = date(punchStart());
        if (first != null && start.isBefore(first)) {
            start = first;
        }
        LocalDate end = month.atEndOfMonth();
        if (end.isAfter(LocalDate.now())) {
            end = LocalDate.now();
        }
        for (LocalDate day = end; !day.isBefore(start); day = day.minusDays(1)) {
            days.add(info(call, user, day));
        }
        int attendance = 0, late = 0, early = 0, absent = 0, leave = 0;
        for (JsonObject day : days) {
            boolean worked = !text(day, "in_at").isEmpty() || !text(day, "out_at").isEmpty();
            attendance += worked ? 1 : 0;
            late += day.get("in_status").getAsInt() == 1 ? 1 : 0;
            early += day.get("out_status").getAsInt() == 1 ? 1 : 0;
            absent += day.get("in_status").getAsInt() == 2 && day.get("out_status").getAsInt() == 2 ? 1 : 0;
            leave += day.get("in_is_leave").getAsBoolean() || day.get("out_is_leave").getAsBoolean() ? 1 : 0;
        }
        JsonArray list = new JsonArray();
        days.forEach(list::add);
        JsonObject data = call.page(list);
        data.getAsJsonObject("pagenation").addProperty("pagesize", Math.max(list.size(), 1));
        data.add("list", list);
        data.add("thisUser", thisUser(profile));
        data.add("yearList", yearList());
        if (records) {
            data.addProperty("thisTime", thisTime);
            data.addProperty("attendance", String.valueOf(attendance));
            data.addProperty("comeLate", String.valueOf(late));
            data.addProperty("leaveEarly", String.valueOf(early));
            data.addProperty("abnormal", String.valueOf(late + early + absent));
            return Call.ok(data, "");
        }
        JsonArray counts = new JsonArray();
        counts.add(count(1, "出勤", attendance));
        counts.add(count(3, "缺勤", absent));
        counts.add(count(4, "迟到", late));
        counts.add(count(5, "请假", leave));
        data.add("countList", counts);
        data.addProperty("thisYear", String.valueOf(month.getYear()));
        data.addProperty("thisMonth", String.format("%02d", month.getMonthValue()));
        data.addProperty("can_create", call.user.id().equals(user));
        data.addProperty("can_export", false);
        data.addProperty("has_punch_strategies", strategyOf(user) != null);
        data.addProperty("punchRepairStartDate", punchStart());
        return Call.ok(data, "");
    }

    /** The users whose punches may be looked at, by department: [{key, name, value: [{key, name, users}]}]. */
    private JsonObject filter(Call call) {
        return Call.ok(peopleByDepartment(store, "Punch[filterUser]", "人员"), "");
    }

    /** Field name: the people whose name holds it, [{id, key, name}]. */
    private JsonObject searchUser(Call call) {
        return Call.ok(peopleNamed(store, value(call, "name").trim()), "");
    }

    /** A filter group of everyone, in sub-groups by department (one with users each). */
    static JsonArray peopleByDepartment(Store store, String key, String name) {
        JsonArray departments = new JsonArray();
        for (JsonElement element : store.seed("addressBook").getAsJsonObject().getAsJsonArray("departments")) {
            JsonObject department = element.getAsJsonObject();
            JsonArray users = new JsonArray();
            for (JsonObject profile : AddressBookHandler.people(store)) {
                if (text(department, "key").equals(text(profile, "department_id"))) {
                    JsonObject user = new JsonObject();
                    user.addProperty("key", text(profile, "id"));
                    user.addProperty("name", text(profile, "name"));
                    users.add(user);
                }
            }
            if (users.size() > 0) {
                JsonObject value = new JsonObject();
                value.addProperty("key", text(department, "key"));
                value.addProperty("name", text(department, "name"));
                value.add("users", users);
                departments.add(value);
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(Records.group(key, name, departments));
        return groups;
    }

    /** The people whose name holds the text (everyone for none), [{id, key, name}]. */
    static JsonArray peopleNamed(Store store, String name) {
        JsonArray found = new JsonArray();
        for (JsonObject profile : AddressBookHandler.people(store)) {
            if (text(profile, "name").contains(name)) {
                JsonObject person = new JsonObject();
                person.addProperty("id", text(profile, "id"));
                person.addProperty("key", text(profile, "id"));
                person.addProperty("name", text(profile, "name"));
                found.add(person);
            }
        }
        return found;
    }

    // ---- reminders

    /** PunchRemindInfo of the caller: both reminders are on until switched off. */
    private JsonObject getRemind(Call call) {
        JsonObject kept = remind(call.user.id());
        JsonObject data = new JsonObject();
        data.addProperty("work_on_remind", kept == null || "1".equals(text(kept, "work_on_remind")));
        data.addProperty("work_off_remind", kept == null || "1".equals(text(kept, "work_off_remind")));
        return Call.ok(data, "");
    }

    /** Fields work_on_remind, work_off_remind ("1" on, "0" off). */
    private JsonObject saveRemind(Call call) {
        String on = value(call, "work_on_remind");
        String off = value(call, "work_off_remind");
        if (!on.matches("[01]") || !off.matches("[01]")) {
            return Call.fail(Call.REFUSED, "保存数据失败!");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", call.user.id());
        record.addProperty("work_on_remind", on);
        record.addProperty("work_off_remind", off);
        store.save(REMIND_TYPE, record);
        return Call.ok(null, "保存成功");
    }

    private JsonObject remind(String user) {
        for (JsonObject record : store.records(REMIND_TYPE)) {
            if (user.equals(text(record, "id"))) {
                return record;
            }
        }
        return null;
    }

    // ---- the day as the app reads it

    /** PunchBean of the user's day, its model the day. */
    private JsonObject bean(Call call, String user, LocalDate day) {
        JsonObject strategy = strategyOf(user);
        JsonObject data = new JsonObject();
        data.add("model", info(call, user, day));
        data.addProperty("time", System.currentTimeMillis() / 1000);
        data.add("punchStrategy", strategy == null ? null : strategyBean(strategy));
        data.addProperty("has_punch_strategies", strategy != null);
        data.addProperty("can_punch_away", strategy != null && punchSeed().get("can_punch_away").getAsBoolean());
        data.addProperty("can_view_approve", true);
        data.addProperty("punchRepairStartDate", punchStart());
        JsonArray counts = new JsonArray();
        for (String[] kind : new String[][]{{"repair", "punch-repair"}, {"leave", "punch-leave"}, {"travel", "punch-travel"},
                {"overtime", "punch-overtime"}, {"away", "punch-away"}}) {
            JsonObject count = new JsonObject();
            count.addProperty("key", kind[0]);
            count.addProperty("count", String.valueOf(requestsOn(kind[1], user, day).size()));
            counts.add(count);
        }
        data.add("countArr", counts);
        return data;
    }

    /** PunchInfo of the user's day. */
    private JsonObject info(Call call, String user, LocalDate day) {
        JsonObject record = record(day, user);
        JsonObject strategy = strategyOf(user);
        JsonObject m = new JsonObject();
        String id = dayId(day, user);
        m.addProperty("id", id);
        m.addProperty("user_id", user);
        m.addProperty("day_at", day.toString());
        m.addProperty("edate", day.toString());
        m.addProperty("week", WEEK[day.getDayOfWeek().getValue() - 1]);
        m.addProperty("date_display", day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
        JsonObject person = AddressBookHandler.personRef(store, user);
        m.add("user", person);
        boolean workday = day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
        m.addProperty("need_work", workday && strategy != null);
        m.addProperty("has_punch_strategies", strategy != null);
        String timeOn = strategy == null ? "" : text(strategy, "time_on");
        String timeOff = strategy == null ? "" : text(strategy, "time_off");
        m.addProperty("strategy_time_on", timeOn);
        m.addProperty("strategy_time_off", timeOff);
        m.addProperty("strategy_time_on_overdue", 0);
        m.addProperty("strategy_distance", strategy == null ? 0 : strategy.get("distance").getAsInt());
        m.addProperty("min_out_time", timeOff);
        JsonArray points = new JsonArray();
        if (strategy != null) {
            for (JsonElement element : strategy.getAsJsonArray("points")) {
                JsonObject point = new JsonObject();
                point.addProperty("id", text(element.getAsJsonObject(), "id"));
                point.addProperty("lat", text(element.getAsJsonObject(), "lat"));
                point.addProperty("lng", text(element.getAsJsonObject(), "lng"));
                points.add(point);
            }
            JsonObject first = strategy.getAsJsonArray("points").get(0).getAsJsonObject();
            m.addProperty("strategy_lat", text(first, "lat"));
            m.addProperty("strategy_lng", text(first, "lng"));
        }
        m.add("punchPoints", points);
        JsonObject away = store.seed("punchRequests").getAsJsonObject().getAsJsonObject("awayStrategy");
        for (String option : new String[]{"need_photo", "need_not_verify", "need_not_title"}) {
            m.addProperty("strategy_option_away_" + option, away != null && away.has(option) && away.get(option).getAsBoolean());
        }
        for (String side : new String[]{"in", "out"}) {
            side(m, record, side, user, day, workday && strategy != null, "in".equals(side) ? timeOn : timeOff);
        }
        m.addProperty("in_description", text(record, "in_description"));
        m.addProperty("out_description", text(record, "out_description"));
        m.add("attachmentRelationships", Records.attachments(Records.array(record, "attachments")));
        boolean overtime = false;
        for (JsonObject request : requestsOn("punch-overtime", user, day)) {
            overtime |= PunchRequestHandler.status(request) == 2;
        }
        m.addProperty("is_overtime", overtime);
        m.addProperty("can_create", call.user.id().equals(user) && !day.isAfter(LocalDate.now()));
        m.add("commentCount", Records.commentCount(store, COMMENT_TYPE, id));
        m.addProperty("unread", Records.unread(store, call, COMMENT_TYPE, id));
        return m;
    }

    /**
     * One side ("in" or "out") of a day: its time, place and device, the field punch (its time and
     * place while it is approved or waiting), the made-up punch (its time once approved), the leave
     * and travel that cover it (approved: "2", taken; waiting: "1", applying), and its
     * status: 0 normal (or nothing due yet), 1 late / early, 2 missing once the time has passed.
     */
    private void side(JsonObject m, JsonObject record, String side, String user, LocalDate day, boolean due, String time) {
        String at = text(record, side + "_at");
        String address = text(record, side + "_address");
        int type = "in".equals(side) ? 1 : 2;
        boolean away = false;
        String awayStatus = "";
        for (JsonObject request : requestsOn("punch-away", user, day)) {
            if (type == Records.number(text(request, "away_type"))) {
                int status = PunchRequestHandler.status(request);
                if (status == 2) {
                    away = true;
                    awayStatus = "2";
                } else if (status == 0 || status == 1) {
                    awayStatus = "1";
                } else {
                    continue;
                }
                // The field punch is the day's punch (a punch out the latest one) while it stands.
                if (at.isEmpty() || "out".equals(side)) {
                    at = text(request, "away_time");
                    address = text(request, "address");
                }
            }
        }
        boolean repair = false;
        String repairStatus = "";
        for (JsonObject request : requestsOn("punch-repair", user, day)) {
            if (type == Records.number(text(request, "repair_type"))) {
                int status = PunchRequestHandler.status(request);
                if (status == 2) {
                    repair = true;
                    repairStatus = "2";
                    at = text(request, "repair_time") + ":00";
                } else if (status == 0 || status == 1) {
                    repairStatus = "1";
                }
            }
        }
        String leaveStatus = coverStatus("punch-leave", user, day);
        String travelStatus = coverStatus("punch-travel", user, day);
        m.addProperty(side + "_at", at);
        m.addProperty(side + "_address", address);
        m.addProperty(side + "_device", text(record, side + "_device"));
        m.addProperty(side + "_point", text(record, side + "_point"));
        m.addProperty(side + "_is_away", away);
        m.addProperty(side + "_is_away_status", awayStatus);
        m.addProperty(side + "_is_repair", repair);
        m.addProperty(side + "_is_repair_status", repairStatus);
        m.addProperty(side + "_is_leave", "2".equals(leaveStatus));
        m.addProperty(side + "_is_leave_status", leaveStatus);
        m.addProperty(side + "_is_travel", "2".equals(travelStatus));
        m.addProperty(side + "_is_travel_status", travelStatus);
        int status = 0;
        String display = "";
        LocalDateTime limit = due ? LocalDateTime.of(day, LocalTime.parse(time)) : null;
        if ("2".equals(leaveStatus) || "2".equals(travelStatus)) {
            display = "2".equals(leaveStatus) ? "请假" : "出差";
        } else if (!at.isEmpty() && limit != null) {
            LocalDateTime punched = LocalDateTime.parse(at, TIME).withSecond(0);
            boolean wrong = "in".equals(side) ? punched.isAfter(limit) : punched.isBefore(limit);
            status = wrong ? 1 : 0;
            display = wrong ? ("in".equals(side) ? "迟到" : "早退") : "正常";
        } else if (!at.isEmpty()) {
            display = "正常";
        } else if (limit != null && missed(side, day, m)) {
            status = 2;
            display = "缺卡";
        }
        m.addProperty(side + "_status", status);
        m.addProperty(side + "_status_display", display);
        m.addProperty(side + "_bgcolor", status != 0 ? WRONG_COLOR : display.isEmpty() ? NONE_COLOR : NORMAL_COLOR);
    }

    /** A punch not made is missed once its day is over; a punch in also once the day's work is. */
    private static boolean missed(String side, LocalDate day, JsonObject m) {
        LocalDate today = LocalDate.now();
        if (day.isBefore(today)) {
            return true;
        }
        return "in".equals(side) && day.equals(today)
                && LocalTime.now().isAfter(LocalTime.parse(m.get("strategy_time_off").getAsString()));
    }

    /** "2" when an approved request of the kind covers the day, "1" when one waits, "" when none. */
    private String coverStatus(String path, String user, LocalDate day) {
        String found = "";
        for (JsonObject request : requestsOn(path, user, day)) {
            int status = PunchRequestHandler.status(request);
            if (status == 2) {
                return "2";
            }
            if (status == 0 || status == 1) {
                found = "1";
            }
        }
        return found;
    }

    /** The user's requests of a kind (punch-leave, ...) that touch the day (the kind's own rule), deleted ones left out. */
    private List<JsonObject> requestsOn(String path, String user, LocalDate day) {
        List<JsonObject> found = new ArrayList<>();
        for (PunchRequestHandler kind : kinds) {
            if (!kind.path.equals(path)) {
                continue;
            }
            for (JsonObject request : kind.records()) {
                if (user.equals(PunchRequestHandler.creator(request)) && kind.onDay(request, day.toString())) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** The kept day, or a new one (not yet stored) with its id. */
    private JsonObject record(LocalDate day, String user) {
        String id = dayId(day, user);
        for (JsonObject kept : store.records(TYPE)) {
            if (id.equals(text(kept, "id"))) {
                return kept;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("user_id", user);
        record.addProperty("day_at", day.toString());
        return record;
    }

    static String dayId(LocalDate day, String user) {
        return day + "~" + user;
    }

    // ---- the strategy

    private JsonObject punchSeed() {
        return store.seed("punch").getAsJsonObject();
    }

    /** The strategy that applies to the user, null when none does. */
    private JsonObject strategyOf(String user) {
        for (JsonElement element : punchSeed().getAsJsonArray("strategies")) {
            JsonObject strategy = element.getAsJsonObject();
            for (JsonElement id : strategy.getAsJsonArray("users")) {
                if (id.getAsString().equals(user)) {
                    return strategy;
                }
            }
        }
        return null;
    }

    /** PunchStrategyBean: id, time_on, time_off, distance, punchStrategyPoints. */
    private static JsonObject strategyBean(JsonObject strategy) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", strategy.get("id").getAsInt());
        bean.addProperty("time_on", text(strategy, "time_on"));
        bean.addProperty("time_off", text(strategy, "time_off"));
        bean.addProperty("distance", strategy.get("distance").getAsInt());
        JsonArray points = new JsonArray();
        for (JsonElement element : strategy.getAsJsonArray("points")) {
            JsonObject point = element.getAsJsonObject().deepCopy();
            point.addProperty("punch_strategy_id", strategy.get("id").getAsInt());
            points.add(point);
        }
        bean.add("punchStrategyPoints", points);
        return bean;
    }

    /** The id of the first punch point within the strategy's distance of the position, or null. */
    private static String nearPoint(JsonObject strategy, double lat, double lng) {
        int allowed = strategy.get("distance").getAsInt();
        for (JsonElement element : strategy.getAsJsonArray("points")) {
            JsonObject point = element.getAsJsonObject();
            Double pLat = coordinate(text(point, "lat"));
            Double pLng = coordinate(text(point, "lng"));
            if (pLat != null && pLng != null && ClientHandler.metres(lat, lng, pLat, pLng) <= allowed) {
                return text(point, "id");
            }
        }
        return null;
    }

    private String punchStart() {
        return text(store.seed("punchRequests").getAsJsonObject(), "punchStart");
    }

    private JsonArray yearList() {
        JsonArray years = new JsonArray();
        LocalDate start = date(punchStart());
        for (int year = start == null ? LocalDate.now().getYear() : start.getYear(); year <= LocalDate.now().getYear(); year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    private static JsonObject thisUser(JsonObject profile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", profile.get("id").getAsInt());
        user.addProperty("name", text(profile, "name"));
        user.addProperty("sex", text(profile, "sex"));
        if (!text(profile, "avatar").isEmpty()) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("name", text(profile, "avatar"));
            user.add("avatar", avatar);
        }
        return user;
    }

    private static JsonObject count(int key, String name, int value) {
        JsonObject count = new JsonObject();
        count.addProperty("key", key);
        count.addProperty("name", name);
        count.addProperty("value", String.valueOf(value));
        return count;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    /** A sent coordinate, null when empty, "null", zero or not a number. */
    private static Double coordinate(String text) {
        try {
            double value = Double.parseDouble(text);
            return value == 0 || Double.isNaN(value) ? null : value;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
