// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.Callback (not served by the registry):
// a Retrofit callback that reports success(Result) or failure(TwitterException).
package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Callback<T> implements retrofit2.Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body(), response));
        } else {
            failure(new TwitterException("HTTP request failed, Status: " + response.code()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException("Request Failure", t));
    }

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
