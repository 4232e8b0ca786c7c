/*
 * Signs a user in through Twitter, Facebook or a username and password, and reports the result to
 * the view. Each sign-in method builds a basic-auth string from the configured authorization and
 * calls the matching AuthService endpoint. The response then goes through performSyncActions,
 * which stores the tokens, fetches the current user once, and runs push-token, analytics and
 * integration side effects before switching to the main thread. Subscriptions go to addDisposable,
 * and results go to view.onSignIn or view.onError. listenForChanges streams the community to the
 * view on its own.
 */
package com.pelbetra.base.presenters;

import com.amplitude.api.Amplitude;
import com.facebook.AccessToken;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.OkHttpUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.twitter.sdk.android.core.TwitterSession;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class SignInPresenter extends BasePresenter<SignInContract.View> implements SignInContract.Presenter {
    private Preferences preferences;
    private Config config;
    private UsersService usersService;
    private PushTokensService pushTokensService;

    private AuthService authService;
    private TwitterService twitterService;
    private CommunitiesService communitiesService;

    @Inject
    public SignInPresenter(Preferences preferences, Config config, AuthService authService,
                           TwitterService twitterService, PushTokensService pushTokensService,
                           UsersService usersService, CommunitiesService communitiesService){
        this.authService = authService;
        this.twitterService = twitterService;
        this.pushTokensService = pushTokensService;
        this.usersService = usersService;
        this.preferences = preferences;
        this.config = config;
        this.communitiesService = communitiesService;
    }

    @Override
    public void listenForChanges(){
        // Community updates move to the main thread before they reach the view, and errors go to
        // onError. The subscription delivers every further community the Flowable emits until it
        // is disposed.
        Flowable<Community> fetchObservable = communitiesService.fetchCommunity().observeOn(AndroidSchedulers.mainThread());
        addDisposable(fetchObservable.subscribe(view::onCommunityLoaded, view::onError));
    }

    @Override
    public void signInTwitter(TwitterSession result) {
        // The verify-credentials headers from the Twitter session are passed on by key. If either
        // key is missing from the map, null is passed in its place.
        Map<String,String> headers = twitterService.getVerifyCredentialsHeaders(result);
        // All three sign-in paths build the same client authorization string; they differ only in
        // the endpoint and the analytics type.
        String afterFix = OkHttpUtils.getBasicAuthString(config.getAuthorization());
        String provider = headers.get("X-Auth-Service-Provider");
        String context = headers.get("X-Verify-Credentials-Authorization");
        Observable<User> signInObservable = authService.authenticateTwitter(afterFix, provider, context)
                .compose(performSyncActions(AmplitudeAction.TYPE_TWITTER));
        addDisposable(signInObservable.subscribe(view::onSignIn, view::onError));
    }

    @Override
    public void signInFacebook(AccessToken accessToken) {
        String afterFix = OkHttpUtils.getBasicAuthString(config.getAuthorization());
        Observable<User> signInObservable = authService.authenticateFacebook(afterFix, accessToken.getToken())
                .compose(performSyncActions(AmplitudeAction.TYPE_FACEBOOK));
        addDisposable(signInObservable.subscribe(view::onSignIn, view::onError));
    }

    @Override
    public void signInUsername(String username, String password) {
        String afterFix = OkHttpUtils.getBasicAuthString(config.getAuthorization());
        Observable<User> signInObservable = authService.authenticate(afterFix, new Credentials(username, password))
                .compose(performSyncActions(AmplitudeAction.TYPE_EMAIL));
        addDisposable(signInObservable.subscribe(view::onSignIn, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        // Runs on the caller's thread with no scheduler, unlike the streamed methods.
        return communitiesService.getCurrentCommunityBlocking();
    }

    private ObservableTransformer<AuthResponse, User> performSyncActions(String type) {
        // switchMap drops any user lookup still in flight if the auth stream emits again, so only
        // the newest response's user reaches the view.
        return observable -> observable.switchMap(authResponse -> {
            // The tokens are stored before getMe is subscribed, so that request starts only after
            // preferences hold the new access and refresh tokens.
            preferences.setAccessToken(authResponse.getAccessToken());
            preferences.setRefreshToken(authResponse.getRefreshToken());
            // take(1) keeps only the first user emitted, so the side effects and onSignIn run once
            // per sign-in and then the stream completes.
            return usersService.getMe().take(1);
        })
        .doOnNext(new SyncAction(pushTokensService))
        .doOnNext(new AmplitudeAction(type))
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Side effects for each user after sign-in: it asks the push token service to sync, sets the
     * Amplitude user id, the verified group and user properties, and then passes the user to
     * IntegrationsManager.
     */
    private static class SyncAction implements Consumer<User> {

        private PushTokensService pushTokensService;

        SyncAction(PushTokensService pushTokensService){
            this.pushTokensService = pushTokensService;
        }

        @Override
        public void accept(User user) {
            pushTokensService.sync(true);
            Map<String, Object> analytics = new HashMap<>();
            // Records only whether a biography is present: an empty biography gives false, and any
            // non-empty text gives true.
            analytics.put("biography", !TextUtils.isEmpty(user.getBiography()));
            Amplitude.getInstance().setUserId(user.id);
            Amplitude.getInstance().setGroup("verified", user.isVerified());
            Amplitude.getInstance().setUserProperties(new JSONObject(analytics));
            IntegrationsManager.integrateUser(user);
        }
    }

    /**
     * Logs a logged_in analytics event. Its type property is one of the three constants, chosen by
     * the sign-in method that built the pipeline.
     */
    private static class AmplitudeAction implements Consumer<User> {

        static final String TYPE_EMAIL = "email";
        static final String TYPE_FACEBOOK = "facebook";
        static final String TYPE_TWITTER = "twitter";

        private String type;

        AmplitudeAction(String type){
            this.type = type;
        }

        @Override
        public void accept(User user) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            AnalyticsUtils.log("logged_in", map);
        }
    }
}
