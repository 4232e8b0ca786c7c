package com.pelbetra.base.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Reads and writes DateTime as an ISO 8601 string, e.g. "2018-09-01T12:00:00.000Z".
 */
public class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    /**
     * A missing or null value gives null; ActivitySerializer passes absent fields in directly.
     */
    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return new DateTime(json.getAsString());
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
