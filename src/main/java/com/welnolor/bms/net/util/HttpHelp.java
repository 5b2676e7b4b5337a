package com.welnolor.bms.net.util;

import com.welnolor.bms.utils.MD5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing shared by WelnolorInterceptor (every Retrofit request), WelnolorHttp.uploadFiles
 * (multipart uploads) and the create/edit screens that fill their own maps; ObjectRequest extends it.
 *
 * Signing rule (the server checks a request the same way):
 * 1. Input: every parameter of the request as it goes out, except "token" and "sign" (the two
 *    signature fields themselves, so a token a screen put in its map earlier never feeds the new one).
 *    For a form POST that is each key=value pair of the final body exactly as written there: the
 *    interceptor splits the URL-encoded body on '&' and '=' without decoding, adds device_type,
 *    version_code, access_token and posttime, signs, and writes the pairs back unencoded, so keys and
 *    values are signed in their percent-encoded form (Cases%5Bid%5D=7). A pair with an empty key or with
 *    two '=' is dropped from body and signature alike; "k" and "k=" and "k=null" are sent and signed as k="".
 *    For a multipart upload it is the plain text fields access_token, posttime, device_type and
 *    version_code. A null value counts as "".
 * 2. Order: keys sorted ascending by String.compareTo; the map's own order (HashMap, ArrayMap) is not used.
 * 3. Text: "k1=v1&k2=v2&...&kn=vn" followed directly by the secret. The app's secret is "" everywhere,
 *    so the text is the joined pairs alone.
 * 4. Digest: MD5 of the UTF-8 bytes of that text as 32 lowercase hex digits (MD5Util.md5). It goes out
 *    as "token" in a POST body or multipart form, and as the "sign" query parameter otherwise.
 * posttime is timestamp(): whole seconds since 1970-01-01T00:00:00Z as a decimal string.
 */
public class HttpHelp {

    protected HttpHelp() {
    }

    /**
     * Seconds since the epoch, e.g. "1718000000".
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /**
     * The signature of params under the rule above. params is only read.
     */
    public static String sign(Map<String, String> params, String secret) {
        List<String> keys = new ArrayList<>();
        if (params != null) {
            for (String key : params.keySet()) {
                if (key != null && !"token".equals(key) && !"sign".equals(key)) {
                    keys.add(key);
                }
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            String value = params.get(key);
            text.append(key).append('=').append(value == null ? "" : value);
        }
        if (secret != null) {
            text.append(secret);
        }
        return MD5Util.md5(text.toString());
    }
}
