package com.tencent.game.common;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A map whose values are held through soft references, so the garbage collector may drop them when
 * memory runs low. A dropped value reads as absent: containsKey is false and get returns null.
 */
public class SoftHashMap<K, V> {

    private final Map<K, SoftValue<K, V>> map = new HashMap<>();
    private final ReferenceQueue<V> queue = new ReferenceQueue<>();

    private static class SoftValue<K, V> extends SoftReference<V> {
        private final K key;

        SoftValue(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            this.key = key;
        }
    }

    public synchronized V put(K key, V value) {
        expunge();
        SoftValue<K, V> old = map.put(key, new SoftValue<>(key, value, queue));
        return old == null ? null : old.get();
    }

    public synchronized V get(Object key) {
        expunge();
        SoftValue<K, V> ref = map.get(key);
        if (ref == null) {
            return null;
        }
        V value = ref.get();
        if (value == null) {
            map.remove(key);
        }
        return value;
    }

    public synchronized boolean containsKey(Object key) {
        return get(key) != null;
    }

    /**
     * Removes the entries whose values have been collected.
     */
    @SuppressWarnings("unchecked")
    private void expunge() {
        SoftValue<K, V> ref;
        while ((ref = (SoftValue<K, V>) queue.poll()) != null) {
            if (map.get(ref.key) == ref) {
                map.remove(ref.key);
            }
        }
    }
}
