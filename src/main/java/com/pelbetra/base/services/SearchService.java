/*
 * Forwards hashtag, user and group searches to their APIs, one page per call. Each search has
 * shorter overloads that fill the missing cursor and count with null. The fullest overload of each
 * passes them to the API in count-then-cursor order, the reverse of its own parameters.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.UsersApi;

import io.reactivex.Observable;

import java.util.List;

public class SearchService {
    private final UsersApi usersApi;
    private final HashtagsApi hashtagsApi;
    private final GroupsApi groupsApi;

    public SearchService(@NonNull UsersApi usersApi,
                         @NonNull HashtagsApi hashtagsApi,
                         @NonNull GroupsApi groupsApi) {
        this.usersApi = usersApi;
        this.hashtagsApi = hashtagsApi;
        this.groupsApi = groupsApi;
    }

    public Observable<List<Hashtag>> tagSearch(String query) {
        return tagSearch(query, null);
    }

    public Observable<List<Hashtag>> tagSearch(String query, String cursor) {
        return tagSearch(query, cursor, null);
    }

    /**
     * Cursor comes before count here, but the two are swapped on the API call. Either may be null,
     * as the shorter overloads pass.
     */
    public Observable<List<Hashtag>> tagSearch(String query, String cursor, String count) {
        return hashtagsApi.tagSearch(query, count, cursor);
    }

    public Observable<List<User>> userSearch(String query, UserSearchType userSearchType) {
        return userSearch(query, userSearchType, null);
    }

    public Observable<List<User>> userSearch(String query, UserSearchType userSearchType, String cursor) {
        return userSearch(query, userSearchType, cursor, null);
    }

    /**
     * userSearchType must not be null, since toString is called on it. The type is sent as its API
     * string rather than its constant name; for example, MEMBERS goes out as "member".
     */
    public Observable<List<User>> userSearch(String query, UserSearchType userSearchType, String cursor, String count) {
        return usersApi.userSearch(query, userSearchType.toString(), count, cursor);
    }

    public Observable<List<Group>> groupSearch(String query) {
        return groupSearch(query, null);
    }

    public Observable<List<Group>> groupSearch(String query, String cursor) {
        return groupSearch(query, cursor, null);
    }

    public Observable<List<Group>> groupSearch(String query, String cursor, String count) {
        return groupsApi.groupSearch(query, count, cursor);
    }

    /**
     * Each constant carries the string the users search API accepts. toString returns that string,
     * which is why userSearch can pass the type straight through.
     */
    public enum UserSearchType {
        ALL("all"),
        MEMBERS("member"),
        VERIFIED("verified"),
        MENTIONS("mentions");

        private final String str;

        UserSearchType(String str) {
            this.str = str;
        }

        @Override
        public String toString() {
            return str;
        }
    }
}
