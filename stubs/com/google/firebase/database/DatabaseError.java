// Stand-in for the Firebase Realtime Database client, whose server can't be had here: why a read
// was cancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
