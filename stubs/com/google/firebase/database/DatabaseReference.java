/*
 * Part of the in-memory replacement for the Firebase realtime database (see FirebaseDatabase):
 * a location in the tree, as a path of keys joined by "/" ("" is the root).
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        // Keys go unchecked here; the SDK's child throws DatabaseException for a path with '.',
        // '#', '$', '[' or ']'.
        return new DatabaseReference(database, path.isEmpty() ? key : path + "/" + key);
    }

    /** A child under a new key, unique in the tree and sorting after the keys made before it. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(listener);
    }
}
