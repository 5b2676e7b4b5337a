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
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            call.parseMultipart(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).trim());
        }
        return call;
    }

    /** A file sent in a multipart body: its part's name, the file name and the bytes. */
    static class Upload {
        final String field;
        final String fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Files of a multipart body, in the order sent (WelnolorHttp.uploadFiles). */
    final java.util.List<Upload> uploads = new java.util.ArrayList<>();

    /**
     * A multipart/form-data body: each part between "--boundary" lines has headers, a blank line
     * and its content; "--boundary--" ends the body. A part with a filename is a file, any other
     * is a field, kept as sent (the app signs the plain values).
     */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null && fileName != null) {
                uploads.add(new Upload(name, fileName, content));
            } else if (name != null) {
                raw.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** The quoted value of name="..." in a part's Content-Disposition header. */
    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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

    /** All parameters as sent, decoded, in order. */
    Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : signedParams().entrySet()) {
            params.put(decode(param.getKey()), decode(param.getValue()));
        }
        return params;
    }

    /** The parameters KEY[x] = v as x -> v, in order (empty values left out). */
    Map<String, String> mapped(String key) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : params().entrySet()) {
            String name = param.getKey();
            if (name.startsWith(key + "[") && name.endsWith("]") && name.indexOf('[', key.length() + 1) < 0
                    && !param.getValue().isEmpty()) {
                values.put(name.substring(key.length() + 1, name.length() - 1), param.getValue());
            }
        }
        return values;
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

    /** {list, pagenation} of the requested page of the rows (fields page, pagesize; 10 a page if not sent). */
    JsonObject page(JsonArray rows) {
        int page = (int) Math.max(1, Records.number(Records.value(this, "page")));
        int size = (int) Records.number(Records.value(this, "pagesize"));
        if (size <= 0) {
            size = 10;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject pagenation = new JsonObject();
        pagenation.addProperty("thispage", page);
        pagenation.addProperty("pagesize", size);
        pagenation.addProperty("totalcount", rows.size());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("pagenation", pagenation);
        return data;
    }

    /** The requested page of the rows of a list the caller may add to (can_create). */
    JsonObject creatable(JsonArray rows) {
        JsonObject data = page(rows);
        data.addProperty("can_create", true);
        return data;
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
