/*
 * Room type converters, each pair mapping a model type to a column type and back. Lists, maps and
 * MediaAsset become JSON strings through one shared Gson. DateTime becomes epoch milliseconds, and
 * enums become their ordinal ints. A User is stored as its id alone. Each to/from pair must stay
 * inverse, or stored rows will read back differently.
 */
package com.pelbetra.base.utils.room;

import android.arch.persistence.room.TypeConverter;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.models.Asset;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.Translation;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.GsonFactory;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Functions for converting to & from types persisted in Room.
 */

public class Converters {
    /**
     * A single Gson from GsonFactory serves every converter, so changes to its settings affect
     * every JSON column.
     */
    private static Gson gson = GsonFactory.defaultGson();

    @TypeConverter
    public static DateTime dateTimeFromLong(@Nullable Long value) {
        // A null column reads back as DateTime(0), not null, so callers never get a null DateTime
        // from here.
        return value == null ? new DateTime(0) : new DateTime(value);
    }

    @TypeConverter
    public static long longFromDateTime(@Nullable DateTime dateTime) {
        // A null DateTime is stored as 0, so null and DateTime(0) both read back as DateTime(0).
        return dateTime == null ? 0 : dateTime.getMillis();
    }

    @TypeConverter
    public static String fromTranslations(List<Translation> translations) {
        return gson.toJson(translations);
    }

    @TypeConverter
    public static List<Translation> toTranslations(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Translation objects rather than raw maps.
        return gson.fromJson(json, new TypeToken<List<Translation>>(){}.getType());
    }

    @TypeConverter
    public static String fromAssets(List<Asset> assets) {
        return gson.toJson(assets);
    }

    @TypeConverter
    public static List<Asset> toAssets(String json) {
        return gson.fromJson(json, new TypeToken<List<Asset>>(){}.getType());
    }

    @TypeConverter
    public static Map<String, String> toStringMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
    }

    @TypeConverter
    public static String fromStringMap(Map<String, String> stringMap) {
        return gson.toJson(stringMap);
    }

    @TypeConverter
    public static MediaAsset toMediaAsset(String json) {
        // MediaAsset is not generic, so this TypeToken is equivalent to passing MediaAsset.class.
        return gson.fromJson(json, new TypeToken<MediaAsset>(){}.getType());
    }

    @TypeConverter
    public static String fromMediaAsset(MediaAsset mediaAsset) {
        return gson.toJson(mediaAsset);
    }

    @TypeConverter
    public static Map<String, Boolean> toBooleanMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Boolean>>(){}.getType());
    }

    @TypeConverter
    public static String fromBooleanMap(Map<String, Boolean> booleanMap) {
        return gson.toJson(booleanMap);
    }

    @TypeConverter
    public static String fromProviderAccountList(List<ProviderAccount> providerAccounts) {
        return gson.toJson(providerAccounts);
    }

    @TypeConverter
    public static List<ProviderAccount> toProviderAccountList(String json) {
        return gson.fromJson(json, new TypeToken<List<ProviderAccount>>(){}.getType());
    }

    @TypeConverter
    public static int fromGroupType(Group.Type type) {
        // Only the ordinal is stored, so reordering or inserting Group.Type constants changes the
        // meaning of existing rows. The type must be non-null.
        return type.ordinal();
    }

    @TypeConverter
    public static Group.Type toGroupType(int ordinal) {
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException.
        return Group.Type.values()[ordinal];
    }

    @TypeConverter
    public static int fromGroupJoinRequestState(@Nullable GroupJoinRequest.State state) {
        // -1 stands for null. For example, null is stored as -1 and reads back as null, while the
        // second State constant is stored as 1 and reads back as values()[1].
        return state == null ? -1 : state.ordinal();
    }

    @TypeConverter
    public static @Nullable GroupJoinRequest.State toGroupJoinRequestState(int ordinal) {
        return ordinal == -1 ? null : GroupJoinRequest.State.values()[ordinal];
    }

    @TypeConverter
    public static String fromUser(User user) {
        // Only the id is persisted. Every other User field is lost, and the user must be non-null.
        return user.id;
    }

    @TypeConverter
    public static User toUser(String userId) {
        // Reading back gives a User built from the id alone, through its one-argument constructor.
        return new User(userId);
    }
}
