/*
 * Room entity and JSON model of a group with identity strings, a Type, the current membership
 * state, a user count, icon and art assets, a colour and an integrations map. A nested follow
 * object arrives from JSON. onDeserialize copies its id and blocked flag into followId and
 * followBlocked and then clears it, after which hasFollow reports whether followId is non-empty.
 * getColor parses colorHex, and getShopUrl reads the e-commerce entry of integrations with an
 * empty-string fallback.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.gson.FollowStruct;

import java.util.Map;

@Entity
public class Group extends Model {
    /**
     * Same key value as in Community; getShopUrl is its only reader here.
     */
    private static final String INTEGRATIONS_KEY_ECOMMERCE = "ecommerce_url";
    private static final String DEFAULT_ACCENT_COLOR = "#000000";

    private String slug, name, shortName, description, inviteUrl;
    private Type groupType;
    private GroupJoinRequest.State membership;
    /**
     * May stay null, unlike Community's map; getShopUrl checks for that before reading.
     */
    private Map<String, String> integrations;
    @SerializedName("color") private String colorHex = DEFAULT_ACCENT_COLOR;
    private int usersCount;
    private boolean subscribed;
    private MediaAsset icon = new MediaAsset();
    private MediaAsset art = new MediaAsset();
    @Expose(deserialize = false, serialize = false) private String followId;
    @Expose(deserialize = false, serialize = false) private boolean followBlocked;
    @Expose(serialize = false) @Ignore private transient GroupFollowStruct follow;

    /**
     * Adapter whose flatten copies the struct's inherited id and blocked values onto the given
     * Group.
     */
    static class GroupFollowStruct extends FollowStruct<Group> {
        @Override
        public void flatten(Group flattenInto) {
            flattenInto.followId = id;
            flattenInto.followBlocked = blocked;
        }
    }

    public Group() {}

    @Ignore
    public Group(@NonNull String id) {
        super(id);
    }

    @Override
    public void onDeserialize() {
        // If the JSON had no follow, followId and followBlocked keep their values. Nulling follow
        // afterwards makes a second call a no-op.
        if (this.follow != null) {
            this.follow.flatten(this);
            this.follow = null;
        }
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public Map<String, String> getIntegrations() {
        return integrations;
    }

    public int getColor() {
        // Throws IllegalArgumentException if colorHex, from JSON "color" or setColorHex, is null
        // or unparseable; the default "#000000" yields opaque black.
        return Color.parseColor(colorHex);
    }

    public String getColorHex() {
        return colorHex;
    }

    public Type getGroupType() {
        return groupType;
    }

    @Nullable
    public MediaAsset getIcon() {
        return icon;
    }

    public MediaAsset getArt() {
        return art;
    }

    public GroupJoinRequest.State getMembership() {
        return membership;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean hasFollow() {
        // Negates the project's TextUtils.isEmpty on followId, which onDeserialize or setFollowId
        // fills.
        return !TextUtils.isEmpty(followId);
    }

    public String getFollowId() {
        return followId;
    }

    public boolean getFollowBlocked() {
        return followBlocked;
    }

    public String getShopUrl() {
        // Example: null integrations returns ""; a map without the key returns ""; a map whose key
        // maps to null returns null, since containsKey is true.
        if (integrations != null && integrations.containsKey(INTEGRATIONS_KEY_ECOMMERCE)) {
            return integrations.get(INTEGRATIONS_KEY_ECOMMERCE);
        } else {
            return "";
        }
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setIntegrations(Map<String, String> integrations) {
        this.integrations = integrations;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setGroupType(Type groupType) {
        this.groupType = groupType;
    }

    public void setIcon(MediaAsset icon) {
        this.icon = icon;
    }

    public void setArt(MediaAsset art) {
        this.art = art;
    }

    public void setMembership(GroupJoinRequest.State membership) {
        this.membership = membership;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowBlocked(boolean followBlocked) {
        this.followBlocked = followBlocked;
    }

    public enum Type {
        @SerializedName("open") OPEN,
        @SerializedName("gated") GATED,
        @SerializedName("closed") CLOSED,
        @SerializedName("restricted") RESTRICTED
    }
}
