/*
 * Converts between a string-keyed map and a URL query string. buildQueryString joins entries as
 * key=value pairs separated by '&', optionally URL-encoding the values as UTF-8. parseQueryString
 * splits such a string back into a HashMap.
 */
package com.welnolor.bms.net.util;

import com.welnolor.bms.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     * 构建查询字符串
     */
    public static String buildQueryString(Map<String, String> params, boolean enableEncode) {
        StringBuilder builder = new StringBuilder("");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // '&' is added before each entry except while the builder is still empty, so {a=1,
                // b=2} gives "a=1&b=2", in the map's iteration order.
                if (EmptyUtils.isNotEmpty(builder.toString()))
                    builder.append("&");
                // A null value still emits its key, as "key=".
                String value = entry.getValue() == null ?
                        "" : entry.getValue();
                if (enableEncode) {
                    try {
                        // Only the value is encoded, and keys are appended as they are; e.g. "a
                        // b&c" becomes "a+b%26c".
                        builder.append(entry.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    builder.append(entry.getKey()).append("=").append(value);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 解析查询字符串，值为 "null" 时按空字符串处理
     */
    public static Map<String, String> parseQueryString(String query) {
        Map<String, String> params = new HashMap<>();
        // "a=1&b" splits into ["a=1", "b"]; values are not URL-decoded.
        String[] queries = query.split("&");
        if (EmptyUtils.isNotEmpty(queries)) {
            for (int i = 0; i < queries.length; i++) {
                String key;
                String value = "";
                // "a=" yields ["a"] because split drops trailing empties, so it is stored with "";
                // "a=b=c" gives three parts and is skipped.
                String[] temp = queries[i].split("=");
                if (temp.length == 2) {
                    key = temp[0];
                    value = "null".equals(temp[1]) ? "" : temp[1];
                } else if (temp.length == 1) {
                    key = temp[0];
                } else {
                    continue;
                }
                // "=1" yields an empty key and is dropped; a repeated key keeps the later value.
                if (EmptyUtils.isNotEmpty(key))
                    params.put(key, value);
            }
        }
        return params;
    }
}
