/*
 * Stand-in for Firebase Realtime Database (not served from Maven Central): a small working
 * replacement that reads the database from the JSON file named by the system property
 * "firebase.database.file". Called members only.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
