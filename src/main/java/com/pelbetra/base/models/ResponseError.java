/*
 * Turns request failures into a map from keys to message lists that callers read with first or
 * get. parse reads HTTP error bodies with the Gson instance passed to initialize, so initialize
 * has to run before parse handles an HTTP error.
 */
package com.pelbetra.base.models;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ResponseError {

    public static final String DEFAULT_ERROR = "Could not connect to server";

    private static Gson gson;
    public Map<String, List<String>> errors;

    public ResponseError(Map<String, List<String>> errors) {
        this.errors = errors;
    }

    public ResponseError() {
        this(new HashMap<>());
    }

    public ResponseError(String error) {
        this();
        List<String> errorList = new ArrayList<>();
        errorList.add(error);
        this.errors.put("error", errorList);
    }

    /**
     * Returns the first message of whichever list the map's iterator yields first; an empty map
     * gives an empty string.
     */
    public String first() {
        try {
            return errors.values().iterator().next().get(0);
        } catch (NoSuchElementException e) {
            return "";
        }
    }

    /**
     * Returns the last message stored for key, or null when the key is absent.
     */
    public String get(String key) {
        List<String> value = errors.get(key);
        if (value != null) {
            return value.get(value.size() - 1);
        } else {
            return null;
        }
    }

    public static void initialize(Gson gsonInstance) {
        gson = gsonInstance;
    }

    public static ResponseError parse(Throwable throwable) {
        // An HttpException may arrive directly or wrapped as the cause of another error.
        if (throwable instanceof HttpException ||
                throwable.getCause() instanceof HttpException) {
            HttpException exception = (HttpException) (throwable.getCause() != null ?
                    throwable.getCause() : throwable);
            ResponseBody errorBody = exception.response().errorBody();
            try {
                ResponseError responseError = gson.fromJson(errorBody.string(), ResponseError.class);
                // A null parse result falls back to the exception's own message under the key
                // error.
                if (responseError == null) {
                    return new ResponseError(exception.getMessage());
                }
                return responseError;
            } catch (Exception e) {
                List<String> error = new ArrayList<>();
                error.add(e.getMessage());
                Map<String, List<String>> errors = new HashMap<>();
                errors.put(e.getClass().toString(), error);
                return new ResponseError(errors);
            }
        } else {
            // Any other failure is keyed by its class name with DEFAULT_ERROR and then its own
            // message, so first() gives DEFAULT_ERROR while get with that name gives the message.
            List<String> errorList = new ArrayList<>();
            errorList.add(DEFAULT_ERROR);
            errorList.add(throwable.getMessage());
            Map<String, List<String>> errors = new HashMap<>();
            errors.put(throwable.getClass().getName(), errorList);
            return new ResponseError(errors);
        }
    }

}
