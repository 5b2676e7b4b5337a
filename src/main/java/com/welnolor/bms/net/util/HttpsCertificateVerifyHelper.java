package com.welnolor.bms.net.util;

import android.annotation.SuppressLint;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTPS policy of the Retrofit client, the OkHttp counterpart of the one WelnolorHttp's static block
 * installs for HttpsURLConnection (uploads, bitmaps): the company server the user types on the login
 * screen may use a self-signed certificate, so any certificate chain and host name are accepted.
 */
class HttpsCertificateVerifyHelper {

    private HttpsCertificateVerifyHelper() {
    }

    /**
     * Puts the accept-all trust manager and host name check on builder and returns it. If the TLS
     * context cannot be made, builder keeps OkHttp's default checks.
     */
    static OkHttpClient.Builder acceptAllCertificates(OkHttpClient.Builder builder) {
        X509TrustManager trustManager = new AcceptAllTrustManager();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            builder.hostnameVerifier((hostname, session) -> true);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return builder;
    }

    @SuppressLint("CustomX509TrustManager")
    private static class AcceptAllTrustManager implements X509TrustManager {
        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
