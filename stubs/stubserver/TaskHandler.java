/*
 * Answers the task routes for three kinds of records kept in the shared Store: task groups, their
 * tasks, and the files kept with a group. register binds each path to a handler; for the save
 * routes, the record is looked up first and null is passed when it is new. saveGroup and saveTask
 * tell a new record from an edit by whether the TaskGroups[id] or Tasks[id] parameter was sent at
 * all. A group is managed by its heads and its creator, and its members are those in its users
 * list plus its managers; a task may be changed by its creator or its group's managers. The
 * weights of one group's tasks are summed, and a save is refused when the weight passes what 100
 * leaves (tasks of 40 and 35 leave 25). Deleting a group marks it deleted and removes its tasks,
 * and tasks() skips any task whose group is not found.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Records.number;
import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Task endpoints of the stand-in server (module 项目管理, menu 101).
 * Task groups (type "task-group"): task/get-filter-group, list-group, of-client, get-new-group,
 * save-new-group, get-edit-group, save-edit-group, close-group (complete with a description),
 * stop-group, recover-group, delete-group; the member pickers get-users, get-departments and
 * get-member-of-group. A group keeps client_id, project_id, title, start_at, target_completed_at,
 * description, situation, head_of (its creator's choice), heads and users (user ids), status
 * (0 进行中, 1 已完成, 2 已中止), completed_at and complete_description.
 * Tasks (type "task"): task/get-filter, list, of-group, get-new, save-new, get-edit, save-edit,
 * close (type 1 completes, 0 reopens) and delete. A task keeps task_group_id, title,
 * target_completed_at, description, head_of, is_important, weight (the weights of a group's tasks
 * add up to 100 at most), status (0 进行中, 1 已完成, 2 已中止), completed_at, complete_description.
 * Task files (type "task-file", the files kept with a group): task/list-file, get-edit-file.
 * Comments are kept by CommentHandler under object types 101 (task), 102 (group), 103 (file).
 * Models: List of OptionsBean / ScheduleFilter, TaskGroupList, GetTaskGroupEditInfo, IdBean,
 * TaskInventoryList, GetTaskInventoryEditInfo, GetNewTaskInventory, TaskGroupMemberInfo,
 * TaskGroupMemberDepartmentInfo, ClientDocumentList, GetClientDocumentEditInfo.
 */
class TaskHandler {

    static final String GROUP = CaseHandler.TASK_GROUP;
    static final String TASK = "task";
    static final String FILE = "task-file";
    static final String TASK_COMMENT = "101";
    static final String GROUP_COMMENT = "102";
    static final String FILE_COMMENT = "103";
    private static final int MENU_TASK = 101;
    private static final int WEIGHTS = 100;

    private final Store store;

    TaskHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("task/get-filter-group", this::groupFilter);
        server.route("task/list-group", this::listGroups);
        server.route("task/of-client", this::ofClient);
        server.route("task/get-new-group", this::newGroup);
        server.route("task/save-new-group", call -> saveGroup(call, null));
        server.route("task/get-edit-group", this::getGroup);
        server.route("task/save-edit-group", call -> saveGroup(call, group(value(call, "TaskGroups[id]"))));
        server.route("task/close-group", call -> groupStatus(call, 1));
        server.route("task/stop-group", call -> groupStatus(call, 2));
        server.route("task/recover-group", call -> groupStatus(call, 0));
        server.route("task/delete-group", this::deleteGroup);
        server.route("task/get-users", this::users);
        server.route("task/get-departments", this::departments);
        server.route("task/get-member-of-group", this::groupMembers);
        server.route("task/get-filter", this::taskFilter);
        server.route("task/list", this::listTasks);
        server.route("task/of-group", this::ofGroup);
        server.route("task/get-new", this::newTask);
        server.route("task/save-new", call -> saveTask(call, null));
        server.route("task/get-edit", this::getTask);
        server.route("task/save-edit", call -> saveTask(call, task(value(call, "Tasks[id]"))));
        server.route("task/close", this::closeTask);
        server.route("task/delete", this::deleteTask);
        server.route("task/list-file", this::listFiles);
        server.route("task/get-edit-file", this::getFile);
    }

    // ---- task groups ----------------------------------------------------------------------------

    /** TaskGroupSearch[filter] (whose groups), TaskGroupSearch[status] and the sort fields. */
    private JsonObject groupFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("TaskGroupSearch[filter]", "范围",
                values("head", "我负责的", "member", "我参与的", "created", "我创建的")));
        groups.add(Records.group("TaskGroupSearch[status]", "状态", statuses()));
        groups.add(Records.group("Filter[name]", "排序",
                values("created_at", "创建时间", "target_completed_at", "截止时间", "updated_at", "更新时间")));
        return Call.ok(groups, "");
    }

    /** TaskGroupSearch[status|filter|keyword] (title, client, situation), Filter[name|sort], page. */
    private JsonObject listGroups(Call call) {
        String status = value(call, "TaskGroupSearch[status]");
        String filter = value(call, "TaskGroupSearch[filter]");
        String keyword = value(call, "TaskGroupSearch[keyword]");
        String me = call.user.id();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : store.live(GROUP)) {
            if (!status.isEmpty() && !status.equals(text(group, "status"))) {
                continue;
            }
            if ("head".equals(filter) && !Records.ids(group, "heads").contains(me)
                    || "member".equals(filter) && !Records.ids(group, "users").contains(me)
                    || "created".equals(filter) && !me.equals(text(group, "created_by"))) {
                continue;
            }
            if (!keyword.isEmpty() && !(text(group, "title").contains(keyword) || text(group, "situation").contains(keyword)
                    || Records.nameOf(store, ClientHandler.TYPE, text(group, "client_id")).contains(keyword))) {
                continue;
            }
            found.add(group);
        }
        return groups(call, found, value(call, "Filter[name]"), value(call, "Filter[sort]"));
    }

    /** Field id (a client): its task groups, newest first. */
    private JsonObject ofClient(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : store.live(GROUP)) {
            if (value(call, "id").equals(text(group, "client_id"))) {
                found.add(group);
            }
        }
        return groups(call, found, "", "");
    }

    /** {model} of a new group: the caller is its head and its first member. */
    private JsonObject newGroup(Call call) {
        JsonObject draft = new JsonObject();
        JsonArray me = new JsonArray();
        me.add(call.user.id());
        draft.add("heads", me);
        draft.add("users", me.deepCopy());
        draft.addProperty("status", 0);
        draft.addProperty("created_by", call.user.id());
        JsonObject data = new JsonObject();
        data.add("model", groupModel(call, draft));
        data.add("options", new JsonArray());
        return Call.ok(data, "");
    }

    private JsonObject getGroup(Call call) {
        JsonObject group = group(value(call, "id"));
        if (group == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", groupModel(call, group));
        data.add("options", new JsonArray());
        return Call.ok(data, "");
    }

    /**
     * TaskGroups[client_id|title|target_completed_at|description|situation|project_id|start_at],
     * TaskGroups[taskGroupUsers][i], TaskGroups[taskGroupHeads][i] (heads must be members).
     * A new group answers {id}; an edited one (only by its heads or creator, while in progress) "".
     */
    private JsonObject saveGroup(Call call, JsonObject kept) {
        boolean isNew = call.param("TaskGroups[id]") == null;
        if (!isNew && kept == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        if (!isNew && !mayManage(call, kept)) {
            return Call.fail(Call.REFUSED, "您无权编辑此任务组");
        }
        String title = value(call, "TaskGroups[title]").trim();
        JsonArray users = Records.indexed(call, "TaskGroups[taskGroupUsers]");
        JsonArray heads = Records.indexed(call, "TaskGroups[taskGroupHeads]");
        if (title.isEmpty()) {
            return Call.fail(Call.REFUSED, "任务组名称不能为空");
        }
        if (users.size() == 0) {
            return Call.fail(Call.REFUSED, "请选择任务组成员");
        }
        if (heads.size() == 0) {
            if (isNew) {
                return Call.fail(Call.REFUSED, "请选择负责人");
            }
            heads = Records.array(kept, "heads");
        }
        for (JsonElement head : heads) {
            if (!users.contains(head)) {
                return Call.fail(Call.REFUSED, "负责人必须是任务组成员");
            }
        }
        JsonObject group = isNew ? new JsonObject() : kept;
        group.addProperty("client_id", value(call, "TaskGroups[client_id]"));
        group.addProperty("project_id", value(call, "TaskGroups[project_id]"));
        group.addProperty("title", title);
        group.addProperty("start_at", Records.dateTime(value(call, "TaskGroups[start_at]")));
        group.addProperty("target_completed_at", Records.dateTime(value(call, "TaskGroups[target_completed_at]")));
        group.addProperty("description", value(call, "TaskGroups[description]"));
        group.addProperty("situation", value(call, "TaskGroups[situation]"));
        group.add("users", users);
        group.add("heads", heads);
        group.addProperty("updated_at", Records.now());
        if (isNew) {
            group.addProperty("head_of", first(value(call, "TaskGroups[head_of]"), call.user.id()));
            group.addProperty("status", 0);
            group.addProperty("created_by", call.user.id());
            group.addProperty("created_at", Records.now());
            JsonObject id = new JsonObject();
            id.addProperty("id", store.save(GROUP, group));
            return Call.ok(id, "新建任务组成功");
        }
        store.save(GROUP, group);
        return Call.ok(null, "保存成功");
    }

    /**
     * Fields id (and complete_description when completing): completes (1), stops (2) or recovers
     * (0) a group. Only its heads and creator may; complete and stop need it in progress, recover
     * needs it completed or stopped. Answers {model}.
     */
    private JsonObject groupStatus(Call call, int to) {
        JsonObject group = group(value(call, "id"));
        if (group == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        if (!mayManage(call, group)) {
            return Call.fail(Call.REFUSED, "您无权操作此任务组");
        }
        int status = (int) number(text(group, "status"));
        if (to == 0 ? status == 0 : status != 0) {
            return Call.fail(Call.REFUSED, to == 0 ? "任务组进行中，不能恢复" : "任务组已结束，不能" + (to == 1 ? "完成" : "中止"));
        }
        group.addProperty("status", to);
        group.addProperty("completed_at", to == 0 ? "" : Records.now());
        group.addProperty("complete_description", to == 1 ? value(call, "complete_description") : "");
        group.addProperty("updated_at", Records.now());
        store.save(GROUP, group);
        JsonObject data = new JsonObject();
        data.add("model", groupModel(call, group));
        return Call.ok(data, to == 1 ? "任务组已完成" : to == 2 ? "任务组已中止" : "任务组已恢复");
    }

    /** Field id: its creator deletes a group with its tasks. */
    private JsonObject deleteGroup(Call call) {
        JsonObject group = group(value(call, "id"));
        if (group == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        if (!call.user.id().equals(text(group, "created_by"))) {
            return Call.fail(Call.REFUSED, "只有创建人可以删除任务组");
        }
        group.addProperty("deleted", true);
        store.save(GROUP, group);
        for (JsonObject task : store.live(TASK)) {
            if (text(group, "id").equals(text(task, "task_group_id"))) {
                store.remove(TASK, text(task, "id"));
            }
        }
        return Call.ok(null, "删除成功");
    }

    /**
     * The member picker (TaskGroupMemberInfo list): the company's people, of department_id and
     * with name in theirs when sent; those in users[i] come checked.
     */
    private JsonObject users(Call call) {
        List<String> chosen = chosen(call);
        String department = value(call, "department_id");
        String name = value(call, "name");
        JsonArray people = new JsonArray();
        for (JsonObject profile : AddressBookHandler.people(store)) {
            if ((department.isEmpty() || department.equals(text(profile, "department_id")))
                    && (name.isEmpty() || text(profile, "name").contains(name))) {
                people.add(member(text(profile, "id"), chosen));
            }
        }
        return Call.ok(people, "");
    }

    /** The departments with their people (TaskGroupMemberDepartmentInfo); checked when all are chosen. */
    private JsonObject departments(Call call) {
        List<String> chosen = chosen(call);
        String name = value(call, "name");
        JsonArray result = new JsonArray();
        for (JsonElement element : Records.departments(store)) {
            JsonObject department = element.getAsJsonObject();
            if (!name.isEmpty() && !text(department, "name").contains(name)) {
                continue;
            }
            JsonArray people = new JsonArray();
            boolean all = true;
            for (JsonElement user : department.getAsJsonArray("users")) {
                String id = text(user.getAsJsonObject(), "key");
                people.add(member(id, chosen));
                all &= chosen.contains(id);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(department, "key"));
            row.addProperty("name", text(department, "name"));
            row.addProperty("checked", all && people.size() > 0);
            row.add("users", people);
            result.add(row);
        }
        return Call.ok(result, "");
    }

    /** Field id (a group): its members as option values [{key, name}]. */
    private JsonObject groupMembers(Call call) {
        JsonObject group = group(value(call, "id"));
        if (group == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        return Call.ok(memberValues(group), "");
    }

    // ---- tasks --------------------------------------------------------------------------------

    /** TaskSearch[status], TaskSearch[department_id] (each with its people, for TaskSearch[head_of]), sort fields. */
    private JsonObject taskFilter(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Records.group("TaskSearch[status]", "状态", statuses()));
        groups.add(Records.group("TaskSearch[department_id]", "部门", Records.departments(store)));
        groups.add(Records.group("Filter[name]", "排序",
                values("target_completed_at", "截止时间", "created_at", "创建时间", "weight", "权重")));
        return Call.ok(groups, "");
    }

    /** TaskSearch[status|department_id|head_of], keyword (title, group), Filter[name|sort], page. */
    private JsonObject listTasks(Call call) {
        String status = value(call, "TaskSearch[status]");
        String department = value(call, "TaskSearch[department_id]");
        String headOf = value(call, "TaskSearch[head_of]");
        String keyword = value(call, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks()) {
            JsonObject group = group(text(task, "task_group_id"));
            if ((status.isEmpty() || status.equals(text(task, "status")))
                    && (headOf.isEmpty() || headOf.equals(text(task, "head_of")))
                    && (department.isEmpty() || department.equals(Records.departmentOf(store, text(task, "head_of"))))
                    && (keyword.isEmpty() || text(task, "title").contains(keyword) || text(group, "title").contains(keyword))) {
                found.add(task);
            }
        }
        String sort = value(call, "Filter[name]").isEmpty() ? "target_completed_at" : value(call, "Filter[name]");
        Comparator<JsonObject> order = "weight".equals(sort)
                ? Comparator.comparingLong((JsonObject t) -> number(text(t, "weight")))
                : Comparator.comparing((JsonObject t) -> text(t, sort));
        order = order.thenComparingLong(t -> number(text(t, "id")));
        found.sort("DESC".equalsIgnoreCase(value(call, "Filter[sort]")) ? order.reversed() : order);
        return Call.ok(taskPage(call, found), "");
    }

    /** TaskSearch[task_group_id], page: the group's tasks in the order they were made. */
    private JsonObject ofGroup(Call call) {
        String groupId = value(call, "TaskSearch[task_group_id]");
        JsonObject group = group(groupId);
        if (group == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks()) {
            if (groupId.equals(text(task, "task_group_id"))) {
                found.add(task);
            }
        }
        found.sort(Comparator.comparingLong(t -> number(text(t, "id"))));
        JsonObject data = taskPage(call, found);
        data.addProperty("can_create", (int) number(text(group, "status")) == 0 && isMember(call, group));
        return Call.ok(data, "");
    }

    /**
     * Field task_group_id: {model: {max_weight}, options: task_group_id (the groups in progress the
     * caller belongs to)}; max_weight is what the group's tasks leave of 100.
     */
    private JsonObject newTask(Call call) {
        JsonObject model = new JsonObject();
        JsonObject group = group(value(call, "task_group_id"));
        model.addProperty("max_weight", group == null ? 0 : WEIGHTS - weights(text(group, "id"), ""));
        JsonArray mine = new JsonArray();
        for (JsonObject g : store.live(GROUP)) {
            if ((int) number(text(g, "status")) == 0 && isMember(call, g)) {
                JsonObject v = new JsonObject();
                v.addProperty("key", text(g, "id"));
                v.addProperty("name", text(g, "title"));
                mine.add(v);
            }
        }
        JsonArray options = new JsonArray();
        options.add(Records.group("Tasks[task_group_id]", "任务组", mine));
        JsonObject data = new JsonObject();
        data.add("model", model);
        data.add("options", options);
        return Call.ok(data, "");
    }

    /** Field id: {model, options: Tasks[head_of] (the group's members)}. */
    private JsonObject getTask(Call call) {
        JsonObject task = task(value(call, "id"));
        if (task == null) {
            return Call.fail(Call.REFUSED, "任务不存在或已删除");
        }
        JsonArray options = new JsonArray();
        options.add(Records.group("Tasks[head_of]", "负责人", memberValues(group(text(task, "task_group_id")))));
        JsonObject data = new JsonObject();
        data.add("model", taskModel(call, task));
        data.add("options", options);
        return Call.ok(data, "");
    }

    /**
     * Tasks[task_group_id (new only)|title|target_completed_at|description|head_of|is_important|weight].
     * The group must be in progress and the caller one of its members; the head a member; the
     * weight within what the group's other tasks leave. New: {model}; edited: "".
     */
    private JsonObject saveTask(Call call, JsonObject kept) {
        boolean isNew = call.param("Tasks[id]") == null;
        if (!isNew && kept == null) {
            return Call.fail(Call.REFUSED, "任务不存在或已删除");
        }
        JsonObject group = group(isNew ? value(call, "Tasks[task_group_id]") : text(kept, "task_group_id"));
        if (group == null) {
            return Call.fail(Call.REFUSED, "请选择任务组");
        }
        if ((int) number(text(group, "status")) != 0) {
            return Call.fail(Call.REFUSED, "任务组已结束，不能" + (isNew ? "新建" : "编辑") + "任务");
        }
        if (!isMember(call, group) || !isNew && !mayChange(call, kept)) {
            return Call.fail(Call.REFUSED, "您无权" + (isNew ? "新建" : "编辑") + "此任务");
        }
        String title = value(call, "Tasks[title]").trim();
        String headOf = value(call, "Tasks[head_of]");
        if (title.isEmpty()) {
            return Call.fail(Call.REFUSED, "任务名称不能为空");
        }
        if (!Records.ids(group, "users").contains(headOf)) {
            return Call.fail(Call.REFUSED, "负责人必须是任务组成员");
        }
        long weight = number(value(call, "Tasks[weight]"));
        long left = WEIGHTS - weights(text(group, "id"), isNew ? "" : text(kept, "id"));
        if (weight < 0 || weight > left) {
            return Call.fail(Call.REFUSED, "权重只能是0 ～ " + left + "的整数");
        }
        JsonObject task = isNew ? new JsonObject() : kept;
        task.addProperty("task_group_id", text(group, "id"));
        task.addProperty("title", title);
        task.addProperty("target_completed_at", Records.dateTime(value(call, "Tasks[target_completed_at]")));
        task.addProperty("description", value(call, "Tasks[description]"));
        task.addProperty("head_of", headOf);
        task.addProperty("is_important", "1".equals(value(call, "Tasks[is_important]")) ? "1" : "0");
        task.addProperty("weight", weight);
        task.addProperty("updated_at", Records.now());
        if (!isNew) {
            store.save(TASK, task);
            return Call.ok(null, "保存成功");
        }
        task.addProperty("status", 0);
        task.addProperty("created_by", call.user.id());
        task.addProperty("created_at", Records.now());
        task.addProperty("id", store.save(TASK, task));
        JsonObject data = new JsonObject();
        data.add("model", taskModel(call, task));
        return Call.ok(data, "新建任务成功");
    }

    /**
     * Fields id, type (1 completes, 0 reopens), complete_description: only the task's head, while
     * its group is in progress. Answers {model}.
     */
    private JsonObject closeTask(Call call) {
        JsonObject task = task(value(call, "id"));
        if (task == null) {
            return Call.fail(Call.REFUSED, "任务不存在或已删除");
        }
        if (!call.user.id().equals(text(task, "head_of"))) {
            return Call.fail(Call.REFUSED, "您无权访问此任务清单。");
        }
        JsonObject group = group(text(task, "task_group_id"));
        if (group == null || (int) number(text(group, "status")) != 0) {
            return Call.fail(Call.REFUSED, "任务组已结束，不能更改任务状态");
        }
        String type = value(call, "type");
        int status = (int) number(text(task, "status"));
        if (!("1".equals(type) && status == 0 || "0".equals(type) && status == 1)) {
            return Call.fail(Call.REFUSED, "1".equals(type) ? "任务不在进行中，不能完成" : "任务未完成，不能改回进行中");
        }
        task.addProperty("status", (int) number(type));
        task.addProperty("completed_at", "1".equals(type) ? Records.now() : "");
        task.addProperty("complete_description", "1".equals(type) ? value(call, "complete_description") : "");
        store.save(TASK, task);
        JsonObject data = new JsonObject();
        data.add("model", taskModel(call, task));
        return Call.ok(data, "1".equals(type) ? "任务已完成" : "任务已改回进行中");
    }

    /** Field id: the task's creator or a head of its group removes it. */
    private JsonObject deleteTask(Call call) {
        JsonObject task = task(value(call, "id"));
        if (task == null) {
            return Call.fail(Call.REFUSED, "任务不存在或已删除");
        }
        if (!mayChange(call, task)) {
            return Call.fail(Call.REFUSED, "您无权删除此任务");
        }
        store.remove(TASK, text(task, "id"));
        return Call.ok(null, "删除成功");
    }

    // ---- task files ---------------------------------------------------------------------------

    /** Fields task_group_id, page: the group's files, newest update first. */
    private JsonObject listFiles(Call call) {
        String groupId = value(call, "task_group_id");
        if (group(groupId) == null) {
            return Call.fail(Call.REFUSED, "任务组不存在或已删除");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : store.live(FILE)) {
            if (groupId.equals(text(file, "task_group_id"))) {
                found.add(file);
            }
        }
        found.sort(Comparator.comparing((JsonObject f) -> text(f, "updated_at")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject file : found) {
            rows.add(fileModel(call, file));
        }
        return Call.ok(ScheduleHandler.page(call, rows), "");
    }

    private JsonObject getFile(Call call) {
        JsonObject file = CaseHandler.find(store, FILE, value(call, "id"));
        if (file == null || group(text(file, "task_group_id")) == null) {
            return Call.fail(Call.REFUSED, "文档不存在或已删除");
        }
        JsonObject data = new JsonObject();
        data.add("model", fileModel(call, file));
        return Call.ok(data, "");
    }

    /** A file as ClientDocumentList's rows read it: title, description, times, createdBy, attachment. */
    private JsonObject fileModel(Call call, JsonObject file) {
        String id = text(file, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("title", text(file, "title"));
        m.addProperty("description", text(file, "description"));
        m.addProperty("created_at", text(file, "created_at"));
        m.addProperty("updated_at", text(file, "updated_at"));
        m.add("createdBy", Records.user(store, text(file, "created_by")));
        JsonObject stored = CaseHandler.find(store, FileHandler.TYPE, text(file, "attachment_id"));
        if (stored != null) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("key", text(stored, "id"));
            for (String key : new String[]{"name", "orig_name", "extension", "path", "url"}) {
                attachment.addProperty(key, text(stored, key));
            }
            m.add("attachment", attachment);
        }
        m.add("commentCount", Records.commentCount(store, FILE_COMMENT, id));
        m.addProperty("unread", Records.unread(store, call, FILE_COMMENT, id));
        return m;
    }

    // ---- models -------------------------------------------------------------------------------

    /** The groups sorted by Filter[name] (created_at unless sent), DESC unless ASC, as {list, pagenation, can_create}. */
    private JsonObject groups(Call call, List<JsonObject> found, String sortName, String sortOrder) {
        String sort = sortName.isEmpty() ? "created_at" : sortName;
        Comparator<JsonObject> order = Comparator.comparing((JsonObject g) -> text(g, sort)).thenComparingLong(g -> number(text(g, "id")));
        found.sort("ASC".equalsIgnoreCase(sortOrder) ? order : order.reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject group : found) {
            rows.add(groupModel(call, group));
        }
        JsonObject data = ScheduleHandler.page(call, rows);
        data.addProperty("can_create", call.user.createMenu.contains(MENU_TASK));
        return Call.ok(data, "");
    }

    /** A group as TaskGroupInfo reads it. */
    private JsonObject groupModel(Call call, JsonObject group) {
        String id = text(group, "id");
        int status = (int) number(text(group, "status"));
        JsonObject m = new JsonObject();
        for (String key : new String[]{"id", "client_id", "project_id", "title", "start_at", "target_completed_at",
                "description", "situation", "head_of", "completed_at", "complete_description", "created_by", "created_at", "updated_at"}) {
            m.addProperty(key, text(group, key));
        }
        m.addProperty("status", status);
        m.add("client", Records.keyName(store, ClientHandler.TYPE, text(group, "client_id")));
        JsonObject project = CaseHandler.find(store, ProjectHandler.TYPE, text(group, "project_id"));
        if (project != null) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", text(project, "id"));
            ref.addProperty("key", (int) number(text(project, "id")));
            ref.addProperty("name", first(text(project, "project_title"), CaseHandler.name(project)));
            m.add("project", ref);
        }
        m.add("createdBy", Records.user(store, text(group, "created_by")));
        m.add("headOf", Records.user(store, first(text(group, "head_of"), text(group, "created_by"))));
        m.add("taskGroupHeadOfRelationships", relationships(id, Records.ids(group, "heads")));
        m.add("taskGroupUserRelationships", relationships(id, Records.ids(group, "users")));
        int remain = 0;
        long done = 0;
        for (JsonObject task : tasks()) {
            if (!id.isEmpty() && id.equals(text(task, "task_group_id"))) {
                remain += number(text(task, "status")) == 0 ? 1 : 0;
                done += number(text(task, "status")) == 1 ? number(text(task, "weight")) : 0;
            }
        }
        JsonObject remainCount = new JsonObject();
        remainCount.addProperty("remain", remain);
        remainCount.addProperty("task_group_id", (int) number(id));
        m.add("remainCount", remainCount);
        m.addProperty("remain", String.valueOf(remain));
        m.addProperty("weight", String.valueOf(done));
        m.addProperty("progress", done + "%");
        m.addProperty("remain_time", status == 0 ? remainTime(text(group, "target_completed_at")) : "");
        boolean manage = mayManage(call, group);
        m.addProperty("can_update", manage && status == 0);
        m.addProperty("can_complete", manage && status == 0);
        m.addProperty("can_stop", manage && status == 0);
        m.addProperty("can_recover", manage && status != 0);
        m.addProperty("can_delete", call.user.id().equals(text(group, "created_by")));
        if (!id.isEmpty()) {
            m.add("commentCount", Records.commentCount(store, GROUP_COMMENT, id));
            m.addProperty("unread", Records.unread(store, call, GROUP_COMMENT, id));
        }
        return m;
    }

    /** The tasks as {list, pagenation, can_create}. */
    private JsonObject taskPage(Call call, List<JsonObject> found) {
        JsonArray rows = new JsonArray();
        for (JsonObject task : found) {
            rows.add(taskModel(call, task));
        }
        JsonObject data = ScheduleHandler.page(call, rows);
        data.addProperty("can_create", call.user.createMenu.contains(MENU_TASK));
        return data;
    }

    /** A task as TaskInventoryInfo reads it. */
    private JsonObject taskModel(Call call, JsonObject task) {
        String id = text(task, "id");
        JsonObject group = group(text(task, "task_group_id"));
        int status = (int) number(text(task, "status"));
        JsonObject m = new JsonObject();
        for (String key : new String[]{"id", "title", "target_completed_at", "description", "head_of", "completed_at",
                "complete_description", "is_important"}) {
            m.addProperty(key, text(task, key));
        }
        m.addProperty("status", status);
        m.addProperty("weight", number(text(task, "weight")));
        m.addProperty("max_weight", group == null ? 0 : WEIGHTS - weights(text(group, "id"), ""));
        m.addProperty("remain_time", status == 0 ? remainTime(text(task, "target_completed_at")) : "");
        m.add("headOf", Records.user(store, text(task, "head_of")));
        m.add("createdBy", Records.user(store, text(task, "created_by")));
        if (group != null) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", text(group, "id"));
            ref.addProperty("name", text(group, "title"));
            ref.addProperty("status", (int) number(text(group, "status")));
            ref.add("client", Records.keyName(store, ClientHandler.TYPE, text(group, "client_id")));
            JsonObject project = CaseHandler.find(store, ProjectHandler.TYPE, text(group, "project_id"));
            if (project != null) {
                ref.add("project", Records.keyName(text(project, "id"), first(text(project, "project_title"), CaseHandler.name(project))));
            }
            m.add("taskGroup", ref);
        }
        boolean change = mayChange(call, task) && group != null && number(text(group, "status")) == 0;
        m.addProperty("can_update", change);
        m.addProperty("can_delete", change);
        m.add("commentCount", Records.commentCount(store, TASK_COMMENT, id));
        m.addProperty("unread", Records.unread(store, call, TASK_COMMENT, id));
        return m;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonObject group(String id) {
        return CaseHandler.find(store, GROUP, id);
    }

    private JsonObject task(String id) {
        return CaseHandler.find(store, TASK, id);
    }

    /** The tasks of the groups that are kept. */
    private List<JsonObject> tasks() {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject task : store.live(TASK)) {
            if (group(text(task, "task_group_id")) != null) {
                kept.add(task);
            }
        }
        return kept;
    }

    /** The weights of the group's tasks, but the one with id except. */
    private long weights(String groupId, String except) {
        long sum = 0;
        for (JsonObject task : tasks()) {
            if (groupId.equals(text(task, "task_group_id")) && !except.equals(text(task, "id"))) {
                sum += number(text(task, "weight"));
            }
        }
        return sum;
    }

    /** A group's heads and its creator manage it. */
    private static boolean mayManage(Call call, JsonObject group) {
        String me = call.user.id();
        return Records.ids(group, "heads").contains(me) || me.equals(text(group, "created_by"));
    }

    private static boolean isMember(Call call, JsonObject group) {
        return Records.ids(group, "users").contains(call.user.id()) || mayManage(call, group);
    }

    /** The task's creator and the heads of its group change it. */
    private boolean mayChange(Call call, JsonObject task) {
        JsonObject group = group(text(task, "task_group_id"));
        return call.user.id().equals(text(task, "created_by")) || group != null && mayManage(call, group);
    }

    /** "剩余N天" until the day, "已超时N天" after it, "" without one. */
    static String remainTime(String target) {
        if (target.length() < 10) {
            return "";
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(target.substring(0, 10)));
        return days >= 0 ? "剩余" + days + "天" : "已超时" + (-days) + "天";
    }

    /** TaskGroupUserRelationshipsBean list of the user ids. */
    private JsonArray relationships(String groupId, List<String> userIds) {
        JsonArray list = new JsonArray();
        for (String userId : userIds) {
            JsonObject rel = new JsonObject();
            rel.addProperty("user_id", userId);
            rel.addProperty("task_group_id", groupId);
            rel.add("user", Records.user(store, userId));
            list.add(rel);
        }
        return list;
    }

    /** The group's members as [{key, name}]. */
    private JsonArray memberValues(JsonObject group) {
        JsonArray values = new JsonArray();
        for (String userId : group == null ? new ArrayList<String>() : Records.ids(group, "users")) {
            JsonObject v = new JsonObject();
            v.addProperty("key", userId);
            v.addProperty("name", Records.text(AddressBookHandler.person(store, userId), "name"));
            values.add(v);
        }
        return values;
    }

    /** TaskGroupMemberInfo of a person; checked when chosen. */
    private JsonObject member(String id, List<String> chosen) {
        JsonObject m = Records.user(store, id);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("key", id);
        }
        m.addProperty("checked", chosen.contains(id));
        return m;
    }

    /** The ids sent as users[0], users[1], ... */
    private static List<String> chosen(Call call) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : Records.indexed(call, "users")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static JsonArray statuses() {
        return values("0", "进行中", "1", "已完成", "2", "已中止");
    }

    /** [{key, name}] of the pairs given. */
    private static JsonArray values(String... pairs) {
        JsonArray values = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonObject v = new JsonObject();
            v.addProperty("key", pairs[i]);
            v.addProperty("name", pairs[i + 1]);
            values.add(v);
        }
        return values;
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }
}
