/*
 * Room entity linking a user to a group under an optional filter, with an id built from those
 * three values.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

@Entity
public class GroupUserRecord extends Model {
    private String userId;
    private String groupId;
    private String filter;

    @Ignore
    public GroupUserRecord(String groupId, String userId) {
        this(groupId, userId, null);
    }

    public GroupUserRecord(String groupId, String userId, String filter) {
        // Plain concatenation in the order user, group, filter: ("g1", "u1", null) gives
        // "u1g1null". The setters below do not rebuild id.
        this.id = userId + groupId + filter;
        this.groupId = groupId;
        this.userId = userId;
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
