package com.pelbetra.base.rx;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import io.reactivex.Observable;

import org.json.JSONObject;

public final class FacebookGraph {
    private FacebookGraph() {
    }

    /**
     * Reads the given comma separated fields of the logged in user, with the current access
     * token. A Graph error is passed on as the stream's error.
     */
    public static Observable<JSONObject> me(String fields) {
        return Observable.create(emitter -> {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (object, response) -> {
                if (response.getError() != null) {
                    emitter.onError(response.getError().getException());
                } else {
                    emitter.onNext(object);
                    emitter.onComplete();
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", fields);
            request.setParameters(parameters);
            request.executeAsync();
        });
    }
}
