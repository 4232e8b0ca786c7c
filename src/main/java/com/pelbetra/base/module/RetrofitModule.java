/*
 * Builds the HTTP stack: a disk cache, Gson, the request interceptor, an OkHttpClient combining
 * them with an authenticator and optional body logging, and a Retrofit tied to that client. The
 * application context is kept for the cache directory and the connectivity service. Every binding
 * except the Retrofit.Builder is @Singleton.
 */
package com.pelbetra.base.module;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.PotatoAuthenticator;
import com.pelbetra.base.network.PotatoInterceptor;
import com.pelbetra.base.utils.GsonFactory;

import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class RetrofitModule {
    private final Context context;
    private PotatoAuthenticator authenticator;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp may keep under the cache directory
     * before it evicts entries.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final String CACHE_FILE = "httpCache";

    /**
     * Provides all dependencies related to our network requests.
     *
     * @param application
     *          The app this runs on top of.
     */
    public RetrofitModule(BasePotatoApplication application) {
        context = application.getApplicationContext();
        authenticator = new PotatoAuthenticator(application);
    }

    @Provides @Singleton public Cache provideCache() {
        return new Cache(new File(context.getCacheDir(), CACHE_FILE), CACHE_SIZE);
    }

    @Provides @Singleton public Gson provideGson() {
        return GsonFactory.defaultGson();
    }

    @Provides @Singleton public PotatoInterceptor providePotatoInterceptor(Preferences preferences) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new PotatoInterceptor(connectivityManager, preferences);
    }


    @Provides @Singleton public OkHttpClient provideOkHttpClient(
            PotatoInterceptor potatoInterceptor,
            Preferences preferences,
            Config config,
            Cache cache,
            Retrofit.Builder retrofitBuilder
    ) {
        // OkHttp calls this lambda when a response demands authentication, and the route argument
        // is ignored. Because defaultBuilder is unscoped, the retrofitBuilder captured here is a
        // different instance from the one provideRetrofit configures with this client.
        Builder builder = new Builder()
            .authenticator((Route route, Response response) -> authenticator.authenticateRequest(response, preferences, retrofitBuilder))
            .addInterceptor(potatoInterceptor)
            .cache(cache);

        if (config.getNetworkLogging()) {
            // Interceptors run in the order they are added, so the logger comes after
            // PotatoInterceptor and records requests as that interceptor passes them on. BODY
            // level logs headers and full bodies.
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(Level.BODY));
        }

        return builder.build();
    }

    @Provides @Singleton public Retrofit provideRetrofit(
            OkHttpClient okHttpClient,
            Retrofit.Builder builder
    ) {
        return builder.client(okHttpClient).build();
    }

    @Provides Retrofit.Builder defaultBuilder(Config config, Gson gson) {
        // Converter factories are tried in insertion order, so String and primitive bodies are
        // handled as plain text by the scalars converter before Gson sees them. Rx calls are
        // subscribed on the io scheduler.
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
    }

}
