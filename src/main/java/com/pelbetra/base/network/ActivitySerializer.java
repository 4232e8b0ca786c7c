/*
 * Builds an Activity from a JSON object. Both timestamps go through a DateTimeSerializer. The
 * trackable, owner and recipient objects each become a concrete model chosen by their own "type"
 * member. A private Gson, built once in the constructor, parses those nested models with
 * snake_case names and the same DateTime handling.
 */
package com.pelbetra.base.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Flag;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class ActivitySerializer implements JsonDeserializer<Activity>, JsonSerializer<Activity> {

  private DateTimeSerializer dateTimeSerializer;
  private Gson gson;

  public ActivitySerializer() {
    dateTimeSerializer = new DateTimeSerializer();

    // LOWER_CASE_WITH_UNDERSCORES maps JSON names to Java fields, for example "parent_id" to
    // parentId. The exclusion strategy skips Activity-typed values when the nested models are
    // deserialized.
    gson = new GsonBuilder().addDeserializationExclusionStrategy(new ActivityExclusionStrategy())
      .registerTypeAdapter(DateTime.class, dateTimeSerializer)
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
  }

  /**
   * Reads "type", then parses the member whose name equals that value. For example
   * {"type":"like","like":{...}} yields a Like. A type not listed returns null. A missing "type"
   * member makes getAsString fail.
   */
  private Object parsePolymorphic(JsonObject elem) {
    String key = elem.get("type").getAsString();

    switch (key) {
      case "post":
        return this.gson.fromJson(elem.get(key), Post.class);
      case "user":
        return this.gson.fromJson(elem.get(key), User.class);
      case "hashtag":
        return this.gson.fromJson(elem.get(key), Hashtag.class);
      case "flag":
        return this.gson.fromJson(elem.get(key), Flag.class);
      case "like":
        return this.gson.fromJson(elem.get(key), Like.class);
      case "follow":
        return this.gson.fromJson(elem.get(key), UserFollow.class);
    }

    return null;
  }

  @Override
  public Activity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    Activity activity = new Activity();

    // Input that is not an object returns a new Activity with none of these fields set.
    if (json.isJsonObject()) {

      JsonObject data = json.getAsJsonObject();

      DateTime createdAt = dateTimeSerializer.deserialize(data.get("created_at"), DateTime.class, context);
      DateTime updatedAt = dateTimeSerializer.deserialize(data.get("updated_at"), DateTime.class, context);

      // Each of the three members must be a JSON object, because getAsJsonObject throws on
      // anything else.
      Object trackable = parsePolymorphic(data.get("trackable").getAsJsonObject());
      Object owner = parsePolymorphic(data.get("owner").getAsJsonObject());
      Object recipient = parsePolymorphic(data.get("recipient").getAsJsonObject());


      activity.id = data.get("id").getAsString();
      activity.key = data.get("key").getAsString();
      // A null timestamp falls back to the current time, so both dates are always set on an object
      // input.
      activity.createdAt = (createdAt == null) ? DateTime.now() : createdAt;
      activity.updatedAt = (updatedAt == null) ? DateTime.now() : updatedAt;
      // A null model, from an unlisted type, is replaced by a plain Object, so these three fields
      // are never null.
      activity.trackable = (trackable == null) ? new Object() : trackable;
      activity.owner = (owner == null) ? new Object() : owner;
      activity.recipient = (recipient == null) ? new Object() : recipient;
    }

    return activity;
  }

  @Override
  public JsonElement serialize(Activity src, Type typeOfSrc, JsonSerializationContext context) {
    return null;
  }

  private static class ActivityExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
      return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
      // Returning true for Activity stops the inner Gson from deserializing any Activity value
      // nested inside the models.
      return clazz == Activity.class;
    }
  }
}
