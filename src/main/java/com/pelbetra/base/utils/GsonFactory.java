package com.pelbetra.base.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.network.ActivitySerializer;
import com.pelbetra.base.network.DateTimeSerializer;
import com.pelbetra.base.network.ModelTypeAdapterFactory;

import java.lang.reflect.Modifier;

import org.joda.time.DateTime;

/**
 * The Gson of the API, the stored preferences and the Room converters: snake_case names, models
 * through ModelTypeAdapterFactory, activities through ActivitySerializer.
 */
public final class GsonFactory {
    private GsonFactory() {
        // do nothing
    }

    /**
     * Only static fields are left out by modifier, so the transient holders of nested JSON (the
     * follow and terms structs) are read. @Expose then decides per field and direction.
     */
    public static Gson defaultGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithModifiers(Modifier.STATIC)
                .addSerializationExclusionStrategy(new ExposeExclusionStrategy(true))
                .addDeserializationExclusionStrategy(new ExposeExclusionStrategy(false))
                .registerTypeAdapterFactory(new ModelTypeAdapterFactory())
                .registerTypeAdapter(Activity.class, new ActivitySerializer())
                .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
                .create();
    }

    /**
     * Skips a field whose @Expose turns off this direction. Fields without @Expose go both ways.
     */
    private static class ExposeExclusionStrategy implements ExclusionStrategy {
        private final boolean serializing;

        ExposeExclusionStrategy(boolean serializing) {
            this.serializing = serializing;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Expose expose = f.getAnnotation(Expose.class);
            return expose != null && !(serializing ? expose.serialize() : expose.deserialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
