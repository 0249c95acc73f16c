// Stand-in for the Firebase Realtime Database client, whose server can't be had here: the listener
// that a read reports to.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
