/*
 * Drives account registration for the join screen by email, Twitter or Facebook and reports each
 * outcome to the attached view. facebookJoin and twitterJoin store the platform's current token or
 * session in fields. join and joinClosed later read those fields to choose the registration route,
 * so the social call must come first, and Twitter wins when both are set. join registers,
 * authenticates, stores the returned tokens, loads the current user, then runs attribution
 * tracking, push sync and analytics, while joinClosed only registers. Rx results are observed on
 * the main thread and their subscriptions are passed to addDisposable.
 */
package com.pelbetra.base.presenters;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.amplitude.api.Amplitude;
import com.facebook.AccessToken;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.JoinContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.Registration;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.rx.FacebookGraph;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.OkHttpUtils;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;

public class JoinPresenter extends BasePresenter<JoinContract.View> implements JoinContract.Presenter {
    private Preferences preferences;
    private Config config;
    private CommunitiesService communitiesService;
    private AuthService authService;
    private PushTokensService pushTokensService;
    private TwitterService twitterService;
    private UsersService usersService;

    /**
     * Set by twitterJoin and not reset anywhere in this class; while non-null, join and joinClosed
     * register through Twitter.
     */
    protected @Nullable TwitterSession twitterSession;

    /**
     * Set by facebookJoin; used only when twitterSession is null, so an existing Twitter session
     * takes priority over it.
     */
    protected @Nullable AccessToken facebookToken;

    @Inject
    public JoinPresenter(Preferences preferences,
                         Config config,
                         CommunitiesService communitiesService,
                         AuthService authService,
                         PushTokensService pushTokensService,
                         TwitterService twitterService,
                         UsersService usersService) {
        this.preferences = preferences;
        this.config = config;
        this.communitiesService = communitiesService;
        this.authService = authService;
        this.pushTokensService = pushTokensService;
        this.twitterService = twitterService;
        this.usersService = usersService;
    }

    @Override
    public void onViewAttached(JoinContract.View view) {
        super.onViewAttached(view);

        // Every emission of the community stream reaches communityLoaded, not just the first one.
        Flowable<Community> communityObservable = communitiesService.fetchCommunity()
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(communityObservable.subscribe(view::communityLoaded));
    }

    @Override
    public void join(String name, String email, String userName, String password, String birthDate) {
        Observable<AuthResponse> registration;
        // Two different headers are built: the register calls carry a Bearer header from the
        // stored client token, while the follow-up authenticate calls carry a Basic header from
        // the configured authorization.
        String clientAccessToken = OkHttpUtils.getBearerAuthString(preferences.getClientAccessToken());
        String clientAuth = OkHttpUtils.getBasicAuthString(config.getAuthorization());

        Registration body = new Registration();
        body.setUser(name, email, userName, password, birthDate);

        // The route order is Twitter session first, then Facebook token, otherwise plain email and
        // password; IntegrationsAction reports the type using the same priority.
        if (twitterSession != null) {
            // The verify-credentials header pair from TwitterService is forwarded unchanged, and
            // the same pair is sent to both the register and the authenticate call.
            Map<String, String> headers = twitterService.getVerifyCredentialsHeaders(twitterSession);
            String authService = headers.get("X-Auth-Service-Provider");
            String verifyCredentialsHeader = headers.get("X-Verify-Credentials-Authorization");
            // switchMap drops the registration result and replaces it with the authentication
            // response, which carries the access and refresh tokens.
            registration = this.authService.registerTwitter(clientAccessToken,
                    authService,
                    verifyCredentialsHeader,
                    registrationTwitter(body))
                    .switchMap(u -> this.authService.authenticateTwitter(clientAuth, authService, verifyCredentialsHeader));
        } else if (facebookToken != null) {
            registration = this.authService.registerFacebook(clientAccessToken, registrationFacebook(body))
                    .switchMap(u -> this.authService.authenticateFacebook(clientAuth, facebookToken.getToken()));
        } else {
            // Email accounts log in straight away with the same email and password that were just
            // registered.
            registration = this.authService.registerEmail(clientAccessToken, body)
                    .switchMap(u -> authService.authenticate(clientAuth, new Credentials(email, password)));
        }

        // The tokens are saved inside the switchMap, so they are stored before getMe is
        // subscribed. take(1) limits the chain to a single user, so the two doOnNext actions and
        // the view callback run at most once per join call.
        Observable<User> auth = registration.switchMap((AuthResponse response) -> {
            preferences.setAccessToken(response.getAccessToken());
            preferences.setRefreshToken(response.getRefreshToken());
            return usersService.getMe().take(1);
        }).doOnNext(new IntegrationsAction(this.twitterSession, this.facebookToken))
        .doOnNext(new SyncAction(pushTokensService))
        .observeOn(AndroidSchedulers.mainThread());

        // Success is judged by the cached current user rather than the emitted one: a non-null
        // cache gives joinSuccess, otherwise joinSpecialError. An error anywhere in the chain,
        // including registration, goes to joinError.
        addDisposable(auth.subscribe((User user) -> {
            if (this.usersService.getCurrentUserBlocking() != null) {
                view.joinSuccess();
            } else {
                view.joinSpecialError();
            }
        }, view::joinError));
    }

