// Stand-in for Firebase Realtime Database: a node of the JSON tree, mapped with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /**
     * Children come in file order here, while Firebase orders them by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            node.getAsJsonObject().asMap().values().forEach(child -> children.add(new DataSnapshot(child)));
        } else if (node != null && node.isJsonArray()) {
            node.getAsJsonArray().forEach(child -> children.add(new DataSnapshot(child)));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(node, valueType);
    }
}
