/*
 * Fixed-size map. Each operation is a synchronized method, and the oldest inserted key is evicted
 * as soon as size exceeds the capacity.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 容量固定的缓存：超出容量时丢掉最早放入的一项。
 */
public class FIFOCache<K, V> {

    private final LinkedHashMap<K, V> map;

    public FIFOCache(final int capacity) {
        // With accessOrder false the map keeps insertion order, so reads never change which entry
        // is eldest, and re-putting a key keeps its place. Example: with capacity 2, putting a, b,
        // then c drops a.
        map = new LinkedHashMap<K, V>(16, 0.75f, false) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }
}
