/*
 * Map in which each key carries its own deadline, equal to its put time plus expiryMillis. Every
 * put and containsKey first sweeps out keys whose deadline has passed. Both public methods are
 * synchronized, so the two internal maps only change under the object's lock.
 */
package com.mitebex.mobile1.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 带过期的表：每个键放入后 expiryMillis（默认 60 秒）内有效，过期即视为不存在并被清除。
 */
public class ExpiryMap<K, V> {

    private static final long DEFAULT_EXPIRY_MS = 60_000L;

    private final long expiryMillis;
    private final Map<K, V> values = new HashMap<>();
    private final Map<K, Long> expireAt = new HashMap<>();

    public ExpiryMap() {
        this(DEFAULT_EXPIRY_MS);
    }

    public ExpiryMap(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public synchronized V put(K key, V value) {
        removeExpired();
        // Putting a key again restarts its deadline. For example, a put at time 1000 with a 60000
        // expiry gives a deadline of 61000.
        expireAt.put(key, System.currentTimeMillis() + expiryMillis);
        return values.put(key, value);
    }

    public synchronized boolean containsKey(K key) {
        removeExpired();
        return values.containsKey(key);
    }

    private void removeExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<K, Long>> it = expireAt.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, Long> entry = it.next();
            // With <=, a key is gone at its deadline itself. An expiryMillis of 0 or less makes
            // the key vanish on the next call.
            if (entry.getValue() <= now) {
                values.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
