/*
 * User model that is stored by Room, filled from JSON through Gson's @Expose rules, and parcelled
 * by Parceler through its getters and setters. Nested JSON objects for the follow state and terms
 * of service land in Room-ignored holder fields. onDeserialize copies them into the flat followId,
 * followBlocked and termsOfServiceId fields, so isFollowing and getTermsOfServiceId read their
 * values only after it runs. Display helpers build styled text, adding a small star after the name
 * of verified users.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.Expose;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.gson.FollowStruct;
import com.pelbetra.base.utils.gson.NestedJson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel(analyze = User.class, value = Parcel.Serialization.BEAN) @Entity
public class User extends Model {
  @Expose(serialize = false) @Ignore @Nullable private transient UserFollowStruct follow;

  public User() { }

  @Ignore
  public User(@NonNull String id) {
    super(id);
  }

  /**
   * Holds the nested terms object only until onDeserialize copies its id into termsOfServiceId.
   */
  @Expose(serialize = false) @Ignore private transient UserTermsStruct termsOfService;
  static class UserTermsStruct implements NestedJson<User> {
    String termsOfServiceId;

    @Override
    public void flatten(User model) {
      model.termsOfServiceId = termsOfServiceId;
    }
  }

  @Override
  public void onDeserialize() {
    if (follow != null) {
      follow.flatten(this);
      follow = null;
    }
    if (termsOfService != null ) {
      termsOfService.flatten(this);
      termsOfService = null;
    }
  }

  /**
   * Skipped by Gson in both directions but still carried in parcels.
   */
  @Expose(deserialize = false, serialize = false)
  @Getter @Setter private boolean current;

  @Setter @Getter private String email;

  @Setter @Getter private Map<String, Boolean> settings = new HashMap<>();
  /**
   * Returns null both for a missing key and for a key stored with a null value.
   */
  public Boolean getSetting(String key) {
    return settings.get(key);
  }

  @Setter @Getter private String username;
  @Setter @Getter private String name;
  @Setter @Getter private String biography;
  @Setter @Getter private boolean verified;

  @Setter @Getter private long postsCount;
  @Setter @Getter private long followsCount;
  @Setter @Getter private long followingsCount;
  @Setter @Getter private long subscribersCount;

  /**
   * Both start as empty MediaAsset objects, so getSquareIcon and coverImage() have an object to
   * call until a setter replaces them.
   */
  @Setter @Getter @SuppressWarnings("all") private MediaAsset icon = new MediaAsset();
  @Setter @Getter @SuppressWarnings("all") private MediaAsset coverImage = new MediaAsset();

  @Setter @Getter private List<ProviderAccount> providerAccounts;

  @Getter @Setter @Expose(serialize = false) private String termsOfServiceId;

  @Getter @Setter @Expose(serialize = false) private String followId;
  @Getter @Setter @Expose(serialize = false) private boolean followBlocked;

  @Getter @Setter @Nullable private String blockId;
  @Getter @Setter private boolean subscribed;
  @Getter @Setter private DateTime createdAt;

  @Getter @Setter private String twitter;
  @Getter @Setter private String facebook;
  @Getter @Setter private String instagram;
  @Getter @Setter @Nullable private String inviteUrl;

  public String getUsernameDisplay() {
    return "@" + username;
  }

  public Spanned getNamedDisplay() {
    // The nested sup and small tags make the star a small raised mark after the name.
    if (verified) return Html.fromHtml(name + "<sup><sup><small><small><small>" + "★" + "</small></small></small></sup></sup>");
    return new SpannedString(name);
  }

  public Spannable getNamedColorDisplay(int accentColor) {
    Spannable text;
    if (verified) {
      text = new SpannableString(Html.fromHtml(name + "<sup><sup><small><small><small>" + (verified ? "★" : "") + "</small></small></small></sup></sup>"));
      // Only the last character, the star, is coloured: for "Ann" the text has length 4 and the
      // span covers 3 to 4.
      text.setSpan(new ForegroundColorSpan(accentColor), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      text = new SpannableString(name);
    }
    return text;
  }

  public Spanned getNameProfileDisplay() {
    // The first space becomes a line break, so "Ann Lee" shows as "Ann" over "Lee".
    if (verified) return Html.fromHtml(name.replaceFirst(" ", "<br/>") + "<sup><sup><small><small><small>" + "★" + "</small></small></small></sup></sup>");
    return Html.fromHtml(name.replaceFirst(" ", "<br/>"));
  }

  public String getTermsOfServiceId() {
    // Null or empty ids both come back as an empty string.
    if(TextUtils.isEmpty(termsOfServiceId)) {
      return "";
    }

    return termsOfServiceId;
  }

  public String getSquareIcon() {
    return icon.getSquare();
  }

  public String coverImage() {
    return coverImage.getHighResolution();
  }

  public long getAdjustedFollowsCount() {
    // Subtracts one from the stored count: 5 gives 4, and 0 gives -1.
    return followsCount - 1;
  }

  public long getAdjustedFollowingsCount() {
    return followingsCount - 1;
  }

  public ProviderAccount provider(String providerName) {
    // Linear scan that returns the first account whose provider matches, or null when none does.
    for(ProviderAccount account : providerAccounts) {
      if(account.provider.equals(providerName)) return account;
    }
    return null;
  }

  void addProviderAccount(ProviderAccount account) {
    providerAccounts.add(account);
  }
  void removeProviderAccount(ProviderAccount account) {
    // Matches by id rather than by object identity and removes only the first match.
    for(Iterator<ProviderAccount> iterator = providerAccounts.iterator(); iterator.hasNext();) {
      ProviderAccount registered = iterator.next();
      if(registered.id.equals(account.id)) {
        iterator.remove();
        break;
      }
    }
  }

  public boolean isFollowing() {
    // A follow id counts only when the follow is not blocked.
    return !TextUtils.isEmpty(followId) && !followBlocked;
  }

  public boolean isBlocked() {
    return !TextUtils.isEmpty(blockId);
  }

  @Override
  public boolean equals(Object another) {
    // Two users are equal when their ids match, whatever their other fields hold.
    if (!(another instanceof User)) return false;

    User model = (User) another;
    return model.id.equals(id);
  }

  /**
   * Copies the id and blocked flag of the nested follow object into the user's flat follow fields.
   */
  static class UserFollowStruct extends FollowStruct<User> {
    @Override
    public void flatten(User model) {
      model.followId = id;
      model.followBlocked = blocked;
    }
  }
}
