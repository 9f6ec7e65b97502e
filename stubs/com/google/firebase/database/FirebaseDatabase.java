/*
 * Replacement for the Firebase realtime database, whose Android SDK is not served here and whose server
 * can't be had: one tree of keys per process, held in memory. Written from the app's own calls.
 * Listeners are told on the main thread, after the call that registered them or wrote has returned.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Map<String, Object> root = new TreeMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>(); // listener -> its path
    private long keysMade;

    public static FirebaseDatabase getInstance() {
        // Nothing is checked here; the SDK's getInstance throws IllegalStateException when no
        // default FirebaseApp was initialized.
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void write(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map))
                node.put(keys[i], new TreeMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        Object tree = toTree(value);
        // An empty map or field-less object becomes an empty node here, and parents emptied by a
        // removal stay. The realtime database keeps no empty nodes, so there they read as absent.
        if (tree == null)
            node.remove(keys[keys.length - 1]);
        else
            node.put(keys[keys.length - 1], tree);

        for (Map.Entry<ValueEventListener, String> entry : new ArrayList<>(listeners.entrySet())) {
            String watched = entry.getValue();
            if (watched.isEmpty() || watched.equals(path) || path.startsWith(watched + "/") || watched.startsWith(path + "/"))
                tell(watched, entry.getKey(), true);
        }
    }

    String newKey() {
        return String.format("%020d", ++keysMade);
    }

    void listen(String path, ValueEventListener listener, boolean keep) {
        if (keep)
            listeners.put(listener, path);
        tell(path, listener, keep);
    }

    void stopListening(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** Posts the location's snapshot as it is now; a kept listener removed meanwhile is not told. */
    private void tell(final String path, final ValueEventListener listener, final boolean kept) {
        Object value = root;
        for (String key : path.split("/"))
            if (!key.isEmpty())
                value = value instanceof Map ? ((Map) value).get(key) : null;
        final DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), toTree(value));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!kept || path.equals(listeners.get(listener)))
                    listener.onDataChange(snapshot);
            }
        });
    }

    /** A deep copy: strings, numbers and booleans as they are, maps and objects' public fields as TreeMaps. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean)
            return value;
        Map<String, Object> tree = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                    if (entry.getValue() != null)
                        tree.put(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            } else {
                // Only public fields are read here; the SDK's mapper also reads public getters.
                for (Field field : value.getClass().getFields())
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(value) != null)
                        tree.put(field.getName(), toTree(field.get(value)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return tree;
    }
}
