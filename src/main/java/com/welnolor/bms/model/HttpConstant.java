package com.welnolor.bms.model;

import com.welnolor.bms.models.MyController;

import java.util.HashMap;
import java.util.Map;

/**
 * Start of the parameter maps that the create and edit screens sign themselves.
 */
public class HttpConstant {

    private HttpConstant() {
    }

    /**
     * The parameters every signed form starts from: access_token, device_type and version_code, the
     * same base WelnolorInterceptor and WelnolorHttp.uploadFiles sign. The caller adds its own fields,
     * then posttime, and signs the whole map with HttpHelp.sign. url names the endpoint the map is
     * built for; it is not itself a parameter.
     */
    public static Map<String, String> generateSignParams(String url, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken == null ? "" : accessToken);
        params.put("device_type", MyController.sourceCode);
        params.put("version_code", "269");
        return params;
    }
}
