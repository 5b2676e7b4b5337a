package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Records.text;
import static stubserver.Records.value;

/**
 * Comment endpoints of the stand-in server, behind every record page (LeaveMessageFragment):
 * comment/list, comment/save-new, comment/delete. A comment is a record of type "comment" kept
 * per record (object_type, object_id); a reply carries the id of the top-level comment it sits
 * under as parent, and reply_to names the user it answers. Saving one leaves a comment notice
 * (type "comment-notice", read by announcement/comment-notice) for each user it is addressed to:
 * the @-mentioned users and the one replied to. Model: LeaveMessageBean.
 */
class CommentHandler {

    static final String TYPE = "comment";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    CommentHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("comment/list", this::list);
        server.route("comment/save-new", this::save);
        server.route("comment/delete", this::delete);
    }

    /**
     * Fields object_id, object_type, page: the record's top-level comments, newest first, each with
     * its replies (oldest first), as {list, pagenation}.
     */
    private JsonObject list(Call call) {
        String objectType = value(call, "object_type");
        String objectId = value(call, "object_id");
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject comment : store.records(TYPE)) {
            if (objectType.equals(text(comment, "object_type")) && objectId.equals(text(comment, "object_id"))) {
                (text(comment, "parent").isEmpty() ? top : replies).add(comment);
            }
        }
        Comparator<JsonObject> byId = Comparator.comparingLong(c -> Records.number(text(c, "id")));
        top.sort(byId.reversed());
        replies.sort(byId);
        int page = MainShellHandler.page(call);
        JsonArray list = new JsonArray();
        for (JsonObject comment : MainShellHandler.page(top, page)) {
            JsonObject row = row(comment);
            JsonArray comments = new JsonArray();
            for (JsonObject reply : replies) {
                if (text(reply, "parent").equals(text(comment, "id"))) {
                    JsonObject replyRow = row(reply);
                    replyRow.addProperty("parent", text(reply, "parent"));
                    replyRow.add("replyTo", text(reply, "reply_to").isEmpty() ? null : AddressBookHandler.personRef(store, text(reply, "reply_to")));
                    comments.add(replyRow);
                }
            }
            row.add("comments", comments);
            list.add(row);
        }
        return Call.ok(MainShellHandler.paging(list, page, top.size()), "");
    }

    /** A comment as the list reads it: id, author (with userMetas), time, text and pictures. */
    private JsonObject row(JsonObject comment) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(comment, "id"));
        row.addProperty("created_by", text(comment, "created_by"));
        row.add("createdBy", author(text(comment, "created_by")));
        row.addProperty("created_at", text(comment, "created_at"));
        row.addProperty("displayDescription", text(comment, "displayDescription"));
        row.add("attachmentRelationships", attachments(comment));
        return row;
    }

    private JsonObject author(String id) {
        JsonObject author = AddressBookHandler.personRef(store, id);
        if (author == null) {
            author = new JsonObject();
            author.addProperty("id", id);
            author.addProperty("name", "");
        }
        JsonObject meta = new JsonObject();
        JsonObject profile = AddressBookHandler.person(store, id);
        meta.addProperty("avatar", text(profile, "avatar"));
        JsonArray metas = new JsonArray();
        metas.add(meta);
        author.add("userMetas", metas);
        return author;
    }

    private JsonArray attachments(JsonObject comment) {
        JsonArray relationships = new JsonArray();
        JsonElement ids = comment.get("attachment_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject relationship = FileHandler.relationship(store, id.getAsString());
                if (relationship != null) {
                    relationships.add(relationship);
                }
            }
        }
        return relationships;
    }

    /**
     * Fields Comments[object_id], Comments[object_type], Comments[parent], Comments[description],
     * Comments[reply_to], Comments[attachmentFiles][n] (ids from file/upload-file) and
     * Comments[users][n] (the @-mentioned users, whose mentions the description holds as
     * &lt;mention data-id="id"&gt;@name&lt;/mention&gt;). Text or a picture is required. Returns {id}.
     */
    private JsonObject save(Call call) {
        String objectType = value(call, "Comments[object_type]");
        String objectId = value(call, "Comments[object_id]");
        String description = value(call, "Comments[description]").trim();
        String parent = value(call, "Comments[parent]");
        String replyTo = value(call, "Comments[reply_to]");
        if (objectType.isEmpty() || objectId.isEmpty()) {
            return Call.fail(Call.REFUSED, "留言对象不能为空");
        }
        JsonArray attachmentIds = new JsonArray();
        for (int i = 0; call.param("Comments[attachmentFiles][" + i + "]") != null; i++) {
            String id = value(call, "Comments[attachmentFiles][" + i + "]");
            if (FileHandler.relationship(store, id) == null) {
                return Call.fail(Call.REFUSED, "附件不存在，请重新上传");
            }
            attachmentIds.add(id);
        }
        if (description.isEmpty() && attachmentIds.size() == 0) {
            return Call.fail(Call.REFUSED, "请输入内容或选择图片");
        }
        if (!parent.isEmpty()) {
            JsonObject parentComment = find(parent);
            if (parentComment == null || !objectType.equals(text(parentComment, "object_type"))
                    || !objectId.equals(text(parentComment, "object_id"))) {
                return Call.fail(Call.REFUSED, "回复的留言不存在");
            }
            if (!text(parentComment, "parent").isEmpty()) {
                parent = text(parentComment, "parent");
            }
        }
        if (!replyTo.isEmpty() && AddressBookHandler.person(store, replyTo) == null) {
            return Call.fail(Call.REFUSED, "回复的用户不存在");
        }
        Set<String> mentioned = new LinkedHashSet<>();
        for (int i = 0; call.param("Comments[users][" + i + "]") != null; i++) {
            mentioned.add(value(call, "Comments[users][" + i + "]"));
        }
        String me = call.user.id();
        JsonObject comment = new JsonObject();
        comment.addProperty("object_type", objectType);
        comment.addProperty("object_id", objectId);
        comment.addProperty("parent", parent);
        comment.addProperty("reply_to", replyTo);
        comment.addProperty("description", description);
        comment.addProperty("displayDescription", plainText(description));
        JsonArray users = new JsonArray();
        mentioned.forEach(users::add);
        comment.add("users", users);
        comment.add("attachment_ids", attachmentIds);
        comment.addProperty("created_by", me);
        comment.addProperty("created_at", LocalDateTime.now().format(TIME));
        String id = store.save(TYPE, comment);
        comment.addProperty("id", id);

        Set<String> addressed = new LinkedHashSet<>(mentioned);
        if (!replyTo.isEmpty()) {
            addressed.add(replyTo);
        }
        addressed.remove(me);
        for (String user : addressed) {
            if (AddressBookHandler.person(store, user) != null) {
                store.save("comment-notice", notice(comment, user));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return Call.ok(data, "留言成功");
    }

    /** A comment notice for the user, in the shape announcement/comment-notice serves. */
    private JsonObject notice(JsonObject comment, String user) {
        JsonObject notice = new JsonObject();
        notice.addProperty("user_id", user);
        notice.addProperty("is_system", "0");
        notice.addProperty("is_read", "0");
        notice.addProperty("comment_id", text(comment, "id"));
        notice.addProperty("object_type", text(comment, "object_type"));
        notice.addProperty("object_id", text(comment, "object_id"));
        notice.addProperty("created_at", text(comment, "created_at"));
        notice.addProperty("created_by", text(comment, "created_by"));
        notice.add("createdBy", AddressBookHandler.personRef(store, text(comment, "created_by")));
        notice.addProperty("displayDescription", text(comment, "displayDescription"));
        notice.addProperty("displayDescription2", text(comment, "displayDescription"));
        notice.add("title", null);
        notice.addProperty("reply_to", text(comment, "reply_to"));
        notice.add("replyTo", text(comment, "reply_to").isEmpty() ? null : AddressBookHandler.personRef(store, text(comment, "reply_to")));
        notice.addProperty("parent", text(comment, "parent"));
        notice.add("attachmentRelationships", attachments(comment));
        return notice;
    }

    /** The text as shown: each mention tag becomes its "@name", other tags go. */
    static String plainText(String description) {
        return description.replaceAll("<mention[^>]*>([^<]*)</mention>", "$1").replaceAll("<[^>]+>", "");
    }

    /** Field id: the caller's own comment goes, with the replies under it. */
    private JsonObject delete(Call call) {
        JsonObject comment = find(value(call, "id"));
        JsonObject refused = Records.refusal(call, comment, "留言不存在", "只能删除自己的留言");
        if (refused != null) {
            return refused;
        }
        String id = text(comment, "id");
        for (JsonObject reply : store.records(TYPE)) {
            if (id.equals(text(reply, "parent"))) {
                store.remove(TYPE, text(reply, "id"));
            }
        }
        store.remove(TYPE, id);
        return Call.ok(null, "删除成功");
    }

    private JsonObject find(String id) {
        for (JsonObject comment : store.records(TYPE)) {
            if (text(comment, "id").equals(id)) {
                return comment;
            }
        }
        return null;
    }
}
