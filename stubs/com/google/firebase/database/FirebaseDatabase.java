/*
 * Stand-in for Firebase Realtime Database (not served from Maven Central): a small working
 * replacement that reads the database from the JSON file named by the system property
 * "firebase.database.file". Called members only.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
