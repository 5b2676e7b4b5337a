package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * People pickers of the stand-in server: {type}/get-users (PickUserListActivity: the approvers
 * and copied people of a request), search/get-departments and search/get-users (the member picker
 * behind @-mentions, TaskGroupMember*Activity). The people are the company's
 * (AddressBookHandler.people). Models: List of ReinmbursementPhotoViewBean,
 * TaskGroupMemberDepartmentInfo, TaskGroupMemberInfo.
 */
class SearchHandler {

    /**
     * The request types whose forms pick people through PickUserListActivity ("userType") that no
     * module handler serves itself (the punch-* requests have theirs in PunchRequestHandler).
     */
    private static final String[] USER_TYPES = {"reimbursement", "approve"};

    private final Store store;

    SearchHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        for (String type : USER_TYPES) {
            server.route(type + "/get-users", this::requestUsers);
        }
        server.route("search/get-departments", this::departments);
        server.route("search/get-users", this::users);
    }

    /**
     * Field name: the people whose name (or pinyin initials) holds it, as [{id, name, sex,
     * avatar: {id, name, user_id}}].
     */
    private JsonObject requestUsers(Call call) {
        String name = value(call, "name").trim();
        JsonArray users = new JsonArray();
        for (JsonObject profile : AddressBookHandler.people(store)) {
            if (matches(profile, name)) {
                JsonObject user = new JsonObject();
                user.addProperty("id", text(profile, "id"));
                user.addProperty("name", text(profile, "name"));
                user.addProperty("sex", text(profile, "sex"));
                user.add("avatar", avatar(profile));
                users.add(user);
            }
        }
        return Call.ok(users, "");
    }

    /**
     * Fields users[n] (the ids already chosen), name: the departments whose name holds it (all for
     * none), each with its people checked as chosen; a department is checked when all are.
     */
    private JsonObject departments(Call call) {
        Set<String> chosen = chosen(call);
        String name = value(call, "name").trim();
        JsonArray departments = new JsonArray();
        for (JsonElement element : store.seed("addressBook").getAsJsonObject().getAsJsonArray("departments")) {
            JsonObject department = element.getAsJsonObject();
            if (!name.isEmpty() && !text(department, "name").contains(name)) {
                continue;
            }
            JsonArray users = new JsonArray();
            boolean all = true;
            for (JsonObject profile : AddressBookHandler.people(store)) {
                if (text(department, "key").equals(text(profile, "department_id"))) {
                    users.add(member(profile, chosen));
                    all &= chosen.contains(text(profile, "id"));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", text(department, "key"));
            info.addProperty("name", text(department, "name"));
            info.addProperty("checked", all && users.size() > 0);
            info.add("users", users);
            departments.add(info);
        }
        return Call.ok(departments, "");
    }

    /**
     * Fields users[n] (the ids already chosen), department_id, name: the people of the department
     * (everyone for none) whose name holds the text, checked as chosen.
     */
    private JsonObject users(Call call) {
        Set<String> chosen = chosen(call);
        String department = value(call, "department_id");
        String name = value(call, "name").trim();
        JsonArray users = new JsonArray();
        for (JsonObject profile : AddressBookHandler.people(store)) {
            if ((department.isEmpty() || department.equals(text(profile, "department_id"))) && matches(profile, name)) {
                users.add(member(profile, chosen));
            }
        }
        return Call.ok(users, "");
    }

    private static Set<String> chosen(Call call) {
        Set<String> chosen = new HashSet<>();
        for (int i = 0; call.param("users[" + i + "]") != null; i++) {
            chosen.add(value(call, "users[" + i + "]"));
        }
        return chosen;
    }

    /** TaskGroupMemberInfo: {id, key, name, sex, avatar, checked}. */
    private static JsonObject member(JsonObject profile, Set<String> chosen) {
        JsonObject member = new JsonObject();
        member.addProperty("id", text(profile, "id"));
        member.addProperty("key", text(profile, "id"));
        member.addProperty("name", text(profile, "name"));
        member.addProperty("sex", text(profile, "sex"));
        member.add("avatar", avatar(profile));
        member.addProperty("checked", chosen.contains(text(profile, "id")));
        return member;
    }

    private static boolean matches(JsonObject profile, String name) {
        return name.isEmpty() || text(profile, "name").contains(name)
                || text(profile, "pinyin_shortcut").toLowerCase().contains(name.toLowerCase());
    }

    /** AvatarBean: {id, name (the picture's path), user_id}; the name is empty with no picture. */
    private static JsonObject avatar(JsonObject profile) {
        JsonObject avatar = new JsonObject();
        avatar.addProperty("id", text(profile, "id"));
        avatar.addProperty("name", text(profile, "avatar"));
        avatar.addProperty("user_id", text(profile, "id"));
        return avatar;
    }
}
