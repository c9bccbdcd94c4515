/*
 * Stand-in for Firebase Realtime Database (not served from Maven Central): a small working
 * replacement that reads the database from the JSON file named by the system property
 * "firebase.database.file". Called members only.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * A String gets the value as text; another class gets its public String fields filled from
     * the JSON object's keys of the same names. Null where the path holds nothing.
     */
    public <T> T getValue(Class<T> type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return type.cast(String.valueOf(value));
        }
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + type.getName());
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers()) && object.has(field.getName())) {
                    field.set(result, String.valueOf(object.get(field.getName())));
                }
            }
            return result;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }
}
