package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in server: its parameters (query string and form body) and the caller,
 * plus the reply envelope the app reads (PackResponse: code, msg[0].success / msg[0].error, data).
 */
class Call {

    static final String OK = "200";
    /** Refused: wrong input or not allowed; the app shows msg[0].error. */
    static final String REFUSED = "600";
    /** No valid access_token or signature: the caller must log in again. */
    static final String NOT_LOGGED_IN = "401";

    /** Parameters as sent (still URL-encoded), the form the app signed. */
    private final Map<String, String> raw = new LinkedHashMap<>();
    /** Logged-in account, set by the server before a routed endpoint runs. */
    Store.Account user;

    static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            call.parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
        return call;
    }

    /** key=value pairs joined by '&', split as the app's UrlUtil.parseQueryString does ("null" is ""). */
    private void parse(String query) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=");
            if (kv.length > 2 || kv[0].isEmpty()) {
                continue;
            }
            raw.put(kv[0], kv.length == 2 && !"null".equals(kv[1]) ? kv[1] : "");
        }
    }

    /** The parameters the signature covers: all sent but the signature itself. */
    Map<String, String> signedParams() {
        Map<String, String> signed = new LinkedHashMap<>(raw);
        signed.remove("token");
        signed.remove("sign");
        return signed;
    }

    /** The signature sent: "token" in a POST body, "sign" in a query string. */
    String signature() {
        String token = raw.get("token");
        return token != null ? token : raw.get("sign");
    }

    /** Decoded value of a parameter, or null when it was not sent. */
    String param(String name) {
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            if (decode(entry.getKey()).equals(name)) {
                return decode(entry.getValue());
            }
        }
        return null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject ok(JsonElement data, String success) {
        return envelope(OK, success, "", data);
    }

    static JsonObject fail(String code, String error) {
        return envelope(code, "", error, null);
    }

    private static JsonObject envelope(String code, String success, String error, JsonElement data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("success", success);
        msg.addProperty("error", error);
        JsonArray msgs = new JsonArray();
        msgs.add(msg);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("msg", msgs);
        reply.add("data", data);
        return reply;
    }
}
