// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.services.AccountService (not served by
// the registry). With no Twitter to ask, verifyCredentials answers with the session's own user
// (named "Twitter User"; no email, as Twitter gives none without include_email), delivered on the
// main thread like a Retrofit call.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountService {

    private final TwitterSession session;

    public AccountService(TwitterSession session) {
        this.session = session;
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        return new UserCall(new User("Twitter User", session.getUserName(), null));
    }

    private static final class UserCall implements Call<User> {
        private final User user;
        private boolean executed;
        private boolean canceled;

        UserCall(User user) {
            this.user = user;
        }

        @Override
        public Response<User> execute() {
            executed = true;
            return Response.success(user);
        }

        @Override
        public void enqueue(Callback<User> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!canceled) callback.onResponse(this, Response.success(user));
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<User> clone() {
            return new UserCall(user);
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("answered on the device, no HTTP request");
        }
    }
}
