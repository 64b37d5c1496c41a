// Stand-in for the skin library's copy of ArrayMap (not served): the androidx ArrayMap under the
// package name the callers import.
package com.github.skin.support.collection;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {

    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
