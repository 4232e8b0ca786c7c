/*
 * Room entity tying a User to a group with a bio and a visibility flag. Only user, bio and visible
 * lack an @Expose exclusion; groupId, me, name and verified are left out of JSON in both
 * directions and must be set through setters. toString yields the inherited id, and Request wraps
 * one GroupUser in a final field.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;

import com.google.gson.annotations.Expose;

@Entity
public class GroupUser extends Model {
    private User user;
    private String bio;
    @Expose(deserialize = false, serialize = false) private String groupId;
    private boolean visible;
    @Expose(deserialize = false, serialize = false) private boolean me;
    @Expose(deserialize = false, serialize = false) private String name;
    @Expose(deserialize = false, serialize = false) private boolean verified;

    public String getBio() {
        return bio;
    }

    public User getUser() {
        return user;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isMe() {
        return me;
    }

    public String getName() {
        return name;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public String toString() {
        return id;
    }

    /**
     * The GroupUser reference is fixed at construction, though the object it points to stays
     * mutable.
     */
    public static class Request {
        public final GroupUser groupUser;

        public Request(GroupUser groupUser) {
            this.groupUser = groupUser;
        }
    }}
