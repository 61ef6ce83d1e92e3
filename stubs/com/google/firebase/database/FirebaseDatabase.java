// Stand-in for Firebase Realtime Database: the tree is a JSON file, read instead of a server.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // Gives a new object on each call, unlike Firebase's single default instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
