// Stand-in for the Firebase Realtime Database client, whose server can't be had here: a small
// working in-process database. Every getInstance() shares one tree of nodes, held as Gson JSON.
// A read of a path whose reads are denied (setReadable, the part of the server's security rules
// that this app meets) is cancelled with "Permission denied", as the real server does.
package com.google.firebase.database;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final JsonObject root = new JsonObject();
    final Set<String> deniedPaths = new HashSet<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    /** Security rule: whether reads at the path and below are allowed. */
    public void setReadable(String path, boolean readable) {
        if (readable) deniedPaths.remove(DatabaseReference.normalize(path));
        else deniedPaths.add(DatabaseReference.normalize(path));
    }
}
