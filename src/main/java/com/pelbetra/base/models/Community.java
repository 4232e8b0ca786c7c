/*
 * Room entity and JSON model of a community: name, description, accent colour, icon, translations,
 * keyed assets, a terms timestamp, flags and a string-to-string integrations map. Lookups scan the
 * assets and translations lists in order and return the first match. The e-commerce URL is read
 * from and written into the integrations map under one fixed key. defaultCommunity builds a
 * placeholder with empty strings and the epoch instant, and equality rests only on the inherited
 * id.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

@Entity
public class Community extends Model {
    /**
     * Parsed by getAccentColor; "#000000" gives opaque black, so both the field default and
     * defaultCommunity yield a valid colour.
     */
    private final static String DEFAULT_ACCENT_COLOR = "#000000";
    /**
     * Shared key for getEcommerceUrl and setEcommerceUrl; both go through getIntegrations, so they
     * act on whatever map setIntegrations last stored.
     */
    private static final String INTEGRATIONS_KEY_ECOMMERCE = "ecommerce_url";

    /**
     * Public static RxJava PublishSubject shared by all instances; a subscriber receives only
     * items emitted after it subscribes.
     */
    public static final PublishSubject<Community> stream = PublishSubject.create();

    @NonNull
    private String name = "";
    @Nullable
    private String description;
    @NonNull
    @SerializedName("accent_color")
    private String accentColorHex = DEFAULT_ACCENT_COLOR;
    @NonNull
    private MediaAsset icon = new MediaAsset();
    @NonNull
    private List<Translation> translations = new ArrayList<>();
    @NonNull
    private List<Asset> assets = new ArrayList<>();
    @NonNull
    private DateTime termsUpdatedAt = new DateTime(0L);
    private boolean open;
    private boolean forcedTermsOfService;
    private boolean socialSharing;
    @NonNull
    private Map<String, String> integrations = new HashMap<>();
    @NonNull
    private String androidAppId = "";

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    public List<Translation> getTranslations() {
        return translations;
    }

    @NonNull
    public DateTime getTermsUpdatedAt() {
        return termsUpdatedAt;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean hasForcedTermsOfService() {
        return forcedTermsOfService;
    }

    @NonNull
    public String getAndroidAppId() {
        return androidAppId;
    }

    @Nullable
    public String getEcommerceUrl() {
        // Returns null when the map has no entry for the key, or when setEcommerceUrl stored null.
        return getIntegrations().get(INTEGRATIONS_KEY_ECOMMERCE);
    }

    @NonNull
    public Map<String, String> getIntegrations() {
        return integrations;
    }

    @NonNull
    public List<Asset> getAssets() {
        return assets;
    }

    @Nullable
    public MediaAsset getAsset(@NonNull String key) {
        // Linear scan returning the MediaAsset of the first Asset whose key matches. Entries with
        // a null key never match because the comparison starts from the non-null argument. Returns
        // null if nothing matches.
        for (Asset asset : assets) {
            if (key.equals(asset.key)) {
                return asset.asset;
            }
        }

        return null;
    }

    /**
     * Returns the value of the first translation whose key matches and whose lang equals the
     * locale's language code; e.g. key "title" with Locale.FRENCH is compared against "fr". With
     * no match the key itself is returned as fallback text.
     */
    public String getTranslation(@NonNull String key, @NonNull Locale locale) {
        for (Translation translation : translations) {
            if (key.equals(translation.key) && locale.getLanguage().equals(translation.lang)) {
                return translation.value;
            }
        }

        return key;
    }

    public MediaAsset getIcon() {
        return icon;
    }

    @ColorInt
    public int getAccentColor() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // value set through setAccentColorHex without a leading #.
        return Color.parseColor(accentColorHex);
    }

    public String getAccentColorHex() {
        return accentColorHex;
    }

    @Expose(deserialize = false, serialize = false)
    private boolean current;
    public boolean isCurrent() {
        return current;
    }

    public boolean getSocialSharing() {
        return socialSharing;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setAccentColorHex(@NonNull String accentColorHex) {
        this.accentColorHex = accentColorHex;
    }

    public void setIcon(@NonNull MediaAsset icon) {
        this.icon = icon;
    }

    public void setTranslations(@NonNull List<Translation> translations) {
        this.translations = translations;
    }

    public void setAssets(@NonNull List<Asset> assets) {
        this.assets = assets;
    }

    public void setTermsUpdatedAt(@NonNull DateTime termsUpdatedAt) {
        this.termsUpdatedAt = termsUpdatedAt;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setForcedTermsOfService(boolean forcedTermsOfService) {
        this.forcedTermsOfService = forcedTermsOfService;
    }

    public void setIntegrations(@NonNull Map<String, String> integrations) {
        this.integrations = integrations;
    }

    public void setAndroidAppId(@NonNull String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public void setEcommerceUrl(@Nullable String url) {
        // Writes into the stored integrations map itself, so the map given to setIntegrations must
        // accept put. A null url stores a null value rather than removing the key.
        getIntegrations().put(INTEGRATIONS_KEY_ECOMMERCE, url);
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setSocialSharing(boolean sharing) {
        this.socialSharing = sharing;
    }

    /**
     * Only description differs from a freshly constructed instance: it becomes "" instead of null.
     * id is set to "", so two default communities are equal to each other.
     */
    public static Community defaultCommunity() {
        Community defaultCommunity = new Community();

        defaultCommunity.id = "";
        defaultCommunity.name = "";
        defaultCommunity.description = "";
        defaultCommunity.accentColorHex = DEFAULT_ACCENT_COLOR;
        defaultCommunity.termsUpdatedAt = new DateTime(0L);

        return defaultCommunity;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only the inherited id, so any other Community with the same id is equal
        // regardless of name or settings.
        return other instanceof Community && ((Community)other).id.equals(id);
    }
}
