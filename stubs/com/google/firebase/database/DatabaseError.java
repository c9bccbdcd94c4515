/*
 * Stand-in for Firebase Realtime Database (not served from Maven Central): a small working
 * replacement that reads the database from the JSON file named by the system property
 * "firebase.database.file". Called members only.
 */
package com.google.firebase.database;

public class DatabaseError {
    public final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
