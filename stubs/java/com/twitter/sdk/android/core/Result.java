// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.Result (not served by the registry):
// the value a Callback succeeds with, and the HTTP response it came in (null when none).
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {

    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
