package com.pelbetra.base.rx;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Asks Facebook for the publish permission and emits the access token that carries it. The host
 * must pass its onActivityResult into the CallbackManager.
 */
public class FacebookAuthWriteObservable {
    private static final List<String> PUBLISH_PERMISSIONS = Collections.singletonList("publish_actions");

    private Activity activity;
    private CallbackManager callbackManager;

    public FacebookAuthWriteObservable(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    /**
     * Emits the token and completes on success. A cancelled request is an error, like a failed
     * one.
     */
    public Observable<AccessToken> requestPublishPermission() {
        return Observable.create(emitter -> {
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    emitter.onNext(loginResult.getAccessToken());
                    emitter.onComplete();
                }

                @Override
                public void onCancel() {
                    emitter.onError(new FacebookOperationCanceledException());
                }

                @Override
                public void onError(FacebookException error) {
                    emitter.onError(error);
                }
            });
            emitter.setCancellable(() -> loginManager.unregisterCallback(callbackManager));
            loginManager.logInWithPublishPermissions(activity, PUBLISH_PERMISSIONS);
        });
    }
}
