/* Stand-in for the support library's SimpleArrayMap: a map kept in the framework's ArrayMap. */
package android.support.v4.util;

import android.util.ArrayMap;

public class SimpleArrayMap<K, V> {
    private final ArrayMap<K, V> mMap = new ArrayMap<>();

    public boolean containsKey(Object key) {
        return mMap.containsKey(key);
    }

    public V get(Object key) {
        return mMap.get(key);
    }

    public V put(K key, V value) {
        return mMap.put(key, value);
    }
}
