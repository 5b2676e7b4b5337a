package stubserver;

import com.google.gson.JsonObject;

/**
 * Start & auth endpoints of the stand-in server: login/login, login/check-login, user/logout
 * (ConsumSoService.login, person_checkLogin, logout; reply model User).
 */
class AuthHandler {

    private final Store store;

    AuthHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.open("login/login", this::login);
        server.route("login/check-login", this::checkLogin);
        server.route("user/logout", this::logout);
    }

    /** Fields email, password, device_type, channel_id; opens a session with a fresh token. */
    private JsonObject login(Call call) {
        String email = call.param("email");
        String password = call.param("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Call.fail(Call.REFUSED, "请输入账号和密码");
        }
        Store.Account account = store.account(email.trim(), password);
        if (account == null) {
            return Call.fail(Call.REFUSED, "账号或密码错误");
        }
        return Call.ok(user(account, store.openSession(account), call.param("channel_id")), "登录成功");
    }

    /** Fields email, device_type, channel_id; the session must belong to that email. */
    private JsonObject checkLogin(Call call) {
        if (!call.user.email().equalsIgnoreCase(String.valueOf(call.param("email")).trim())) {
            return Call.fail(Call.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return Call.ok(user(call.user, call.param("access_token"), call.param("channel_id")), "登录成功");
    }

    private JsonObject logout(Call call) {
        store.closeSession(call.param("access_token"));
        return Call.ok(null, "退出成功");
    }

    /** The User model: the account's profile with the session's access_token and push channel. */
    private static JsonObject user(Store.Account account, String accessToken, String channelId) {
        JsonObject user = account.profile.deepCopy();
        user.addProperty("access_token", accessToken);
        user.addProperty("channel_id", channelId);
        return user;
    }
}
