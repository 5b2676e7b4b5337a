/*
 * Builds a Retrofit-backed ConsumSoService when constructed, using an OkHttp client that logs
 * whole request and response bodies and retries failed connections. The constructor is private, so
 * instances can only come from inside this class. Construction runs initService once, and
 * initService fills both the retrofit and service fields.
 */
package com.welnolor.bms.net.util;

import com.welnolor.bms.net.ConsumSoService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadManager {

    private ConsumSoService service;
    private Retrofit retrofit;

    private UploadManager() {
        initService();
    }

    private void initService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level writes headers and full bodies of every request and response through this
        // client to the log, including form fields.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //配置okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        //设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        // Read and write timeouts are 20 seconds against a 15-second connect timeout, so a slow
        // response gets a little more time than a slow handshake.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //设置自动重连
        builder.retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();

        //配置retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl("http://192.168.1.116/api0_1/")  //设置网络请求的Url地址
                .addConverterFactory(GsonConverterFactory.create())          //设置数据解析器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())   //支持RxJava
                .client(client)
                .build();
        // The service proxy is bound to the Retrofit instance above, so its base URL and
        // converters are fixed for this object's life.
        service = retrofit.create(ConsumSoService.class);
    }


}
