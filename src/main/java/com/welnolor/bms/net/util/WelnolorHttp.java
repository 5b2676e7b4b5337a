/*
 * Acts as the app's HTTP entry point: a replaceable singleton that owns an OkHttp client with the
 * signing interceptor and a Retrofit ConsumSoService, plus HttpURLConnection helpers for loading
 * bitmaps and posting multipart uploads. On each call, getInstance picks a base URL: the beta URL
 * when MyController is disabled, otherwise the saved "IpConfig" value. When that URL differs from
 * the static baseUrl, getInstance rebuilds the singleton, so the Retrofit base and loadBitmap's
 * prefix for relative URLs follow the change. The static initializer sets the default SSL socket
 * factory and hostname verifier for every HttpsURLConnection in the process, and the bitmap and
 * upload paths rely on those defaults.
 */
package com.welnolor.bms.net.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.gson.factory.ParseExceptionCallback;
import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ConsumSoService;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WelnolorHttp {

    private static final String TAG = WelnolorHttp.class.getSimpleName();
    private final OkHttpClient client;
    /**
     * The boundary is generated once per process and shared by buildFormData and uploadFiles; it
     * must equal the one declared in the upload's Content-Type header, or the server cannot split
     * the parts.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    public static final String DEFAULT_BASE_URL = Constants.baseUrl;


    /**
     * getInstance compares against this field and updates it, and the constructor reads it, so it
     * always holds the base URL of the instance most recently built by a switch.
     */
    public static String baseUrl = DEFAULT_BASE_URL;

    /**
     * Static fields initialize in textual order, so this captures the platform verifier before the
     * static block replaces the default; verifyHostname then delegates to the original verifier
     * rather than calling itself.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    static {
        try {
            trustAllCertificates();
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
        } catch (Exception e) {
            // A failure here is only printed, so HTTPS connections keep whatever socket factory
            // and verifier were already in place.
            e.printStackTrace();
        }
    }

    /**
     * Each call re-reads the setting. A saved value such as "host：8080" with a full-width colon
     * becomes "host:8080" before the comparison. Callers should fetch the instance again rather
     * than cache it, because a later switch replaces it.
     */
    public static WelnolorHttp getInstance() {
        String tempBaseUrl = "";
        //判断是否允许切换环境
        if (!MyController.getInstance().isEnabled()) {
            tempBaseUrl = Constants.betaBaseUrl;
        } else {
            tempBaseUrl = SharedPreferencesUtil.getStringOrEmpty("IpConfig").replaceAll("：", ":");
        }
        // An empty candidate keeps the current instance, and a null baseUrl blocks any switch.
        // baseUrl must be assigned before the constructor runs, because the new Retrofit base URL
        // is read from it.
        if (!TextUtils.isEmpty(tempBaseUrl) && baseUrl != null && !baseUrl.equals(tempBaseUrl)) {
            baseUrl = tempBaseUrl;
            SingletonHolder.INSTANSE = new WelnolorHttp();
        }
        return SingletonHolder.INSTANSE;
    }


    /**
     * The holder initializes on first access. Because baseUrl is updated before the holder is
     * first touched, a switching first call builds an instance with the new URL here and then
     * immediately replaces it.
     */
    private static class SingletonHolder {
        // 首次使用时才创建实例，切换地址时会被替换
        static WelnolorHttp INSTANSE = new WelnolorHttp();
    }

    /**
     * Emits one part per entry as "--BOUNDARY\r\nContent-Disposition: form-data;
     * name=\"key\"\r\n\r\nvalue\r\n". For example, {posttime=123} yields a single part whose body
     * is 123. No closing boundary is written, because the caller appends file parts and the
     * terminator.
     */
    private static StringBuffer buildFormData(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                LogUtils.logDefault("" + entry.getKey());
                // The conditional binds around the whole expression, so the access_token value is
                // logged as *** while every other value is logged as is.
                LogUtils.logDefault("access_token".equals(entry.getKey()) ? "***" : "" + entry.getValue());

                sb.append("--");
                sb.append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"");
                sb.append(entry.getKey());
                sb.append("\"");
                sb.append("\r\n");
                sb.append("\r\n");
                // A null value is written as the text "null" instead of being skipped.
                sb.append(entry.getValue() + "");
                sb.append("\r\n");// 换行
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    //使用系统默认方式验证hostname
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
    }

    /**
     * Matches the parameter name case-insensitively and strips quotes. For example, "text/html;
     * Charset=\"UTF-8\"" yields UTF-8. Returns null for a null header or one without a charset
     * parameter.
     */
    private static String charsetOf(String contentType) {
        if (contentType == null) return null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) return p.substring(8).replace("\"", "").trim();
        }
        return null;
    }

    //使用系统默认证书校验
    private static void trustAllCertificates() throws NoSuchAlgorithmException, KeyManagementException {
        // With null managers and a null random source, the context uses the platform's default key
        // managers, trust managers and SecureRandom, and becomes the default factory for all
        // HttpsURLConnection instances.
        SSLContext sSLContext = SSLContext.getInstance("SSL");
        sSLContext.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sSLContext.getSocketFactory());
    }

    /**
     * Any URL that does not contain "http" anywhere is treated as relative. For example,
     * "img/a.png" becomes baseUrl + "img/a.png". A non-HTTP scheme fails the HttpURLConnection
     * cast. Network errors propagate to the caller, and undecodable data returns null.
     */
    public Bitmap loadBitmap(String url) throws Exception {
        Bitmap bmp = null;
        int fileSize = 0;
        if (!url.contains("http")) {
            url = baseUrl + url;
        }
        URL imgUrl = new URL(url);
        URLConnection urlConn = imgUrl.openConnection();
        fileSize = ((HttpURLConnection) urlConn).getContentLength();
        urlConn.connect();
        InputStream is = urlConn.getInputStream();
        try {
            // A known length sizes the buffer to the whole body; an unknown length (-1) or zero
            // falls back to the default buffer size.
            BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(is, fileSize) : new BufferedInputStream(is);
            bmp = BitmapFactory.decodeStream(bis);
            bis.close();
        } finally {
            is.close();
        }
        return bmp;
    }

    /**
     * Assigned only by the constructor, so it always targets the base URL the instance was built
     * with.
     */
    private ConsumSoService service;

    public ConsumSoService getService() {
        return service;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Wraps the single file and field name in one-element lists. The object must be a File or a
     * Uri, because anything else fails the Uri cast and the caught exception makes the result
     * null.
     */
    public String uploadFile(Object file, String url, String filedText) {
        return uploadFiles(Collections.singletonList(file), url, Collections.singletonList(filedText));
    }

    /**
     * Writes the signed form fields, then one part per file named by the field name at the same
     * index, then the terminator after the last file, and returns the body of a 200 response. The
     * two lists must be the same length, because a shorter name list throws and yields null. An
     * empty file list sends only the form fields. A redirect is followed by recursion, and every
     * other outcome returns null.
     */
    public String uploadFiles(List<Object> fileUris, String Url, List<String> filedTextList) {
        String result = null;
        String charset = "utf-8"; // 设置编码
        String filePath="";
        Log.d("uploadFile", "uploadFile");
        try {
            java.net.URL url = new URL(Url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(20 * 1000); // 读取超时 20秒
            urlConnection.setConnectTimeout(20 * 1000); // 超时时间
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestMethod("POST"); // 设置请求方式
            urlConnection.setRequestProperty("Charset", charset); // 设置编码
            urlConnection.setRequestProperty("connection", "keep-alive");
            // The same User-Agent string is set by WelnolorInterceptor on form POSTs, so both
            // upload paths identify the client the same way.
            urlConnection.setRequestProperty("User-Agent", "welnolor/2.3.169 (" + Build.BRAND + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")");// 设置UA
            urlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + BOUNDARY);

            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            StringBuilder sb = new StringBuilder();
            Map<String, String> params = new HashMap<>();
            // A missing active user throws here, and the outer catch turns that into a null result
            // before any file is read.
            params.put("access_token", MyController.basicData.getActiveUser().getAccess_token());
            params.put("posttime", HttpHelp.timestamp());
            params.put("device_type", MyController.sourceCode);
            params.put("version_code", "269");
            // The signature covers the four fields above with an empty secret, and token is added
            // afterwards, so it is not part of its own signature.
            String sign = HttpHelp.sign(params, "");
            params.put("token", sign);
            StringBuffer params1 = buildFormData(params);
            sb.append(params1);


            // String.getBytes uses the platform default charset, which is UTF-8 on Android and
            // matches the charset declared in the request header.
            dos.write(sb.toString().getBytes());

            for (int i = 0; i < fileUris.size(); i++) {
                InputStream is = null;
                String filedText = filedTextList.get(i);
                String fileName;
                Object fileUri = fileUris.get(i);
                if (fileUri instanceof File) {
                    filePath = ((File) fileUri).toString();
                    fileName = ((File) fileUri).getName();
                    is = new FileInputStream(filePath);

                } else {

                    Uri fileUriG = (Uri) fileUri;
                    ContentResolver pContentResolver = WelnoLorApplication.getInstance().getContentResolver();
                    // The file name sent to the server is the provider's DISPLAY_NAME column. A
                    // null cursor or a missing column throws, and the outer catch makes the result
                    // null.
                    Cursor returnCursor = pContentResolver.query(fileUriG, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    returnCursor.moveToFirst();
                    fileName = returnCursor.getString(nameIndex);
                    returnCursor.close();
                    is = pContentResolver.openInputStream(fileUriG);
                }

                StringBuffer sbFile = new StringBuffer();
                sbFile.append("--");
                sbFile.append(BOUNDARY);
                sbFile.append("\r\n");
                sbFile.append("Content-Disposition: form-data; name=\"" + filedText + "\"; filename=\"" + fileName + "\"" + "\r\n");
                sbFile.append("Content-Type: application/octet-stream; charset=" + charset + "\r\n");
                sbFile.append("\r\n");
                dos.write(sbFile.toString().getBytes());
                // 从文件读取数据至缓冲区
                byte[] bufferOut = new byte[1024];
                int bytes = 0;
                // 每次读1KB数据,并且将文件数据写入到输出流中
                try {
                    // Copies the file in 1 KB chunks straight into the request stream, so the
                    // whole file is never held in memory.
                    while ((bytes = is.read(bufferOut)) != -1) {
                        dos.write(bufferOut, 0, bytes);
                    }
                } finally {
                    // 关闭输入流
                    is.close();
                }
                // 添加结尾数据
                byte[] end_data = ("\r\n").getBytes();
                // The CRLF closes this file's content, so the next "--BOUNDARY" starts on its own
                // line.
                dos.write(end_data);
                StringBuffer sbEntry = new StringBuffer();
                sbEntry.append("--");
                sbEntry.append(BOUNDARY);
                sbEntry.append("--");
                sbEntry.append("\r\n");
                // The closing "--BOUNDARY--" ends the body, so it goes after the last file only.
                if (i == fileUris.size() - 1) dos.write(sbEntry.toString().getBytes());
            }
            dos.flush();

            int res = urlConnection.getResponseCode();

            // A 3xx response with a Location header re-sends the entire body to the new URL,
            // reopening every File and Uri. A 3xx without a Location header falls through and
            // returns null.
            if (res >= 300 && res < 400) {
                String location = urlConnection.getHeaderField("Location");
                if (!TextUtils.isEmpty(location)) {
                    return uploadFiles(fileUris, location, filedTextList);
                }
            } else if (res == HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "request success");
                // The response charset overrides the default utf-8 only when the Content-Type
                // header names one.
                String encoding = charsetOf(urlConnection.getContentType());
                InputStream inputStream = urlConnection.getInputStream();
                if (encoding != null) {
                    charset = encoding;
                }
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, charset));
                sb = new StringBuilder();
                String line = "";
                // readLine drops line terminators, so a multi-line response comes back joined into
                // a single line.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                result = sb.toString();
                LogUtils.logError(TAG, "uploadFile result : " + result);
                return result;
            } else {
                // Any status other than 200 or a followed redirect is reported to the crash
                // reporter and returns null.
                CrashReport.postCatchedException(new Exception("上传图片失败：" + res));
                LogUtils.logError(TAG, "uploadFile request error: " + res);
            }
        } catch (Exception e) {
            // Any exception during setup, writing or reading is reported the same way, and the
            // method returns null.
            e.printStackTrace();
            CrashReport.postCatchedException(new Exception("上传图片失败", e));
            LogUtils.logError(TAG, "uploadFile request error" + e);
        }
        return result;
    }


    /**
     * 单例模式
     */
    private WelnolorHttp() {
        //configuring okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These 30-second values are the chain defaults that WelnolorInterceptor reads, and a
        // request can override them through its timeout headers.
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // A new interceptor is built with each instance, so its constructor runs again on every
        // base-URL switch. Because it is added before the logger, the logger sees the already
        // signed request.
        builder.addInterceptor(new WelnolorInterceptor());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE); //这里可以选择拦截级别
        builder.addInterceptor(logging);
        //configuring gson
        GsonFactory.d(new ParseExceptionCallback() {
            @Override
            public void a(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken) {
                // Only this callback logs the field name and token; the other two overrides do
                // nothing.
                Log.e("JSONError", "fieldName:" + fieldName + "," + "jsonToken:" + jsonToken);
            }

            @Override
            public void b(TypeToken<?> typeToken, String fieldName, String jsonToken, JsonToken expected) {
            }

            @Override
            public void c(TypeToken<?> typeToken, String fieldName, JsonToken unexpected) {
            }
        });
        @SuppressLint("GsonBuild") Gson gson = GsonFactory.b();

        // The client is kept in a field so getClient returns the same configured client that
        // Retrofit uses.
        client = builder.build();

        //configuring retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl + Constants.apiVersionPath)
                .build();

        service = retrofit.create(ConsumSoService.class);
    }

}
