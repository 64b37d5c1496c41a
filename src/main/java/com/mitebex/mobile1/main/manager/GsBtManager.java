/*
 * Keeps a process-wide, time-limited cache of DetailsIndexItem lists, keyed by string, together
 * with some shared label strings and one DecimalFormat. Callers store a list with put or
 * putWithExpiry and read it back with get. An entry holds its list only through a weak reference,
 * so a hit needs the entry to be unexpired and the list to still be reachable. get removes any
 * entry that fails either test.
 */
package com.mitebex.mobile1.main.manager;

import android.os.Looper;
import android.util.LruCache;

import com.mitebex.mobile1.baselib.data.live.data.entity.DetailsIndexItem;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

public class GsBtManager {
    public static final String fullCourtRang = "全场"+StringChartEncrypt.rang_q;
    public static String fullCourtDy = "全场"+StringChartEncrypt.dy;
    public static String dyName = StringChartEncrypt.dy;
    public static String daxqName =StringChartEncrypt.da_x_q;
    public static String rangName = StringChartEncrypt.rang_q;
    /**
     * One shared instance; callers reach it only through getDecimalFormat, which allows only the
     * main thread.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * sizeOf is not overridden, so each entry counts as 1 and the cache holds up to 49152 entries
     * before evicting the least recently used.
     */
    private static final LruCache<Key, GsBtManager.Item> cache = new LruCache<>(48 * 1024);

    public static class Item {

        /**
         * The cache does not keep the list alive, so it can be cleared by garbage collection
         * before expiresAt.
         */
        public WeakReference<List<DetailsIndexItem>> data;
        /**
         * Absolute wall-clock time in milliseconds; the entry stays valid while now is at or below
         * this value.
         */
        public long expiresAt;

        public Item(List<DetailsIndexItem> oddsEntities, long expiresAt) {
            this.data = new WeakReference<>(oddsEntities);
            this.expiresAt = expiresAt;
        }
    }

    private GsBtManager() {

    }

    /**
     * Returns null on a miss, on expiry or on a cleared reference, and drops the entry in the last
     * two cases. Example: put at 1000 gives expiresAt 3000; get at 3000 still hits, and get at
     * 3001 misses and removes the entry.
     */
    public static List<DetailsIndexItem> get(Key key) {
        GsBtManager.Item cacheItem = cache.get(key);
        if (cacheItem == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now > cacheItem.expiresAt) {
            cache.remove(key);
            return null;
        }
        if (cacheItem.data.get() == null) {
            remove(key);
            return null;
        }
        return cacheItem.data.get();
    }

    public static DecimalFormat getDecimalFormat(){
        // DecimalFormat is not thread-safe, so any call from a thread other than the main one
        // throws instead of sharing the instance.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {

            throw new IllegalStateException("DecimalFormat非线程安全的类，所以这里只限定主线程跳用");
        }
        return decimalFormat;
    }

    public static void put(Key key, List<DetailsIndexItem> data) {
        // Default lifetime of 2000 ms.
        GsBtManager.putWithExpiry(key, data, 2000);
    }


    // 强制的把缓存刷新为新的值
    public static void putWithExpiry(Key key, List<DetailsIndexItem> data, long ttl) {
        // Replaces any existing entry for the key, whether or not it has expired.
        GsBtManager.Item fixOddsItem = new GsBtManager.Item(data, System.currentTimeMillis() + ttl);
        cache.put(key, fixOddsItem);
    }


    public static void remove(Key key) {
        cache.remove(key);
    }

    /**
     * Equality and hash come only from the wrapped string, so two Keys with equal text share one
     * entry; a null string makes equals and hashCode throw.
     */
    public static class Key {

        private final String keyValue;

        public Key(String str) {
            this.keyValue = str;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Key key = (Key) o;

            return keyValue.equals(key.keyValue);
        }

        @Override
        public int hashCode() {
            return keyValue.hashCode();
        }
    }



}
