package com.pelbetra.base.services;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.operator.BaseOperator;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceUtils {
    private ServiceUtils() {
        // do nothing
    }

    static <T extends Model> Consumer<T> performInsert(BaseOperator<T> operator) {
        return object -> applyOperations(operator.insert(object));
    }

    static <T extends Model> Consumer<T> performUpdate(BaseOperator<T> operator) {
        return object -> applyOperations(operator.update(object));
    }

    static <T extends Model> Action performDelete(T object, BaseOperator<T> operator) {
        return () -> applyOperations(operator.delete(object));
    }

    /**
     * An operator may be performed only once. Passing one that has already executed throws
     * IllegalStateException instead of running its batch again.
     */
    static <T extends Model> void applyOperations(BaseOperator<T> operator) throws Exception {
        if (operator.hasExecuted()) {
            throw new IllegalStateException("Operations have already been performed!");
        }

        operator.perform();
    }

    /**
     * Stores one server object against a local query result: no rows means insert, one row means
     * update, more than one throws.
     */
    static <T extends Model> BiFunction<List<T>, T, T> zipAndStoreSingle(BaseOperator<T> operator) {
        return (existingObjects, newObject) -> {
            if (existingObjects.size() == 0) {
                operator.insert(newObject);
            } else if (existingObjects.size() == 1) {
                operator.update(newObject);
            } else {
                throw new IllegalStateException("DAO query returned more than one result!");
            }

            applyOperations(operator);
            return newObject;
        };
    }

    /**
     * Takes the values in existingObjects and compares it against the new list provided by the server.
     * Any objects that exist in both should be put in the update operator, and new objects should be put in the insert
     * operator. Occurrences of objects which exist in DB but are not in the response objects list should be put in the
     * delete operator.
     *
     * @param operator The operator used to put items in their respective batch operations
     * @param <T>      The type of the model object
     * @return a function which can be used to commit changes to the database
     */
    static <T extends Model> BiFunction<List<T>, List<T>, List<T>> zipAndStore(BaseOperator<T> operator) {
        return (existingObjects, responseObjects) -> {
            // Keyed by id, so if ids repeat in existingObjects only the last of them is kept and
            // can be deleted.
            Map<String, T> existingMap = new HashMap<>(existingObjects.size());
            for (T object : existingObjects) {
                existingMap.put(object.getId(), object);
            }

            for (T newObject : responseObjects) {
                if (existingMap.containsKey(newObject.getId())) {
                    operator.update(newObject);
                    // Removing each matched id leaves only local rows missing from the response.
                    // Example: local {1,2,3}, response {2,4} gives update 2, insert 4, delete 1
                    // and 3. An id repeated in the response is updated first and then inserted.
                    existingMap.remove(newObject.getId());
                } else {
                    operator.insert(newObject);
                }
            }

            if (!existingMap.values().isEmpty()) {
                operator.deleteAll(existingMap.values());
            }

            applyOperations(operator);
            existingMap.clear();
            return responseObjects;
        };
    }

}
