package com.pelbetra.base.app;

import android.support.v7.app.AppCompatDelegate;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.honeycommb.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.R;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.integrations.AdjustIntegration;
import com.pelbetra.base.client.integrations.AnalyticsIntegration;
import com.pelbetra.base.client.integrations.AppsFlyerIntegration;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.DaggerAppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.utils.ABUtils;
import com.squareup.leakcanary.LeakCanary;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import java.security.Security;

import javax.inject.Inject;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Application that builds the dependency graph and sets up the third party libraries
 */
public class PotatoApplication extends BasePotatoApplication {

    /**
     * Static, so the graph lives for the whole process and onCreate builds it only when it is
     * still null.
     */
    private static AppComponent appComponent;
    private static ViewComponent viewComponent;

    @Inject protected ApplicationPresenter presenter;

    /**
     * Subscribers receive only events emitted after they subscribe; nothing is replayed.
     */
    public static final PublishSubject<ApplicationEvent> stream = PublishSubject.create();

    static {
        // Register BouncyCastle as the highest-priority security provider
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Order matters: the LeakCanary check runs first so its analyzer process skips all setup, and
     * the graph must exist before any init step that reads appComponent.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // leakcanary
        if (initLeakCanary()) return;

        // inject
        if (appComponent == null) {
            appComponent = DaggerAppComponent
                    .builder()
                    .appModule(new AppModule(getApplicationContext()))
                    .apiModule(new ApiModule())
                    .schedulerModule(new SchedulerModule())
                    .serviceModule(new ServiceModule())
                    .s3Module(new S3Module(getApplicationContext()))
                    .databaseModule(new DatabaseModule(getApplicationContext()))
                    .retrofitModule(new RetrofitModule(this))
                    .build();

            // Built together with appComponent, so viewComponent is non-null whenever appComponent
            // is.
            viewComponent = appComponent.viewComponent().build();
        }

        // Injection comes before everything else
        viewComponent.inject(this);

        // Setup third party libraries
        initCalligraphy();
        // Reads the Twitter keys from appComponent.config(), so this must run after the graph is
        // built.
        initFabric();
        initAmplitude();
        initIntegrations();
        initAppCompat();
        initAnalytics();
        initMixpanel();
        // RxJava routes errors that have no subscriber to receive them to this handler; with no
        // handler set, the app would crash.
        initRxJavaErrorHandling();

        // Setup error response parsing
        initResponseError();

        // Runs last, after injection has set presenter and ResponseError has its gson.
        this.presenter.sync();
    }

    @Override
    public ViewComponent getViewComponent() {
        return viewComponent;
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void syncPushToken(boolean didLogin) {
        presenter.syncPushToken(didLogin);
    }

    @Override
    public boolean isTesting() {
        // Always false here, so Crashlytics, Amplitude and Mixpanel are all started; every
        // isTesting() branch below depends on this value.
        return false;
    }

    /// PRIVATE INITIALIZATION METHODS ///

    /**
     * Initializes Twitter Fabric, with crash tracking when not testing
     */
    private void initFabric() {
        TwitterAuthConfig authConfig = new TwitterAuthConfig(appComponent.config().getTwitterConsumerKey(), appComponent.config().getTwitterSecretKey());
        Twitter kit = new Twitter(authConfig);

        if (isTesting()) {
            Fabric.with(this, kit);
        } else {
            // Crashlytics is added only outside testing; Twitter is always registered.
            Fabric.with(this, kit, new Crashlytics());
        }
    }

    /**
     * Initializes Amplitude library for event tracking when not testing
     */
    private void initAmplitude() {
        if (!isTesting()) {
            Amplitude.getInstance().initialize(this, appComponent.config().getAmplitudeApiKey());
        }
    }

    /**
     * Initialize all the third party vendor integrations
     */
    private void initIntegrations() {
        // Initializer.init throws IllegalStateException on a second call in the same process; the
        // appComponent null check does not guard this call.
        new IntegrationsManager.Initializer(this).setIntegrations(new AppsFlyerIntegration(), new AdjustIntegration(), new AnalyticsIntegration()).init();
    }

    /**
     * Initializes leak canary for memory leak detection
     */
    private boolean initLeakCanary() {
        // The analyzer process must skip all app setup, so true tells onCreate to return at once.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return true;
        }

        LeakCanary.install(this);
        // False means this is the normal app process and onCreate continues.
        return false;
    }

    /**
     * Setup calligraphy the easy way to add fonts... no custom subclass of text views
     */
    private void initCalligraphy() {
        // Text views with no fontPath attribute fall back to the default font here.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Setup app compat (from the appcompat support library)
     */
    private void initAppCompat() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Setup analytic library
     */
    private void initAnalytics() {
        Analytics.getInstance().setLoggingEnabled(false);
    }

    /**
     * Setup Mixpanel with its token when not testing
     */
    private void initMixpanel() {
        // Runs before the guard, so ABUtils gets the flag even when testing.
        ABUtils.isTesting(isTesting());
        if (!isTesting()) {
            // The token comes from a string resource rather than Config; the returned instance is
            // not kept.
            MixpanelAPI.getInstance(this, getString(R.string.config_mixpanel_token));
        }
    }

    /**
     * Prints errors that RxJava could not deliver instead of crashing
     */
    private void initRxJavaErrorHandling() {
        RxJavaPlugins.setErrorHandler(ThrowableExtension::printStackTrace);
    }

    /**
     * Provides gson to ResponseError for parsing errors
     */
    private void initResponseError() {
        // ResponseError parses error bodies with the graph's Gson, so it must be set before any
        // request fails.
        ResponseError.initialize(appComponent.gson());
    }
}
