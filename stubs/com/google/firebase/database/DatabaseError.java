/*
 * Part of the in-memory replacement for the Firebase realtime database (see FirebaseDatabase):
 * the error a listener may be cancelled with. The in-memory tree never fails, so none is made.
 */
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
