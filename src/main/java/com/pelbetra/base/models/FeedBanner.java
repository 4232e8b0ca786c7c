/*
 * Room entity holding a feed banner: title, body, link URL, icon, three timestamps and dismissal
 * flags, each reached through plain getters and setters. Strings default to empty, the icon to an
 * empty MediaAsset and every timestamp to the moment of construction. A new banner is therefore
 * dismissible, not dismissed, and already at its expiry time until setExpiresAt changes it.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import org.joda.time.DateTime;

@Entity
public class FeedBanner extends Model {

    @NonNull
    private String title = "";

    @NonNull
    private String body = "";

    @NonNull
    private String url = "";

    @NonNull
    private MediaAsset icon = new MediaAsset();

    /**
     * DateTime.now() is taken per instance as the fields initialise, so expiresAt, createdAt and
     * updatedAt start at the same or nearly the same instant until set.
     */
    @NonNull
    private DateTime expiresAt = DateTime.now();

    @NonNull
    private DateTime createdAt = DateTime.now();

    @NonNull
    private DateTime updatedAt = DateTime.now();

    private boolean dismissible = true;

    private boolean dismissed = false;

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getBody() {
        return body;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * Returns the same icon field as getIcon; both names read the one MediaAsset that setIcon
     * writes.
     */
    @NonNull
    public MediaAsset getBannerIcon() {
        return icon;
    }

    @NonNull
    public MediaAsset getIcon() {
        return icon;
    }

    @NonNull
    public DateTime getExpiresAt() {
        return expiresAt;
    }

    @NonNull
    public DateTime getCreatedAt() {
        return createdAt;
    }

    @NonNull
    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setBody(@NonNull String body) {
        this.body = body;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public void setIcon(@NonNull MediaAsset icon) {
        this.icon = icon;
    }

    public void setExpiresAt(@NonNull DateTime expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setCreatedAt(@NonNull DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(@NonNull DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
