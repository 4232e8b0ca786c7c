/*
 * Keeps the app's session tokens, push-token sync state, pending uploads, dismissed tooltip ids
 * and a draft post in SharedPreferences. Lists and posts are turned into JSON strings with Gson
 * before storage. Every write goes through set, which removes the key on null and otherwise picks
 * the editor method by the value's runtime type. List reads go through getListFromPreferences,
 * which returns an empty list rather than null.
 */
package com.pelbetra.base.client;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.utils.GsonFactory;

import java.util.ArrayList;
import java.util.List;

public class Preferences {

    private SharedPreferences sharedPreferences;
    private Gson gson;

    // Preference Keys
    private static final String NETWORK_QUEUE_KEY = "NETWORK_QUEUE";
    private static final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN";
    private static final String CLIENT_ACCESS_TOKEN_KEY = "CLIENT_ACCESS_TOKEN";
    private static final String ACCESS_TOKEN_KEY = "ACCESS_TOKEN";
    private static final String FIREBASE_SYNCED_KEY = "FIREBASE_SYNCED";
    private static final String TEMPORARY_POST = "TEMPORARY_POST";
    private static final String DISMISSED_TOOLTIP_KEY = "TOOLTIPS";


    private static final String REFRESH_TOKEN = "REFRESH_TOKEN";

    public Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.gson = GsonFactory.defaultGson();
    }

    public void setClientAccessToken(String clientAccessToken) {
        this.set(CLIENT_ACCESS_TOKEN_KEY, clientAccessToken);
    }

    public String getClientAccessToken() {
        // An empty string, not null, means no token is stored, so callers should test emptiness.
        return this.sharedPreferences.getString(CLIENT_ACCESS_TOKEN_KEY, "");
    }

    public void setAccessToken(String userToken) {
        this.set(ACCESS_TOKEN_KEY, userToken);
    }

    public String getAccessToken() {
        return this.sharedPreferences.getString(ACCESS_TOKEN_KEY, "");
    }

    public void setRefreshToken(String refreshToken) {
        this.set(REFRESH_TOKEN, refreshToken);
    }

    public String getRefreshToken() {
        return this.sharedPreferences.getString(REFRESH_TOKEN, "");
    }

    public void setFirebaseToken(String firebaseToken) {
        this.set(FIREBASE_TOKEN_KEY, firebaseToken);
    }

    public String getFirebaseToken() {
        return this.sharedPreferences.getString(FIREBASE_TOKEN_KEY, "");
    }

    public void setFirebaseSynced(boolean synced) {
        this.set(FIREBASE_SYNCED_KEY, synced);
    }

    public boolean getFirebaseSynced() {
        return this.sharedPreferences.getBoolean(FIREBASE_SYNCED_KEY, false);
    }

    public void setUploadQueue(List<UploadData> uploadQueue) {
        if (uploadQueue == null) {
            // Passing null removes the key, so a later getUploadQueue falls back to "[]" and
            // returns an empty list.
            this.set(NETWORK_QUEUE_KEY, null);
        } else {
            // The explicit list type lets Gson serialize each element as UploadData rather than by
            // the list's erased type.
            this.set(NETWORK_QUEUE_KEY, gson.toJson(uploadQueue, new TypeToken<ArrayList<UploadData>>(){}.getType()));
        }
    }

    public List<UploadData> getUploadQueue() {
        return this.getListFromPreferences(NETWORK_QUEUE_KEY, new TypeToken<List<UploadData>>(){});
    }

    public void setDismissedTooltipIds(@NonNull List<String> ids) {
        this.set(DISMISSED_TOOLTIP_KEY, gson.toJson(ids));
    }

    public List<String> getDismissedTooltipIds() {
        return this.getListFromPreferences(DISMISSED_TOOLTIP_KEY, new TypeToken<List<String>>(){});
    }

    public void setTemporaryPost(Post post) {
        // Gson turns a null post into the text "null", so the key stays stored; getTemporaryPost
        // then parses that back to null.
        this.set(TEMPORARY_POST, gson.toJson(post));
    }

    public Post getTemporaryPost() {
        String unparsedPost = this.sharedPreferences.getString(TEMPORARY_POST, null);
        if (unparsedPost != null) {
            return gson.fromJson(unparsedPost, Post.class);
        }

        return null;
    }

    /// PRIVATE
    // Backing methods for storing/getting in shared preferences
    private void set(String key, Object value) {
        // null will be used to clear the shared preference
        if (value == null) {
            // Removal uses apply, which writes in the background, while other writes use commit,
            // which writes before returning.
            this.sharedPreferences.edit().remove(key).apply();

            return;
        }

        // Allows you to set to any type of preference
        SharedPreferences.Editor editor = this.sharedPreferences.edit();

        // Only String, Boolean, Float, Integer and Long are stored; any other type puts nothing,
        // and the commit below then changes no value.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }

        editor.commit();
    }

    /**
     * Gets a list from shared preferences.
     *
     * @param key Key to retrieve list from preferences with.
     * @param typeToken Type parser.
     * @param <T> List type.
     * @return the stored list, or an empty list if none is stored
     */
    private <T> List<T> getListFromPreferences(String key, TypeToken<List<T>> typeToken) {
        // A missing key reads as "[]", which parses to an empty list.
        String json = this.sharedPreferences.getString(key, "[]");
        List<T> list = gson.fromJson(json, typeToken.getType());
        // Gson can still return null, for example when the stored text is "null", so this
        // guarantees a non-null list.
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }
}
