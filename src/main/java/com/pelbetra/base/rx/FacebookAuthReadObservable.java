package com.pelbetra.base.rx;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * Wraps a Facebook login with read permissions as an Observable of the new access token. The
 * host must pass its onActivityResult into the CallbackManager, or the login never finishes.
 */
public class FacebookAuthReadObservable {
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");

    private Activity activity;
    private Fragment fragment;
    private CallbackManager callbackManager;

    public FacebookAuthReadObservable(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    public FacebookAuthReadObservable(Fragment fragment, CallbackManager callbackManager) {
        this.fragment = fragment;
        this.callbackManager = callbackManager;
    }

    /**
     * Emits the token and completes on success. A cancelled login is an error, like a failed one.
     */
    public Observable<AccessToken> login() {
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

            // The result comes back through the fragment when one was given, else the activity.
            if (fragment != null) {
                loginManager.logInWithReadPermissions(fragment, READ_PERMISSIONS);
            } else {
                loginManager.logInWithReadPermissions(activity, READ_PERMISSIONS);
            }
        });
    }
}
