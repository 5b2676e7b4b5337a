package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.CaseHandler.text;
import static stubserver.Records.value;

/**
 * Rating (评测投票) endpoints of the stand-in server: rating/list, get-vote, save-vote,
 * result-vote, get-filter, get-rating, save-rating and result-rating. Records of type "rating"
 * keep a vote (rating_type "2": its options, single choice when choice is "0", the tickets each
 * voter cast) or an evaluation (rating_type "1": the people rated, the dimensions, each voter's
 * scores of each person), who may vote, and the open_from / close_at times: votes and scores are
 * taken only while the rating is open, results are shown once it has closed. Models:
 * ReatingListBean, GetRatingVoteInfo, GetRatingVoteResultInfo, List of RatingFilter,
 * GetRatingRatingInfo, SaveRatingScoreInfo, RatingResultBean.
 */
class RatingHandler {

    static final String TYPE = "rating";
    private static final String EVALUATION = "1";

    private final Store store;

    RatingHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("rating/list", this::list);
        server.route("rating/get-vote", this::getVote);
        server.route("rating/save-vote", this::saveVote);
        server.route("rating/result-vote", this::voteResult);
        server.route("rating/get-filter", this::filter);
        server.route("rating/get-rating", this::getRating);
        server.route("rating/save-rating", this::saveRating);
        server.route("rating/result-rating", this::ratingResult);
    }

    // ---- the list ------------------------------------------------------------------------------

    /** Field page: the ratings, newest first, each with the caller's right to vote and whether done. */
    private JsonObject list(Call call) {
        List<JsonObject> ratings = store.live(TYPE);
        ratings.sort(Comparator.comparing((JsonObject r) -> text(r, "open_from"))
                .thenComparing(r -> CaseHandler.number(text(r, "id"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject rating : ratings) {
            rows.add(model(rating, call.user.id()));
        }
        return Call.ok(call.page(rows), "");
    }

    private JsonObject model(JsonObject rating, String me) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "rating_type", "choice", "open_from", "close_at",
                "created_at", "created_by", "updated_at"}) {
            m.addProperty(key, text(rating, key));
        }
        m.addProperty("can_vote", mayVote(rating, me));
        m.addProperty("completed", completed(rating, me));
        return m;
    }

    private static boolean mayVote(JsonObject rating, String me) {
        for (JsonElement voter : Records.array(rating, "voters")) {
            if (me.equals(voter.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A vote the caller cast tickets in; an evaluation where the caller scored everyone. */
    private boolean completed(JsonObject rating, String me) {
        if (!EVALUATION.equals(text(rating, "rating_type"))) {
            return tickets(rating, me).size() > 0;
        }
        for (String person : rated(rating, me)) {
            if (!scoredAll(rating, me, person)) {
                return false;
            }
        }
        return mayVote(rating, me);
    }

    /** null while open, else why the rating takes no votes. */
    private static String closedReason(JsonObject rating) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(text(rating, "open_from")))) {
            return "投票尚未开启";
        }
        if (now.isAfter(time(text(rating, "close_at")))) {
            return "投票已结束";
        }
        return null;
    }

    private static boolean closed(JsonObject rating) {
        return LocalDateTime.now().isAfter(time(text(rating, "close_at")));
    }

    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, ScheduleHandler.TIME);
        } catch (DateTimeParseException e) {
            return LocalDateTime.MIN;
        }
    }

    /** The rating of the kind with the sent id, or null. */
    private JsonObject rating(Call call, boolean evaluation) {
        JsonObject rating = store.find(TYPE, value(call, "id"));
        if (rating == null || evaluation != EVALUATION.equals(text(rating, "rating_type"))) {
            return null;
        }
        return rating;
    }

    // ---- votes ---------------------------------------------------------------------------------

    /** Field id: {model (with the caller's tickets as voteTickets), options}. */
    private JsonObject getVote(Call call) {
        JsonObject rating = rating(call, false);
        if (rating == null) {
            return Call.fail(Call.REFUSED, "投票不存在或已删除");
        }
        if (!mayVote(rating, call.user.id())) {
            return Call.fail(Call.REFUSED, "您没有投票权限");
        }
        JsonObject model = model(rating, call.user.id());
        JsonArray tickets = new JsonArray();
        for (String option : tickets(rating, call.user.id())) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("rating_id", text(rating, "id"));
            ticket.addProperty("key", call.user.id());
            ticket.addProperty("name", option);
            tickets.add(ticket);
        }
        model.add("voteTickets", tickets);
        return Records.form(model, Records.array(rating, "options"));
    }

    /** Fields id, tickets[i] (option keys): replaces the caller's tickets while the vote is open. */
    private JsonObject saveVote(Call call) {
        JsonObject rating = rating(call, false);
        if (rating == null) {
            return Call.fail(Call.REFUSED, "投票不存在或已删除");
        }
        if (!mayVote(rating, call.user.id())) {
            return Call.fail(Call.REFUSED, "您没有投票权限");
        }
        String reason = closedReason(rating);
        if (reason != null) {
            return Call.fail(Call.REFUSED, reason);
        }
        JsonArray chosen = new JsonArray();
        for (String key : call.mapped("tickets").values()) {
            if (optionName(rating, key) == null) {
                return Call.fail(Call.REFUSED, "投票选项不存在");
            }
            if (!chosen.contains(new JsonPrimitive(key))) {
                chosen.add(key);
            }
        }
        if (chosen.size() == 0) {
            return Call.fail(Call.REFUSED, "请选择投票选项");
        }
        if ("0".equals(text(rating, "choice")) && chosen.size() > 1) {
            return Call.fail(Call.REFUSED, "本投票只能选择一项");
        }
        object(rating, "tickets").add(call.user.id(), chosen);
        rating.addProperty("updated_at", Records.now());
        store.save(TYPE, rating);
        return Call.ok(new JsonPrimitive(text(rating, "id")), "投票成功");
    }

    /** Field id: the options with their ticket counts, most votes first; once the vote has closed. */
    private JsonObject voteResult(Call call) {
        JsonObject rating = rating(call, false);
        if (rating == null) {
            return Call.fail(Call.REFUSED, "投票不存在或已删除");
        }
        if (!closed(rating)) {
            return Call.fail(Call.REFUSED, "投票尚未结束");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement option : Records.array(rating, "options")) {
            String key = text(option.getAsJsonObject(), "key");
            int count = 0;
            for (Map.Entry<String, JsonElement> voter : object(rating, "tickets").entrySet()) {
                if (voter.getValue().getAsJsonArray().contains(new JsonPrimitive(key))) {
                    count++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", text(option.getAsJsonObject(), "name"));
            row.addProperty("result", count);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> -r.get("result").getAsInt()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data, "");
    }

    private static String optionName(JsonObject rating, String key) {
        for (JsonElement option : Records.array(rating, "options")) {
            if (key.equals(text(option.getAsJsonObject(), "key"))) {
                return text(option.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    private static List<String> tickets(JsonObject rating, String voter) {
        List<String> keys = new ArrayList<>();
        JsonElement cast = object(rating, "tickets").get(voter);
        if (cast != null && cast.isJsonArray()) {
            cast.getAsJsonArray().forEach(key -> keys.add(key.getAsString()));
        }
        return keys;
    }

    private static JsonObject object(JsonObject record, String key) {
        if (!record.has(key) || !record.get(key).isJsonObject()) {
            record.add(key, new JsonObject());
        }
        return record.getAsJsonObject(key);
    }

    // ---- evaluations ---------------------------------------------------------------------------

    /** The departments, each with its positions (the filter of the people to rate). */
    private JsonObject filter(Call call) {
        JsonArray departments = new JsonArray();
        for (JsonElement department : store.seed("addressBook").getAsJsonObject().getAsJsonArray("departments")) {
            String key = text(department.getAsJsonObject(), "key");
            JsonObject value = new JsonObject();
            value.addProperty("key", key);
            value.addProperty("name", text(department.getAsJsonObject(), "name"));
            JsonArray positions = new JsonArray();
            for (JsonElement position : store.seed("departmentPositions").getAsJsonArray()) {
                if (key.equals(text(position.getAsJsonObject(), "department"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("key", text(position.getAsJsonObject(), "key"));
                    p.addProperty("name", text(position.getAsJsonObject(), "name"));
                    positions.add(p);
                }
            }
            value.add("departmentPositions", positions);
            departments.add(value);
        }
        JsonArray groups = new JsonArray();
        groups.add(Records.group("Users[department_id]", "部门", departments));
        return Call.ok(groups, "");
    }

    /**
     * Fields id, Users[department_id], Users[department_position_id]: the people the caller rates
     * (all rated but the caller), each with the caller's scores so far; for a voter, while open.
     */
    private JsonObject getRating(Call call) {
        JsonObject rating = rating(call, true);
        String refused = refusedEvaluation(rating, call);
        if (refused != null) {
            return Call.fail(Call.REFUSED, refused);
        }
        JsonArray list = new JsonArray();
        for (String person : filtered(call, rated(rating, call.user.id()))) {
            JsonObject profile = AddressBookHandler.person(store, person);
            JsonObject row = new JsonObject();
            row.addProperty("id", person);
            row.addProperty("name", text(profile, "name"));
            row.addProperty("sex", text(profile, "sex"));
            if (!text(profile, "avatar").isEmpty()) {
                JsonObject avatar = new JsonObject();
                avatar.addProperty("name", text(profile, "avatar"));
                row.add("avatar", avatar);
            }
            row.add("department", keyName(departmentOf(profile), departmentName(departmentOf(profile))));
            row.add("departmentPosition", keyName(positionOf(person), positionName(positionOf(person))));
            row.addProperty("is_completed", scoredAll(rating, call.user.id(), person));
            JsonArray dimensions = new JsonArray();
            for (JsonElement dimension : Records.array(rating, "dimensions")) {
                JsonObject d = dimension.getAsJsonObject().deepCopy();
                JsonElement score = scores(rating, call.user.id(), person).get(text(d, "id"));
                d.addProperty("score", score == null ? 0f : score.getAsFloat());
                dimensions.add(d);
            }
            row.add("ratingDimensions", dimensions);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data, "");
    }

    private String refusedEvaluation(JsonObject rating, Call call) {
        if (rating == null) {
            return "评测不存在或已删除";
        }
        if (!mayVote(rating, call.user.id())) {
            return "您没有投票权限";
        }
        return closedReason(rating);
    }

    /**
     * Fields id, voted_for, tickets[dimension id or key] = score (1 to 5, every dimension): keeps
     * the caller's scores of that person; replies whether the caller has now rated everyone.
     */
    private JsonObject saveRating(Call call) {
        JsonObject rating = rating(call, true);
        String refused = refusedEvaluation(rating, call);
        if (refused != null) {
            return Call.fail(Call.REFUSED, refused);
        }
        String person = value(call, "voted_for");
        if (!rated(rating, call.user.id()).contains(person)) {
            return Call.fail(Call.REFUSED, "该人员不在本次评测中");
        }
        Map<String, String> sent = call.mapped("tickets");
        JsonObject scores = new JsonObject();
        for (JsonElement dimension : Records.array(rating, "dimensions")) {
            JsonObject d = dimension.getAsJsonObject();
            String score = sent.containsKey(text(d, "id")) ? sent.get(text(d, "id")) : sent.get(text(d, "key"));
            BigDecimal points = score == null ? BigDecimal.ZERO : CaseHandler.decimal(score);
            if (points.compareTo(BigDecimal.ONE) < 0) {
                return Call.fail(Call.REFUSED, "请为" + text(d, "name") + "打分");
            }
            if (points.compareTo(BigDecimal.valueOf(5)) > 0) {
                return Call.fail(Call.REFUSED, text(d, "name") + "的分数不能超过5分");
            }
            scores.addProperty(text(d, "id"), points.floatValue());
        }
        JsonObject mine = object(object(rating, "scores"), call.user.id());
        mine.add(person, scores);
        rating.addProperty("updated_at", Records.now());
        store.save(TYPE, rating);
        JsonObject data = new JsonObject();
        data.addProperty("completed", completed(rating, call.user.id()));
        return Call.ok(data, "评分成功");
    }

    /**
     * Fields id, Users[department_id], Users[department_position_id]: once the evaluation has
     * closed, each person rated with the average score of every dimension over the voters who
     * scored them, and the average of those; highest first.
     */
    private JsonObject ratingResult(Call call) {
        JsonObject rating = rating(call, true);
        if (rating == null) {
            return Call.fail(Call.REFUSED, "评测不存在或已删除");
        }
        if (!closed(rating)) {
            return Call.fail(Call.REFUSED, "评测尚未结束");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String person : filtered(call, rated(rating, ""))) {
            JsonObject profile = AddressBookHandler.person(store, person);
            JsonObject row = new JsonObject();
            row.addProperty("rating_id", text(rating, "id"));
            row.addProperty("voted_for", person);
            row.addProperty("name", text(profile, "name"));
            row.addProperty("sex", text(profile, "sex"));
            if (!text(profile, "avatar").isEmpty()) {
                row.addProperty("avatar", text(profile, "avatar"));
            }
            row.addProperty("department_id", departmentOf(profile));
            row.addProperty("department", departmentName(departmentOf(profile)));
            row.addProperty("department_position_id", positionOf(person));
            row.addProperty("department_position", positionName(positionOf(person)));
            JsonArray result = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement dimension : Records.array(rating, "dimensions")) {
                String id = text(dimension.getAsJsonObject(), "id");
                BigDecimal sum = BigDecimal.ZERO;
                int voters = 0;
                for (Map.Entry<String, JsonElement> voter : object(rating, "scores").entrySet()) {
                    JsonObject given = voter.getValue().getAsJsonObject().getAsJsonObject(person);
                    if (given != null && given.has(id)) {
                        sum = sum.add(given.get(id).getAsBigDecimal());
                        voters++;
                    }
                }
                BigDecimal average = voters == 0 ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(voters), 1, RoundingMode.HALF_UP);
                total = total.add(average);
                JsonObject r = new JsonObject();
                r.addProperty("dimension", text(dimension.getAsJsonObject(), "name"));
                r.addProperty("score", average.floatValue());
                result.add(r);
            }
            BigDecimal score = result.size() == 0 ? BigDecimal.ZERO : total.divide(BigDecimal.valueOf(result.size()), 1, RoundingMode.HALF_UP);
            row.addProperty("score", ProjectHandler.plain(score));
            row.add("result", result);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> CaseHandler.decimal(text(r, "score"))).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("sort", String.valueOf(i + 1));
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data, "");
    }

    /** The people rated, but the caller. */
    private static List<String> rated(JsonObject rating, String me) {
        List<String> people = new ArrayList<>();
        for (JsonElement person : Records.array(rating, "rated")) {
            if (!person.getAsString().equals(me)) {
                people.add(person.getAsString());
            }
        }
        return people;
    }

    /** The people in the sent department and position, if sent. */
    private List<String> filtered(Call call, List<String> people) {
        String department = value(call, "Users[department_id]");
        String position = value(call, "Users[department_position_id]");
        List<String> kept = new ArrayList<>();
        for (String person : people) {
            JsonObject profile = AddressBookHandler.person(store, person);
            if ((department.isEmpty() || department.equals(departmentOf(profile)))
                    && (position.isEmpty() || position.equals(positionOf(person)))) {
                kept.add(person);
            }
        }
        return kept;
    }

    private static JsonObject scores(JsonObject rating, String voter, String person) {
        JsonObject mine = object(rating, "scores").getAsJsonObject(voter);
        JsonObject given = mine == null ? null : mine.getAsJsonObject(person);
        return given == null ? new JsonObject() : given;
    }

    private static boolean scoredAll(JsonObject rating, String voter, String person) {
        JsonObject given = scores(rating, voter, person);
        for (JsonElement dimension : Records.array(rating, "dimensions")) {
            if (!given.has(text(dimension.getAsJsonObject(), "id"))) {
                return false;
            }
        }
        return true;
    }

    private static String departmentOf(JsonObject profile) {
        return text(profile, "department_id");
    }

    private String departmentName(String key) {
        for (JsonElement department : store.seed("addressBook").getAsJsonObject().getAsJsonArray("departments")) {
            if (key.equals(text(department.getAsJsonObject(), "key"))) {
                return text(department.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The position of a person: the account's own, else the seed's staffPositions. */
    private String positionOf(String person) {
        String own = text(AddressBookHandler.person(store, person), "department_position_id");
        return own.isEmpty() ? text(store.seed("staffPositions").getAsJsonObject(), person) : own;
    }

    private String positionName(String key) {
        for (JsonElement position : store.seed("departmentPositions").getAsJsonArray()) {
            if (key.equals(text(position.getAsJsonObject(), "key"))) {
                return text(position.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static JsonObject keyName(String key, String name) {
        JsonObject bean = new JsonObject();
        bean.addProperty("key", key);
        bean.addProperty("name", name);
        return bean;
    }
}