    /**
     * Unlike join, this only registers: there is no authentication, no token storage, and no
     * analytics or push sync. The same Twitter, then Facebook, then email choice applies.
     */
    @Override
    public void joinClosed(String name, String email, String userName, String password, String birthDate) {
        Observable<User> registration;
        String clientAccessToken = OkHttpUtils.getBearerAuthString(preferences.getClientAccessToken());

        Registration body = new Registration();
        body.setUser(name, email, userName, password, birthDate);

        if (twitterSession != null) {
            Map<String, String> headers = twitterService.getVerifyCredentialsHeaders(twitterSession);
            String authService = headers.get("X-Auth-Service-Provider");
            String verifyCredentialsHeader = headers.get("X-Verify-Credentials-Authorization");
            registration = this.authService.registerTwitter(clientAccessToken,
                    authService,
                    verifyCredentialsHeader,
                    registrationTwitter(body));
        } else if (facebookToken != null) {
            registration = this.authService.registerFacebook(clientAccessToken, registrationFacebook(body));
        } else {
            registration = this.authService.registerEmail(clientAccessToken, body);
        }

        Observable<User> registrationObservable = registration.observeOn(AndroidSchedulers.mainThread());
        addDisposable(registrationObservable.subscribe(user -> view.joinSuccess(), view::joinError));
    }

    @Override
    @SuppressLint("CheckResult")
    public void facebookJoin() {
        // Stored before the Graph request, so a later join uses the Facebook route even if that
        // request fails. If the SDK has no current token this is null, and join falls back to
        // email.
        this.facebookToken = AccessToken.getCurrentAccessToken();
        // Requests only the email and name fields of the signed-in user; the resulting JSON goes
        // to facebookSuccess.
        Observable<JSONObject> me = FacebookGraph.me("email, name");
        addDisposable(me.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> view.facebookSuccess(object),
                        e -> view.onError(e)));
    }

    @Override
    public void twitterJoin() {
        // Captures the active Twitter session for later join calls; the cast assumes the session
        // manager holds TwitterSession objects.
        this.twitterSession = (TwitterSession) Twitter.getSessionManager().getActiveSession();

        Call<com.twitter.sdk.android.core.models.User> authenticatedUser =
                Twitter.getApiClient(this.twitterSession).getAccountService().verifyCredentials(true, false);

        // On failure the view receives the exception's cause rather than the TwitterException
        // itself, so the value it gets may be null.
        authenticatedUser.enqueue(new Callback<com.twitter.sdk.android.core.models.User>() {
            @Override
            public void success(Result<com.twitter.sdk.android.core.models.User> result) {
                view.twitterSuccess(result);
            }

            @Override
            public void failure(TwitterException e) {
                view.onError(e.getCause());
            }
        });
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    /**
     * Adds the Twitter user id as a decimal string, the user name, and the OAuth token and secret
     * to the given body, then returns that same instance. Callers invoke it only after checking
     * that twitterSession is non-null.
     */
    private Registration registrationTwitter(Registration registration) {
        registration.setTwitter(String.valueOf(twitterSession.getUserId()),
                twitterSession.getUserName(),
                twitterSession.getAuthToken().token, twitterSession.getAuthToken().secret);
        return registration;
    }

    /**
     * Adds the Facebook user id and token to the same body instance; it is only called once
     * facebookToken is known to be non-null.
     */
    private Registration registrationFacebook(Registration registration) {
        registration.setFacebook(facebookToken.getUserId(), facebookToken.getToken());
        return registration;
    }

    /**
     * Runs on the user emitted after join: it forces a push-token sync, then identifies the user
     * in Amplitude and passes the user to IntegrationsManager.
     */
    private static class SyncAction implements Consumer<User> {
        private PushTokensService pushTokensService;

        SyncAction(PushTokensService pushTokensService) {
            this.pushTokensService = pushTokensService;
        }

        @Override
        public void accept(User user) throws Exception {
            pushTokensService.sync(true);

            Map<String, Object> userProperties = new HashMap<>();
            // Only whether a biography is present is sent, never its text; an empty biography is
            // recorded as false.
            userProperties.put("biography", !TextUtils.isEmpty(user.getBiography()));
            Amplitude.getInstance().setUserId(user.id);
            Amplitude.getInstance().setGroup("verified", user.isVerified());
            Amplitude.getInstance().setUserProperties(new JSONObject(userProperties));

            IntegrationsManager.integrateUser(user);
        }
    }

    /**
     * Holds the Twitter session and Facebook token as they were when join built the chain, so
     * later changes to the presenter's fields do not alter the reported type.
     */
    private static class IntegrationsAction implements Consumer<User> {
        private TwitterSession twitterSession;
        private AccessToken accessToken;

        IntegrationsAction(TwitterSession twitterSession, AccessToken accessToken) {
            this.twitterSession = twitterSession;
            this.accessToken = accessToken;
        }

        @Override
        public void accept(User user) throws Exception {
            Map<String, String> properties = new HashMap<>();

            // Example: a null session with a non-null token gives facebook; when both are set, the
            // result is twitter, matching join's route order.
            if (this.twitterSession == null && this.accessToken == null) {
                properties.put("type", "email");
            } else {
                properties.put("type", this.twitterSession != null ? "twitter" : "facebook");
            }

            IntegrationsManager.trackAttributionEvent(IntegrationsManager.AttributionIntegration.Event.REGISTRATION, properties);
        }
    }
}
