package com.pelbetra.base.utils;

/**
 * Authorization header values. A null or empty credential gives null, which Retrofit leaves off the
 * request.
 */
public final class OkHttpUtils {
    private OkHttpUtils() {
        // do nothing
    }

    /**
     * @param credentials already Base64-encoded, as Config.getAuthorization returns them
     */
    public static String getBasicAuthString(String credentials) {
        return credentials == null || credentials.isEmpty() ? null : "Basic " + credentials;
    }

    public static String getBearerAuthString(String token) {
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }
}
