package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.Records.array;
import static stubserver.CaseHandler.decimal;
import static stubserver.CaseHandler.text;
import static stubserver.Records.value;

/**
 * Analysis (统计) endpoints of the stand-in server: the figures of one person (field dataUserId,
 * the caller when not sent) over a period (period key, or from / to) computed from the records
 * the other modules store: clients, work logs and projects for sales (analysis/get-sales-chart,
 * get-sales, get-sales-funnel, get-sales-goal), pre-sales orders, pre-sales cases and their
 * callbacks for pre-sales (get-pre-sales-chart, get-pre-sales), implementations, implementation
 * cases and their callbacks for implementation (get-implement-chart, get-implement), and each
 * client's won business and hours (get-clients); their filters (analysis/get-filter-*). The
 * yearly sales goals are the seed's "salesGoals". Models: AnalysisSalesChartInfo,
 * AnalysisSalesChartList, AnalysisSalesChartFunnel, AnalysisSalesCharGaolList,
 * AnalysisClientChartInfo, List of OptionsBean.
 */
class AnalysisHandler {

    private static final String WON = "3";
    private static final String PRE_SALES_CASE = "1";
    private static final String IMPLEMENT_CASE = "2";
    private static final String FINISHED_CASE = "5";
    private static final BigDecimal TEN_THOUSAND = BigDecimal.valueOf(10000);

    private final Store store;

    AnalysisHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        for (String filter : new String[]{"sales-chart", "sales", "pre-sales-chart", "pre-sales", "implement-chart", "implement"}) {
            server.route("analysis/get-filter-" + filter, this::periodFilter);
        }
        server.route("analysis/get-filter-sales-funnel", this::funnelFilter);
        server.route("analysis/get-filter-sales-goal", this::goalFilter);
        server.route("analysis/get-filter-clients", this::clientFilter);
        server.route("analysis/get-sales-chart", this::salesTiles);
        server.route("analysis/get-pre-sales-chart", call -> serviceTiles(call, false));
        server.route("analysis/get-implement-chart", call -> serviceTiles(call, true));
        server.route("analysis/get-sales", this::salesCharts);
        server.route("analysis/get-pre-sales", call -> serviceCharts(call, false));
        server.route("analysis/get-implement", call -> serviceCharts(call, true));
        server.route("analysis/get-sales-funnel", this::funnel);
        server.route("analysis/get-sales-goal", this::goals);
        server.route("analysis/get-clients", this::clients);
    }

    // ---- filters -------------------------------------------------------------------------------

    private JsonObject periodFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("period", "时间", store.seed("analysisPeriods").getAsJsonArray()));
        groups.add(Records.group("dataUserId", "人员", staff()));
        return Call.ok(groups, "");
    }

    private JsonObject funnelFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("dataUserId", "销售代表", staff()));
        return Call.ok(groups, "");
    }

    /** Field year: the years (this one and the two before) and the people with a goal. */
    private JsonObject goalFilter(Call call) {
        JsonArray years = new JsonArray();
        for (int year = LocalDate.now().getYear(); year > LocalDate.now().getYear() - 3; year--) {
            years.add(keyName(String.valueOf(year), year + "年"));
        }
        JsonArray people = new JsonArray();
        for (JsonElement goal : store.seed("salesGoals").getAsJsonArray()) {
            String id = text(goal.getAsJsonObject(), "user_id");
            people.add(keyName(id, name(id)));
        }
        JsonArray groups = new JsonArray();
        groups.add(Records.group("year", "年度", years));
        groups.add(Records.group("dataUserId", "人员", people));
        return Call.ok(groups, "");
    }

    private JsonObject clientFilter(Call call) {
        JsonArray cooperated = new JsonArray();
        cooperated.add(keyName("1", "已合作"));
        cooperated.add(keyName("0", "未合作"));
        JsonArray sort = new JsonArray();
        sort.add(keyName("budgets", "成交金额"));
        sort.add(keyName("profits", "利润"));
        sort.add(keyName("pcount", "成交项目数"));
        sort.add(keyName("last_bargain_date", "最后成交"));
        JsonArray groups = new JsonArray();
        groups.add(Records.group("Clients[cooperated]", "合作状态", cooperated));
        groups.add(Records.group("Clients[sales_rep]", "销售代表", AddressBookHandler.peopleKeyNames(store)));
        groups.add(Records.group("period", "成交时间", store.seed("analysisPeriods").getAsJsonArray()));
        groups.add(Records.group("Filter[name]", "排序", sort));
        return Call.ok(groups, "");
    }

    /** Everyone in the company and the service engineers, as option values. */
    private JsonArray staff() {
        JsonArray people = AddressBookHandler.peopleKeyNames(store);
        for (JsonElement engineer : store.seed("caseEngineers").getAsJsonArray()) {
            people.add(keyName(text(engineer.getAsJsonObject(), "id"), text(engineer.getAsJsonObject(), "name")));
        }
        return people;
    }

    // ---- the tiles -----------------------------------------------------------------------------

    /** Fields period, dataUserId, from, to: the sales figures of the person in the period. */
    private JsonObject salesTiles(Call call) {
        String user = who(call);
        LocalDate[] range = periodOrYear(call);
        List<JsonObject> clients = mine(store.live(ClientHandler.TYPE), "sales_rep", user);
        List<JsonObject> projects = mine(store.live(ProjectHandler.TYPE), "created_by", user);
        List<JsonObject> open = new ArrayList<>();
        List<JsonObject> won = new ArrayList<>();
        for (JsonObject project : projects) {
            String status = text(project, "project_status");
            if ("1".equals(status) || "2".equals(status)) {
                open.add(project);
            } else if (WON.equals(status) && within(text(project, "bargain_date"), range)) {
                won.add(project);
            }
        }
        JsonArray tiles = new JsonArray();
        tiles.add(tile("client_count", "客户总数", clients.size(), "家", "2", link("client", "ClientSearch[sales_rep]", user)));
        tiles.add(tile("cooperated_client", "合作客户", count(clients, c -> c.has("cooperated") && c.get("cooperated").getAsBoolean()), "家", "1", null));
        tiles.add(tile("new_client", "新增客户", dated(clients, "created_at", range).size(), "家", "2", null));
        tiles.add(tile("client_visit", "客户拜访", visits(user, range).size(), "次", "2", null));
        tiles.add(tile("new_project", "新增商机", dated(projects, "created_at", range).size(), "个", "2",
                projectLink(call, user, null)));
        tiles.add(tile("clarified_project", "显性需求", count(projects, p -> "2".equals(text(p, "project_status"))), "个", "2",
                projectLink(null, user, "2")));
        tiles.add(tile("pipeline_amount", "在跟商机金额", wan(budgets(open)), "万元", "2", null));
        tiles.add(tile("won_project", "赢单", won.size(), "个", "1", projectLink(call, user, WON)));
        tiles.add(tile("won_amount", "赢单金额", wan(budgets(won)), "万元", "1", null));
        tiles.add(tile("won_profit", "赢单毛利", wan(profits(won)), "万元", "1", null));
        tiles.add(tile("lost_project", "丢单", count(dated(projects, "updated_at", range), p -> "4".equals(text(p, "project_status"))),
                "个", "3", projectLink(call, user, "4")));
        return Call.ok(tiles(tiles, user), "");
    }

    /** Fields period, dataUserId, from, to: an engineer's pre-sales or implementation figures. */
    private JsonObject serviceTiles(Call call, boolean implement) {
        String user = who(call);
        LocalDate[] range = periodOrYear(call);
        List<JsonObject> orders = orders(user, range, implement);
        String caseType = implement ? IMPLEMENT_CASE : PRE_SALES_CASE;
        List<JsonObject> cases = cases(user, caseType);
        List<JsonObject> finished = new ArrayList<>();
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject record : cases) {
            if (FINISHED_CASE.equals(text(record, "case_status"))) {
                if (within(text(record, "closed_at"), range)) {
                    finished.add(record);
                }
            } else if (!"6".equals(text(record, "case_status"))) {
                running.add(record);
            }
        }
        JsonObject caseLink = link("case", "CaseSearch[case_type]", caseType, "CaseSearch[last_engineer]", user);
        String prefix = implement ? "implement" : "pre_sales";
        String label = implement ? "实施" : "售前";
        JsonArray tiles = new JsonArray();
        tiles.add(tile(prefix + "_count", label + "次数", orders.size(), "次", "2", null));
        tiles.add(tile("spent_hour", label + "工时", plain(hours(orders, implement)), "小时", "2", null));
        tiles.add(tile("following_work", "有后续工作", count(orders, o -> "1".equals(text(o, "has_following_work"))), "次", "1", null));
        tiles.add(tile(prefix + "_case", "进行中" + label + "工单", running.size(), "个", "2", caseLink));
        tiles.add(tile("finished_case", "已完成" + label + "工单", finished.size(), "个", "1", caseLink));
        BigDecimal satisfied = share(callbacks(user, caseType, range), "satisfaction_score");
        tiles.add(tile("satisfaction_rate", "客户满意率", plain(satisfied), "%", satisfied.compareTo(BigDecimal.valueOf(60)) < 0 ? "3" : "1", null));
        if (implement) {
            tiles.add(tile("gained_points", "获得积分", plain(points(user, finished)), "分", "1", null));
        }
        return Call.ok(tiles(tiles, user), "");
    }

    private JsonObject tiles(JsonArray tiles, String user) {
        JsonObject data = new JsonObject();
        data.add("list", tiles);
        data.add("thisUser", thisUser(user));
        return data;
    }

    private static JsonObject tile(String key, String name, Object value, String unit, String level, JsonObject link) {
        JsonObject tile = new JsonObject();
        tile.addProperty("key", key);
        tile.addProperty("name", name);
        tile.addProperty("value", String.valueOf(value));
        tile.addProperty("unit", unit);
        tile.addProperty("level", level);
        tile.add("link", link == null ? JsonNull.INSTANCE : link);
        return tile;
    }

    /** {url, filter: [{key, value}]} from url and key, value pairs (empty values left out). */
    private static JsonObject link(String url, String... pairs) {
        JsonArray filter = new JsonArray();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null && !pairs[i + 1].isEmpty()) {
                JsonObject pair = new JsonObject();
                pair.addProperty("key", pairs[i]);
                pair.addProperty("value", pairs[i + 1]);
                filter.add(pair);
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("url", url);
        link.add("filter", filter);
        return link;
    }

    /** The person's projects, of the status if given, in the call's period if a call is given. */
    private static JsonObject projectLink(Call call, String user, String status) {
        return link("project", "ProjectSearch[created_by]", user, "ProjectSearch[project_status]", status,
                "period", call == null ? null : value(call, "period"), "from", call == null ? null : value(call, "from"),
                "to", call == null ? null : value(call, "to"));
    }

    // ---- the charts ----------------------------------------------------------------------------

    /** Fields period, dataUserId, from, to, viewMode (week, month, year): the sales lines. */
    private JsonObject salesCharts(Call call) {
        String user = who(call);
        List<LocalDate[]> buckets = buckets(call);
        List<JsonObject> clients = mine(store.live(ClientHandler.TYPE), "sales_rep", user);
        List<JsonObject> projects = mine(store.live(ProjectHandler.TYPE), "created_by", user);
        List<JsonObject> won = new ArrayList<>();
        for (JsonObject project : projects) {
            if (WON.equals(text(project, "project_status"))) {
                won.add(project);
            }
        }
        List<JsonObject> visits = visits(user, null);
        JsonArray list = new JsonArray();
        list.add(line("dataClientCount", "新增客户", user, buckets, b -> BigDecimal.valueOf(dated(clients, "created_at", b).size())));
        list.add(line("dataClientVisits", "客户拜访", user, buckets, b -> BigDecimal.valueOf(dated(visits, "start_at", b).size())));
        list.add(line("dataClarifiedProjects", "新增商机", user, buckets, b -> BigDecimal.valueOf(dated(projects, "created_at", b).size())));
        list.add(line("achieved_projects", "赢单", user, buckets, b -> BigDecimal.valueOf(dated(won, "bargain_date", b).size())));
        list.add(line("dataProjectCoverRate", "商机覆盖率", user, buckets, b -> {
            Set<String> covered = new LinkedHashSet<>();
            for (JsonObject project : dated(projects, "created_at", b)) {
                covered.add(text(project, "client_id"));
            }
            return clients.isEmpty() ? BigDecimal.ZERO
                    : BigDecimal.valueOf(covered.size()).divide(BigDecimal.valueOf(clients.size()), 2, RoundingMode.HALF_UP);
        }));
        return Call.ok(charts(call, list, buckets, user), "");
    }

    /** Fields period, dataUserId, from, to, viewMode: an engineer's pre-sales or implementation lines. */
    private JsonObject serviceCharts(Call call, boolean implement) {
        String user = who(call);
        List<LocalDate[]> buckets = buckets(call);
        List<JsonObject> orders = orders(user, null, implement);
        String start = implement ? "arrived_at" : "start_at";
        String caseType = implement ? IMPLEMENT_CASE : PRE_SALES_CASE;
        List<JsonObject> callbacks = callbacks(user, caseType, null);
        JsonArray list = new JsonArray();
        list.add(line(implement ? "implement_count" : "pre_sales_count", implement ? "实施次数" : "售前次数", user, buckets,
                b -> BigDecimal.valueOf(dated(orders, start, b).size())));
        list.add(line("spent_hour", "工时", user, buckets, b -> hours(dated(orders, start, b), implement)));
        list.add(line("satisfaction_score", "满意度", user, buckets, b -> average(dated(callbacks, "callback_date", b), "satisfaction_score")));
        list.add(line("technique_score", "技术评分", user, buckets, b -> average(dated(callbacks, "callback_date", b), "skill_score")));
        if (implement) {
            List<JsonObject> finished = new ArrayList<>();
            for (JsonObject record : cases(user, caseType)) {
                if (FINISHED_CASE.equals(text(record, "case_status"))) {
                    finished.add(record);
                }
            }
            list.add(line("gained_points", "获得积分", user, buckets, b -> points(user, dated(finished, "closed_at", b))));
        }
        return Call.ok(charts(call, list, buckets, user), "");
    }

    private JsonObject charts(Call call, JsonArray list, List<LocalDate[]> buckets, String user) {
        JsonArray categories = new JsonArray();
        for (LocalDate[] bucket : buckets) {
            categories.add(label(call, bucket));
        }
        JsonObject data = new JsonObject();
        data.add("categories", categories);
        data.add("list", list);
        data.add("params", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("thisUser", thisUser(user));
        return reply;
    }

    /** One chart: {key, name, values: [{name: the person, data: a figure per bucket}]}. */
    private JsonObject line(String key, String name, String user, List<LocalDate[]> buckets, Function<LocalDate[], BigDecimal> figure) {
        JsonArray data = new JsonArray();
        for (LocalDate[] bucket : buckets) {
            data.add(figure.apply(bucket).floatValue());
        }
        JsonObject values = new JsonObject();
        values.addProperty("name", name(user));
        values.add("data", data);
        JsonArray series = new JsonArray();
        series.add(values);
        JsonObject line = new JsonObject();
        line.addProperty("key", key);
        line.addProperty("name", name);
        line.add("values", series);
        return line;
    }

    /**
     * The period cut by viewMode into weeks, years or (the default) months: {first day, last day};
     * all of this fiscal year when no period is sent.
     */
    private static List<LocalDate[]> buckets(Call call) {
        LocalDate[] range = range(call);
        if (range == null) {
            range = ProjectHandler.range("currentfascalyear", "", "");
        }
        String mode = value(call, "viewMode");
        List<LocalDate[]> buckets = new ArrayList<>();
        LocalDate start = "week".equals(mode) ? range[0].with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : "year".equals(mode) ? range[0].withDayOfYear(1) : range[0].withDayOfMonth(1);
        while (!start.isAfter(range[1])) {
            LocalDate next = "week".equals(mode) ? start.plusWeeks(1) : "year".equals(mode) ? start.plusYears(1) : start.plusMonths(1);
            buckets.add(new LocalDate[]{start, next.minusDays(1)});
            start = next;
        }
        return buckets;
    }

    /** A bucket's label: "MM-dd" of a week's Monday, "yyyy" of a year, "yyyy-MM" of a month. */
    private static String label(Call call, LocalDate[] bucket) {
        String mode = value(call, "viewMode");
        return "week".equals(mode) ? bucket[0].toString().substring(5)
                : "year".equals(mode) ? String.valueOf(bucket[0].getYear()) : bucket[0].toString().substring(0, 7);
    }

    // ---- funnel and goals ----------------------------------------------------------------------

    /**
     * Field dataUserId (everyone's when "" is sent): the open projects by progress stage, one
     * series per project with its budget at its stage.
     */
    private JsonObject funnel(Call call) {
        String user = call.param("dataUserId") == null ? call.user.id() : value(call, "dataUserId");
        JsonArray stages = store.seed("projectOptions").getAsJsonObject().getAsJsonArray("project_progress");
        JsonArray categories = new JsonArray();
        for (JsonElement stage : stages) {
            categories.add(text(stage.getAsJsonObject(), "name"));
        }
        JsonArray series = new JsonArray();
        for (JsonObject project : store.live(ProjectHandler.TYPE)) {
            String status = text(project, "project_status");
            if (!("1".equals(status) || "2".equals(status)) || (!user.isEmpty() && !user.equals(text(project, "created_by")))) {
                continue;
            }
            BigDecimal budget = budgets(List.of(project));
            JsonArray data = new JsonArray();
            for (JsonElement stage : stages) {
                data.add(text(stage.getAsJsonObject(), "key").equals(text(project, "project_progress")) ? budget.floatValue() : 0f);
            }
            JsonObject s = new JsonObject();
            s.addProperty("am", name(text(project, "created_by")));
            s.addProperty("name", Records.nameOf(store, ClientHandler.TYPE, text(project, "client_id")));
            s.addProperty("project_title", text(project, "project_title"));
            s.addProperty("bargain_date", text(project, "bargain_date"));
            s.addProperty("budget", plain(budget));
            s.addProperty("profit", plain(profits(List.of(project))));
            s.addProperty("profit_pct", percent(profits(List.of(project)), budget) + "%");
            s.addProperty("progress", projectOption("project_progress", text(project, "project_progress")));
            s.addProperty("status", projectOption("project_status", status));
            s.addProperty("project_types", productTypes(project));
            s.addProperty("engineers", engineers(project));
            s.addProperty("description", text(project, "description"));
            s.addProperty("remain", String.valueOf(remain(text(project, "bargain_date"))));
            s.addProperty("uncollected", "0");
            s.addProperty("url", "project");
            s.add("data", data);
            series.add(s);
        }
        if (series.size() == 0) {
            JsonObject none = new JsonObject();
            JsonArray zeros = new JsonArray();
            stages.forEach(stage -> zeros.add(0f));
            none.add("data", zeros);
            series.add(none);
        }
        JsonObject values = new JsonObject();
        values.add("categories", categories);
        values.add("series", series);
        JsonObject data = new JsonObject();
        data.add("values", values);
        data.add("params", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("thisUser", user.isEmpty() ? JsonNull.INSTANCE : thisUser(user));
        return Call.ok(reply, "");
    }

    /**
     * Fields year (this year when not sent), dataUserId (everyone with a goal when not sent): each
     * person's goals and the won business (budget and profit) summed up month by month, up to this
     * month in the current year.
     */
    private JsonObject goals(Call call) {
        int year = value(call, "year").isEmpty() ? LocalDate.now().getYear() : (int) CaseHandler.number(value(call, "year"));
        String only = value(call, "dataUserId");
        JsonArray list = new JsonArray();
        for (JsonElement seeded : store.seed("salesGoals").getAsJsonArray()) {
            JsonObject goal = seeded.getAsJsonObject();
            String user = text(goal, "user_id");
            if (!only.isEmpty() && !only.equals(user)) {
                continue;
            }
            List<JsonObject> won = new ArrayList<>();
            for (JsonObject project : mine(store.live(ProjectHandler.TYPE), "created_by", user)) {
                if (WON.equals(text(project, "project_status"))) {
                    won.add(project);
                }
            }
            JsonArray currents = new JsonArray();
            JsonArray profits = new JsonArray();
            BigDecimal current = BigDecimal.ZERO;
            BigDecimal profit = BigDecimal.ZERO;
            for (int month = 1; month <= 12; month++) {
                LocalDate first = LocalDate.of(year, month, 1);
                if (first.isAfter(LocalDate.now())) {
                    currents.add(JsonNull.INSTANCE);
                    profits.add(JsonNull.INSTANCE);
                    continue;
                }
                List<JsonObject> inMonth = dated(won, "bargain_date", new LocalDate[]{first, first.with(TemporalAdjusters.lastDayOfMonth())});
                current = current.add(budgets(inMonth));
                profit = profit.add(profits(inMonth));
                currents.add(current.floatValue());
                profits.add(profit.floatValue());
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", name(user));
            row.addProperty("year", String.valueOf(year));
            row.addProperty("goal_current", decimal(text(goal, "goal_current")).floatValue());
            row.addProperty("goal_profit", decimal(text(goal, "goal_profit")).floatValue());
            row.addProperty("ceiling", decimal(text(goal, "goal_current")).max(current).floatValue());
            row.add("data_currents", currents);
            row.add("data_profits", profits);
            JsonObject info = new JsonObject();
            info.addProperty("id", CaseHandler.number(user));
            info.addProperty("sex", text(AddressBookHandler.person(store, user), "sex"));
            row.add("user_info", info);
            list.add(row);
        }
        JsonArray months = new JsonArray();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }
        JsonObject data = new JsonObject();
        data.add("categories", months);
        data.add("list", list);
        data.add("params", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("thisUser", only.isEmpty() ? JsonNull.INSTANCE : thisUser(only));
        return Call.ok(reply, "");
    }

    // ---- clients -------------------------------------------------------------------------------

    /**
     * Fields Clients[cooperated], Clients[sales_rep], SearchForm[keyword], Filter[name] /
     * Filter[sort], period or from / to (of the deals), page: each client's won business, hours
     * and reimbursements; most won first unless a sort is chosen.
     */
    private JsonObject clients(Call call) {
        String cooperated = value(call, "Clients[cooperated]");
        String salesRep = value(call, "Clients[sales_rep]");
        String keyword = value(call, "SearchForm[keyword]").trim();
        LocalDate[] range = range(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject client : store.live(ClientHandler.TYPE)) {
            boolean isCooperated = client.has("cooperated") && client.get("cooperated").getAsBoolean();
            if ((!cooperated.isEmpty() && !cooperated.equals(isCooperated ? "1" : "0"))
                    || (!salesRep.isEmpty() && !salesRep.equals(text(client, "sales_rep")))
                    || (!keyword.isEmpty() && !text(client, "name").contains(keyword))) {
                continue;
            }
            String id = text(client, "id");
            List<JsonObject> won = new ArrayList<>();
            String last = "";
            for (JsonObject project : mine(store.live(ProjectHandler.TYPE), "client_id", id)) {
                if (WON.equals(text(project, "project_status"))) {
                    last = text(project, "bargain_date").compareTo(last) > 0 ? text(project, "bargain_date") : last;
                    if (within(text(project, "bargain_date"), range)) {
                        won.add(project);
                    }
                }
            }
            BigDecimal sltime = hours(dated(mine(store.live(PreSalesHandler.TYPE), "client_id", id), "start_at", range), false);
            BigDecimal etime = hours(dated(mine(store.live(ImplementHandler.TYPE), "client_id", id), "arrived_at", range), true);
            BigDecimal budgets = budgets(won);
            BigDecimal profits = profits(won);
            BigDecimal reimbursed = BigDecimal.ZERO;
            for (JsonObject reimbursement : mine(store.live("reimbursement"), "client_id", id)) {
                reimbursed = reimbursed.add(decimal(text(reimbursement, "amount")));
            }
            String rep = text(client, "sales_rep");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", text(client, "name"));
            row.addProperty("cooperated", isCooperated);
            row.addProperty("sales_rep", rep);
            row.addProperty("sales_rep_display", rep.isEmpty() ? "" : name(rep));
            row.addProperty("sex", text(AddressBookHandler.person(store, rep), "sex"));
            String avatar = text(AddressBookHandler.person(store, rep), "avatar");
            row.add("avatar", avatar.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(avatar));
            row.addProperty("budgets", plain(budgets));
            row.addProperty("profits", plain(profits));
            row.addProperty("pctg", percent(profits, budgets) + "%");
            row.addProperty("pcount", won.size());
            row.addProperty("sltime", sltime.doubleValue());
            row.addProperty("etime", etime.doubleValue());
            BigDecimal hours = sltime.add(etime);
            row.addProperty("yield_per_hour", hours.signum() == 0 ? "0" : plain(profits.divide(hours, 0, RoundingMode.HALF_UP)));
            row.addProperty("reimbursement_amount", plain(reimbursed));
            row.add("last_bargain_date", last.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(last));
            rows.add(row);
        }
        String field = value(call, "Filter[name]").isEmpty() ? "budgets" : value(call, "Filter[name]");
        Comparator<JsonObject> order = "last_bargain_date".equals(field)
                ? Comparator.comparing((JsonObject r) -> text(r, field))
                : Comparator.comparing((JsonObject r) -> decimal(text(r, field)));
        rows.sort("ASC".equals(value(call, "Filter[sort]")) ? order : order.reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = call.page(list);
        data.add("thisUser", JsonNull.INSTANCE);
        return Call.ok(data, "");
    }

    // ---- figures -------------------------------------------------------------------------------

    /** dataUserId as sent, else the caller. */
    private static String who(Call call) {
        return value(call, "dataUserId").isEmpty() ? call.user.id() : value(call, "dataUserId");
    }

    /** The period of period or from / to; null (all time) when neither is sent. */
    private static LocalDate[] range(Call call) {
        String period = value(call, "period");
        LocalDate today = LocalDate.now();
        if ("lastseason".equals(period)) {
            LocalDate start = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1).minusMonths(3);
            return new LocalDate[]{start, start.plusMonths(3).minusDays(1)};
        }
        if ("lastyear".equals(period)) {
            return new LocalDate[]{today.minusYears(1).withDayOfYear(1), today.withDayOfYear(1).minusDays(1)};
        }
        return ProjectHandler.range(period, value(call, "from"), value(call, "to"));
    }

    /** The tiles' period: the call's, else the current fiscal year (as the charts). */
    private static LocalDate[] periodOrYear(Call call) {
        LocalDate[] range = range(call);
        return range == null ? ProjectHandler.range("currentfascalyear", "", "") : range;
    }

    private static boolean within(String date, LocalDate[] range) {
        return range == null || ProjectHandler.within(date, range);
    }

    private static List<JsonObject> dated(List<JsonObject> records, String field, LocalDate[] range) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records) {
            if (within(text(record, field), range)) {
                kept.add(record);
            }
        }
        return kept;
    }

    private static List<JsonObject> mine(List<JsonObject> records, String field, String id) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records) {
            if (id.equals(text(record, field))) {
                kept.add(record);
            }
        }
        return kept;
    }

    private static int count(List<JsonObject> records, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject record : records) {
            if (test.test(record)) {
                n++;
            }
        }
        return n;
    }

    /** The person's work logs at a client. */
    private List<JsonObject> visits(String user, LocalDate[] range) {
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject log : dated(mine(store.live(WorkLogHandler.TYPE), "created_by", user), "start_at", range)) {
            if (!text(log, "client_id").isEmpty() && !"1".equals(text(log, "is_draft"))) {
                visits.add(log);
            }
        }
        return visits;
    }

    /** The engineer's finished pre-sales orders or implementations that started in the period. */
    private List<JsonObject> orders(String user, LocalDate[] range, boolean implement) {
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> all = store.live(implement ? ImplementHandler.TYPE : PreSalesHandler.TYPE);
        for (JsonObject order : dated(mine(all, "created_by", user), implement ? "arrived_at" : "start_at", range)) {
            if (!"1".equals(text(order, "is_draft"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static BigDecimal hours(List<JsonObject> orders, boolean implement) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            sum = sum.add(decimal(implement ? Records.hours(text(order, "arrived_at"), text(order, "left_at"))
                    : Records.hours(order)));
        }
        return sum;
    }

    /** The cases of the type last handled by the engineer. */
    private List<JsonObject> cases(String user, String caseType) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : mine(store.live(CaseHandler.TYPE), "last_engineer", user)) {
            if (caseType.equals(text(record, "case_type"))) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** The callbacks on the engineer's cases of the type, in the period. */
    private List<JsonObject> callbacks(String user, String caseType, LocalDate[] range) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject callback : dated(mine(store.live(CallbackHandler.TYPE), "engineer", user), "callback_date", range)) {
            if (caseType.equals(text(store.find(CaseHandler.TYPE, text(callback, "case_id")), "case_type"))) {
                kept.add(callback);
            }
        }
        return kept;
    }

    /** Percent of the callbacks whose score is one of the two best (1 or 2). */
    private static BigDecimal share(List<JsonObject> callbacks, String field) {
        if (callbacks.isEmpty()) {
            return BigDecimal.ZERO;
        }
        int good = count(callbacks, c -> "1".equals(text(c, field)) || "2".equals(text(c, field)));
        return BigDecimal.valueOf(good * 100L).divide(BigDecimal.valueOf(callbacks.size()), 0, RoundingMode.HALF_UP);
    }

    /** The callbacks' average score out of 4 (key 1, the best answer, counts 4; key 4 counts 1). */
    private static BigDecimal average(List<JsonObject> callbacks, String field) {
        if (callbacks.isEmpty()) {
            return BigDecimal.ZERO;
        }
        long sum = 0;
        for (JsonObject callback : callbacks) {
            sum += 5 - CaseHandler.number(text(callback, field));
        }
        return BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(callbacks.size()), 1, RoundingMode.HALF_UP);
    }

    /** The points the engineer's shares of the cases came to. */
    private static BigDecimal points(String user, List<JsonObject> cases) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject record : cases) {
            for (JsonElement assignment : array(record, "assignments")) {
                JsonObject a = assignment.getAsJsonObject();
                if (a.has("engineer") && user.equals(text(a.getAsJsonObject("engineer"), "id"))) {
                    sum = sum.add(decimal(text(a, "points")));
                }
            }
        }
        return sum;
    }

    private static BigDecimal budgets(List<JsonObject> projects) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject project : projects) {
            for (JsonElement row : array(project, "product_types")) {
                sum = sum.add(decimal(text(row.getAsJsonObject(), "budget")));
            }
        }
        return sum;
    }

    /** The budget of each product type times its profit rate (pct, in percent). */
    private static BigDecimal profits(List<JsonObject> projects) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject project : projects) {
            for (JsonElement row : array(project, "product_types")) {
                JsonObject r = row.getAsJsonObject();
                sum = sum.add(decimal(text(r, "budget")).multiply(decimal(text(r, "pct"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
            }
        }
        return sum;
    }

    private static String percent(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0" : plain(part.multiply(BigDecimal.valueOf(100)).divide(whole, 1, RoundingMode.HALF_UP));
    }

    private static String wan(BigDecimal amount) {
        return plain(amount.divide(TEN_THOUSAND, 2, RoundingMode.HALF_UP));
    }

    private static String plain(BigDecimal value) {
        return ProjectHandler.plain(value);
    }

    private static long remain(String date) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.substring(0, 10)));
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return 0;
        }
    }

    private String projectOption(String list, String key) {
        for (JsonElement option : store.seed("projectOptions").getAsJsonObject().getAsJsonArray(list)) {
            if (key.equals(text(option.getAsJsonObject(), "key"))) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String productTypes(JsonObject project) {
        List<String> names = new ArrayList<>();
        for (JsonElement row : array(project, "product_types")) {
            names.add(projectOption("productTypes", text(row.getAsJsonObject(), "key")));
        }
        return String.join("、", names);
    }

    private String engineers(JsonObject project) {
        List<String> names = new ArrayList<>();
        for (JsonElement share : array(project, "architects")) {
            names.add(name(text(share.getAsJsonObject(), "engineer_id")));
        }
        return String.join("、", names);
    }

    /** A person's name: someone of the company or a service engineer. */
    private String name(String id) {
        JsonObject person = AddressBookHandler.person(store, id);
        if (person != null) {
            return text(person, "name");
        }
        for (JsonElement engineer : store.seed("caseEngineers").getAsJsonArray()) {
            if (id.equals(text(engineer.getAsJsonObject(), "id"))) {
                return text(engineer.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** ThisUserBean: {name, avatar: {name}}. */
    private JsonObject thisUser(String id) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name(id));
        String avatar = text(AddressBookHandler.person(store, id), "avatar");
        if (!avatar.isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("name", avatar);
            user.add("avatar", a);
        }
        return user;
    }

    private static JsonObject keyName(String key, String name) {
        JsonObject value = new JsonObject();
        value.addProperty("key", key);
        value.addProperty("name", name);
        return value;
    }
}
