// Stand-in for Firebase Realtime Database: a path in the JSON tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        // Unlike Firebase, accepts any key, even '.' or '#'.
        return new DatabaseReference(path + "/" + pathString);
    }
}
