/*
 * Model of a request by a user to join a group: its State plus user id, group id, bio and
 * application text, read and written through plain accessors. State is also the type of
 * Group.membership, and @SerializedName maps the JSON values "approved", "pending" and "denied" to
 * its constants.
 */
package com.pelbetra.base.models;

import com.google.gson.annotations.SerializedName;

public class GroupJoinRequest extends Model {
    public enum State {
        @SerializedName("approved") APPROVED,
        @SerializedName("pending") PENDING,
        @SerializedName("denied") DENIED
    }

    private State state;
    private String userId, groupId, bio, application;

    public State getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getBio() {
        return bio;
    }

    public String getApplication() {
        return application;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
