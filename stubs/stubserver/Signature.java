package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The server's side of the app's request signature (HttpHelp.sign(params, "") in the app): every
 * parameter sent but the signature ("token" in a POST body, "sign" in a query), in the form sent
 * (still URL-encoded), sorted by name, as name=value joined by '&', then the secret (""), MD5 in
 * lower-case hex. Written here on its own: the server does not call the app's classes.
 */
class Signature {

    private static final String APP_SECRET = "";

    static boolean verify(Map<String, String> params, String token) {
        return token != null && token.equalsIgnoreCase(sign(params));
    }

    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(APP_SECRET);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
