package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Profile and settings endpoints of the stand-in server: user/save-edit (the caller's profile,
 * which user/get-edit and login then return), user/reset-password (User), login/forgot-password,
 * feedback/get-new (Feedbackbean), feedback/save-new (stored as "feedback" records), and the photo
 * uploads file/upload-avatar (the caller's avatar) and file/upload-feedback-photo.
 */
class ProfileHandler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    ProfileHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("user/save-edit", this::saveEdit);
        server.route("user/reset-password", this::resetPassword);
        server.open("login/forgot-password", this::forgotPassword);
        server.route("feedback/get-new", this::feedbackNew);
        server.route("feedback/save-new", this::saveFeedback);
        server.route("file/upload-avatar", this::uploadAvatar);
        server.route("file/upload-feedback-photo", call -> uploadPhoto(call, "feedback"));
    }

    /**
     * UploadForm[attachmentFile], an image, stored as a file of the caller (FileHandler serves it
     * back); the reply is UploadAvatarBean's data {id, user_id, meta_key, meta_value, path}.
     */
    private JsonObject uploadPhoto(Call call, String key) {
        if (call.uploads.isEmpty() || call.uploads.get(0).bytes.length == 0) {
            return Call.fail(Call.REFUSED, "请选择要上传的图片");
        }
        JsonObject file = FileHandler.store(store, call, call.uploads.get(0), key + ".jpg");
        JsonObject data = new JsonObject();
        data.add("id", file.get("id"));
        data.addProperty("user_id", call.user.id());
        data.addProperty("meta_key", key);
        data.add("meta_value", file.get("path"));
        data.add("path", file.get("path"));
        return Call.ok(data, "上传成功");
    }

    /** The uploaded photo becomes the caller's avatar, which the profile then gives. */
    private JsonObject uploadAvatar(Call call) {
        JsonObject reply = uploadPhoto(call, "avatar");
        if (reply.has("data") && reply.get("data").isJsonObject()) {
            synchronized (store) {
                call.user.profile.add("avatar", reply.getAsJsonObject("data").get("path"));
            }
        }
        return reply;
    }

    /**
     * Fields Users[id, sex, birth_date, mobile, telephone, telephone_area_code,
     * telephone_extension_number]; only the caller's own profile can be saved.
     */
    private JsonObject saveEdit(Call call) {
        if (!call.user.id().equals(call.param("Users[id]"))) {
            return Call.fail(Call.REFUSED, "只能修改自己的资料");
        }
        String sex = value(call, "Users[sex]");
        String birthDate = value(call, "Users[birth_date]");
        String mobile = value(call, "Users[mobile]");
        if (!sex.isEmpty() && !sex.equals("M") && !sex.equals("F")) {
            return Call.fail(Call.REFUSED, "性别不正确");
        }
        if (!birthDate.isEmpty()) {
            try {
                LocalDate.parse(birthDate.length() > 10 ? birthDate.substring(0, 10) : birthDate);
            } catch (DateTimeParseException e) {
                return Call.fail(Call.REFUSED, "生日格式不正确");
            }
        }
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            return Call.fail(Call.REFUSED, "手机号码格式不正确");
        }
        synchronized (store) {
            JsonObject profile = call.user.profile;
            if (!sex.isEmpty()) {
                profile.addProperty("sex", sex);
            }
            profile.addProperty("birth_date", birthDate);
            profile.addProperty("mobile", mobile);
            profile.addProperty("telephone", value(call, "Users[telephone]"));
            profile.addProperty("telephone_area_code", value(call, "Users[telephone_area_code]"));
            profile.addProperty("telephone_extension_number", value(call, "Users[telephone_extension_number]"));
            profile.addProperty("updated_at", LocalDateTime.now().format(TIME));
        }
        return Call.ok(null, "保存成功");
    }

    /**
     * Fields ChangePasswordForm[current_password] (checked when sent), [new_password] and
     * [confirm_password]; the reply is the User of the open session.
     */
    private JsonObject resetPassword(Call call) {
        String current = call.param("ChangePasswordForm[current_password]");
        String password = value(call, "ChangePasswordForm[new_password]");
        String confirm = value(call, "ChangePasswordForm[confirm_password]");
        if (current != null && !current.isEmpty() && !store.passwordMatches(call.user, current)) {
            return Call.fail(Call.REFUSED, "当前密码不正确");
        }
        if (password.length() < 6 || password.length() > 30) {
            return Call.fail(Call.REFUSED, "密码长度应为6到30位");
        }
        if (!password.equals(confirm)) {
            return Call.fail(Call.REFUSED, "两次输入的密码不一致");
        }
        store.changePassword(call.user, password);
        JsonObject user;
        synchronized (store) {
            user = call.user.profile.deepCopy();
        }
        user.addProperty("access_token", call.param("access_token"));
        return Call.ok(user, "密码修改成功");
    }

    /**
     * Field Logins[email]. The request is kept as a "password-reset" record for the account (this
     * stand-in sends no mail); an unknown address is refused.
     */
    private JsonObject forgotPassword(Call call) {
        String email = value(call, "Logins[email]").trim();
        if (email.isEmpty()) {
            return Call.fail(Call.REFUSED, "请输入邮箱");
        }
        Store.Account account = store.accountByEmail(email);
        if (account == null) {
            return Call.fail(Call.REFUSED, "该邮箱未注册");
        }
        JsonObject request = new JsonObject();
        request.addProperty("user_id", account.id());
        request.addProperty("email", account.email());
        request.addProperty("created_at", LocalDateTime.now().format(TIME));
        store.save("password-reset", request);
        return Call.ok(null, "重置密码的邮件已发送至 " + account.email());
    }

    /** The feedback form's options (the types, under key "filterStatus") from the seed. */
    private JsonObject feedbackNew(Call call) {
        JsonObject data = new JsonObject();
        data.add("options", store.seed("feedbackOptions"));
        return Call.ok(data, "");
    }

    /**
     * Fields Feedbacks[subject] (a type key), [body], [name], [email], [telephone] and
     * FeedbackAttachments[files][n] (paths of uploaded photos).
     */
    private JsonObject saveFeedback(Call call) {
        String body = value(call, "Feedbacks[body]").trim();
        if (body.isEmpty()) {
            return Call.fail(Call.REFUSED, "请输入反馈内容");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("subject", value(call, "Feedbacks[subject]"));
        feedback.addProperty("body", body);
        feedback.addProperty("name", value(call, "Feedbacks[name]"));
        feedback.addProperty("email", value(call, "Feedbacks[email]"));
        feedback.addProperty("telephone", value(call, "Feedbacks[telephone]"));
        JsonArray files = new JsonArray();
        for (int i = 0; call.param("FeedbackAttachments[files][" + i + "]") != null; i++) {
            files.add(call.param("FeedbackAttachments[files][" + i + "]"));
        }
        feedback.add("files", files);
        feedback.addProperty("created_by", call.user.id());
        feedback.addProperty("created_at", LocalDateTime.now().format(TIME));
        store.save("feedback", feedback);
        return Call.ok(null, "提交成功，感谢您的反馈");
    }

    private static String value(Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value;
    }
}
