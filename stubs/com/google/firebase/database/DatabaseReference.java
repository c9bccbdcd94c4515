/*
 * Stand-in for Firebase Realtime Database (not served from Maven Central): a small working
 * replacement that reads the database from the JSON file named by the system property
 * "firebase.database.file". Called members only.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file once and delivers, on the main thread, the value at this path (null where
     * the path holds nothing), or onCancelled when the file is not named or cannot be read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            try {
                String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
                if (file == null) {
                    throw new IllegalStateException("No database file: set " + FirebaseDatabase.FILE_PROPERTY);
                }
                value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            for (String key : path.split("/")) {
                value = (value instanceof JSONObject) ? ((JSONObject) value).opt(key) : null;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
