// Stand-in for the Firebase Realtime Database client, whose server can't be had here: a path in
// the shared in-process tree. setValue stores an object's fields as child nodes (numbers as longs,
// nested objects as nodes, null fields left out), replacing what was there; a single-value
// listener gets, once, on the main thread after the call returns, a snapshot of the node as it is
// then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private static final Gson GSON = new Gson();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(key);
        }
        return sb.toString();
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, normalize(path + "/" + pathString));
    }

    public void setValue(Object value) {
        synchronized (database) {
            JsonObject parent = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = next.getAsJsonObject();
            }
            String last = keys[keys.length - 1];
            JsonElement tree = value == null ? null : GSON.toJsonTree(value);
            if (tree == null || tree.isJsonNull()) parent.remove(last);
            else parent.add(last, tree);
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isDenied()) {
                    listener.onCancelled(new DatabaseError("Permission denied"));
                    return;
                }
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private boolean isDenied() {
        synchronized (database) {
            for (String denied : database.deniedPaths) {
                if (path.equals(denied) || path.startsWith(denied + "/") || denied.isEmpty()) return true;
            }
            return false;
        }
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String key : path.split("/")) {
                if (node == null || !node.isJsonObject()) return null;
                node = node.getAsJsonObject().get(key);
            }
            return node == null ? null : node.deepCopy();
        }
    }
}
