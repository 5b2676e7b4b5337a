/*
 * Plugs OkHttp into Glide's register-style module API. registerComponents maps GlideUrl-to-stream
 * loads to an OkHttpUrlLoader factory, the factory builds loaders, and each loader returns an
 * OkHttpStreamFetcher for a model. Glide calls loadData on the fetcher to get the response stream,
 * then cleanup to close it, and getId supplies the cache key. Factory, loaders and fetchers all
 * share the one client passed in.
 */
package com.welnolor.bms.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.welnolor.bms.net.util.WelnolorHttp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes Glide fetch GlideUrl models with the same OkHttpClient that WelnolorHttp holds.
 */
public class MyGlideModule implements GlideModule {
    /**
     * Left empty, so Glide keeps its default builder settings.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Uses the constructor that takes a client, so the lazily created shared client below is
        // not made here.
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(WelnolorHttp.getInstance().getClient()));
    }

    /**
     * A model loader that fetches {@link GlideUrl}s with OkHttp.
     */
    public static class OkHttpUrlLoader implements StreamModelLoader<GlideUrl> {

        private final OkHttpClient client;

        /**
         * The default factory for {@link OkHttpUrlLoader}s.
         */
        public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
            /**
             * Volatile, so a thread that skips the lock still sees a fully built client.
             */
            private static volatile OkHttpClient sharedClient;
            private OkHttpClient client;

            private static OkHttpClient getOrCreateClient() {
                if (sharedClient == null) {
                    synchronized (com.bumptech.glide.integration.okhttp.OkHttpUrlLoader.Factory.class) {
                        // The second check inside the lock stops two threads that both saw null
                        // from each creating a client.
                        if (sharedClient == null) {
                            sharedClient = new OkHttpClient();
                        }
                    }
                }
                return sharedClient;
            }

            /**
             * Constructor for a new Factory that runs requests using a static singleton client.
             */
            public Factory() {
                this(getOrCreateClient());
            }

            /**
             * Constructor for a new Factory that runs requests using given client.
             *
             * @param client this is typically an instance of {@code OkHttpClient}.
             */
            public Factory(OkHttpClient client) {
                this.client = client;
            }

            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context,
                                                         GenericLoaderFactory factories) {
                // Every loader built here gets the same client, so they share its connection pool
                // and settings.
                return new OkHttpUrlLoader(client);
            }

            @Override
            public void teardown() {

            }
        }

        public OkHttpUrlLoader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
            // width and height are ignored; the full response is fetched and any resizing is left
            // to Glide.
            return new OkHttpStreamFetcher(client, model);
        }
    }

    /**
     * A DataFetcher that retrieves an {@link java.io.InputStream} for a Url.
     */
    public static class OkHttpStreamFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * Kept in fields so that cleanup can close what loadData opened.
         */
        private InputStream stream;
        private ResponseBody responseBody;

        public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url.toStringUrl());
            // Headers attached to the GlideUrl are copied onto the request.
            for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
                String key = headerEntry.getKey();
                requestBuilder.addHeader(key, headerEntry.getValue());
            }
            Request request = requestBuilder.build();
            // execute blocks the calling thread until the response arrives.
            Response response = client.newCall(request)
                    .execute();
            // Stored before the status check, so cleanup still closes the body when a code such as
            // 404 throws "Request failed with code: 404".
            responseBody = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with code: " + response.code());
            }
            // OkHttp reports -1 when the length is unknown; when the length is known, the wrapper
            // lets Glide compare the bytes read with the declared size.
            long contentLength = responseBody.contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            return stream;
        }

        @Override
        public void cleanup() {
            // Separate try blocks, so a failure while closing the stream does not skip closing the
            // body.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // Ignored
            }
            try {
                if (responseBody != null) {
                    responseBody.close();
                }
            } catch (Exception e) {
                // Ignored
            }
        }

        @Override
        public String getId() {
            // Returns the GlideUrl's cache key, so requests for the same URL share cached results.
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
        }
    }
}
