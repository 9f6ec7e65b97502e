/*
 * Part of the in-memory replacement for the Firebase realtime database (see FirebaseDatabase):
 * what a value listener is told.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
