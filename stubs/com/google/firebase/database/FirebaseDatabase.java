// Stand-in for Firebase Realtime Database: the tree is the JSON file named by the system property
// "firebase.database" (default stubs/database.json), read instead of a server.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
