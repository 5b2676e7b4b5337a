/*
 * Rewrites every outgoing OkHttp request to carry common parameters and a signature, and lets a
 * request set its own timeouts through headers. intercept first reads the optional
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers in seconds. rewriteRequest then either
 * rebuilds a POST with a body as a signed urlencoded form or appends signed query parameters, and
 * it strips the timeout headers before the request proceeds. The device_type and version_code map,
 * filled once in the constructor, seeds every signature.
 */
package com.welnolor.bms.net.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 为请求加上公共参数和签名：
 * POST 请求的参数放在表单 body 中，其他请求的签名参数加在 url 上。
 */

class WelnolorInterceptor implements Interceptor {
    /**
     * Despite its name, these entries are sent as body or query parameters, never as HTTP headers.
     */
    private ArrayMap<String, String> headers = new ArrayMap<>(2);

    WelnolorInterceptor() {
        String access_token = "";
        User activeUser = MyController.basicData.getActiveUser();
        if (activeUser == null) {
            access_token = "";
        } else {
            access_token = activeUser.getAccess_token();
        }
        if (TextUtils.isEmpty(access_token)) {
            access_token = SharedPreferencesUtil.getStringOrEmpty("access_token");
        }
        LogUtils.logError("", "access_token ===>>222>>: " + (TextUtils.isEmpty(access_token) ? "login" : "***"));
        headers.put("device_type", MyController.sourceCode);
        headers.put("version_code", "269");
    }

    /**
     * Returns "" for a null body and the body decoded as UTF-8 otherwise. An IOException yields
     * the literal text "did not work", which the caller then parses as form data.
     */
    private static String readBody(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }


    /**
     * Only the exact method string "POST" with a non-null body counts, whatever that body's media
     * type.
     */
    private boolean isFormPost(Request request) {
        if (request == null) {
            return false;
        }

        String method = request.method();
        if (!TextUtils.equals(method, "POST")) {
            return false;
        }

        return request.body() != null;
    }

    private Request rewriteRequest(Request origin) {
        Request.Builder builder = origin.newBuilder();
        String appSecret = "";

        // The copy keeps per-request parameters out of the shared seed map.
        Map<String, String> params = new ArrayMap<>(headers);

        //简单修改原始请求
        if (isFormPost(origin)) {
            //POST也要带上access token
            String oriBody = readBody(origin.body());
            Map<String, String> oriParam = UrlUtil.parseQueryString(oriBody);

            // Original fields are added after the seed, so a request's own device_type or
            // version_code replaces the default.
            params.putAll(oriParam);

            //accesstoken
            String string = SharedPreferencesUtil.getStringOrEmpty("access_token");
            // A null token is sent as the literal "login", while an empty string is sent
            // unchanged.
            if (string == null) {
                string = "login";
            }
            LogUtils.logError("", "access_token ===>>111>>: " + ("login".equals(string) ? string : "***"));
            params.put("access_token", string);
            params.put("posttime", HttpHelp.timestamp());
            // The signature covers every parameter gathered so far with an empty secret. token is
            // added after signing, so it is excluded from its own signature.
            String signature = HttpHelp.sign(params, appSecret);
            params.put("token", signature);

            //修改request
            RequestBody newBody = RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    UrlUtil.buildQueryString(params, false)
            );
            // The rebuilt body replaces the original with a urlencoded form of all parameters,
            // including the signature.
            builder.post(newBody);
            builder.removeHeader("User-Agent").addHeader("User-Agent", "welnolor/2.3.169 (" + Build.BRAND + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")");// 设置UA

        } else {
            addSignedParams(origin, builder, params, appSecret);
        }

        // The timeout headers have already been consumed by intercept, and removing them keeps
        // them off the wire.
        builder.removeHeader("CONNECT_TIMEOUT");
        builder.removeHeader("READ_TIMEOUT");
        builder.removeHeader("WRITE_TIMEOUT");
        return builder.build();
    }


    /**
     * Appends the four system parameters to the existing URL, then reads the whole query back,
     * original and appended, into params before signing. For example, "/list?page=2" is signed
     * over page, device_type, version_code, access_token and posttime. Reading back from the built
     * URL makes the signed posttime exactly the value sent.
     */
    private void addSignedParams(Request origin, Request.Builder builder, Map<String, String> params, String appSecret) {
        //获取原始URL，并重构
        HttpUrl.Builder url = origin
                .url()
                .newBuilder();

        url.addQueryParameter("device_type", params.get("device_type"));
        url.addQueryParameter("version_code", params.get("version_code"));
        url.addQueryParameter("access_token", SharedPreferencesUtil.getStringOrEmpty("access_token"));
        url.addQueryParameter("posttime", HttpHelp.timestamp());
        //所有新的系统参数加入签名中
        params.putAll(UrlUtil.parseQueryString(url.build().uri().getQuery()));
        String sign = HttpHelp.sign(params, appSecret);
        // sign is appended after signing, so it is not covered by itself. Here the key is sign,
        // while POST bodies use token.
        url.addQueryParameter("sign", sign);

        //修改request
        builder.url(url.build());
    }


    /**
     * Chain defaults arrive in milliseconds and are divided into whole seconds; for example, 30000
     * becomes 30. A header value such as "60" overrides the default with 60 seconds. A non-numeric
     * header value throws NumberFormatException out of intercept.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String conn = request.header("CONNECT_TIMEOUT");
        String read = request.header("READ_TIMEOUT");
        String write = request.header("WRITE_TIMEOUT");
        int connectTimeout = chain.connectTimeoutMillis() / 1000;    //默认值
        int readTimeout = chain.readTimeoutMillis() / 1000;
        int writeTimeout = chain.writeTimeoutMillis() / 1000;
        connectTimeout = !TextUtils.isEmpty(conn) ? Integer.valueOf(conn) : connectTimeout;
        readTimeout = !TextUtils.isEmpty(read) ? Integer.valueOf(read) : readTimeout;
        writeTimeout = !TextUtils.isEmpty(write) ? Integer.valueOf(write) : writeTimeout;

        // The timeouts must be read before this call, because the rewrite removes the headers they
        // come from.
        Request authorized = rewriteRequest(request);
        return chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS)
                .withReadTimeout(readTimeout, TimeUnit.SECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.SECONDS)
                .proceed(authorized);

    }
}
