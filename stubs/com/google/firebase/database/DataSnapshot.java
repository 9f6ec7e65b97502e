/*
 * Part of the in-memory replacement for the Firebase realtime database (see FirebaseDatabase):
 * a copy of one location of the tree as it was when the snapshot was taken.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value; // a String, number or Boolean, a TreeMap of children, or null

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(key, value instanceof Map ? ((Map) value).get(key) : null);
    }

    public boolean exists() {
        return value != null;
    }

    /** The leaf's value, a HashMap for a node with children, or null where nothing is. */
    public Object getValue() {
        // Numbers come back as they were written, so an Integer or Float stays one; the SDK gives
        // them as Long or Double.
        return plain(value);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (Object key : ((Map) value).keySet())
                children.add(child((String) key));
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    private static Object plain(Object value) {
        if (!(value instanceof Map))
            return value;
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            map.put((String) entry.getKey(), plain(entry.getValue()));
        return map;
    }
}
