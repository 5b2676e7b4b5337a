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
        interceptor.e(HttpLoggingInterceptor.Level.BODY);
        //配置okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(interceptor);
        //设置超时
        builder.d(15, TimeUnit.SECONDS);
        builder.J(20, TimeUnit.SECONDS);
        builder.W(20, TimeUnit.SECONDS);
        //设置自动重连
        builder.K(true);
        OkHttpClient client = builder.b();

        //配置retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl("http://192.168.1.116/api0_1/")  //设置网络请求的Url地址
                .addConverterFactory(GsonConverterFactory.create())          //设置数据解析器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())   //支持RxJava
                .client(client)
                .build();
        service = retrofit.create(ConsumSoService.class);
    }


}
