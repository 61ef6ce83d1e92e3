// Stand-in for Firebase Realtime Database: reads the node, once, from the file that the system
// property "firebase.database" names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;

public class Query {

    final String path;

    Query(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node;
            try (FileReader reader = new FileReader(System.getProperty("firebase.database", "stubs/database.json"))) {
                node = JsonParser.parseReader(reader);
            } catch (IOException | JsonParseException e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            // A missing key, or a step through a non-object, gives a null node and so a snapshot
            // with no value, as Firebase gives for a missing path.
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }
}
