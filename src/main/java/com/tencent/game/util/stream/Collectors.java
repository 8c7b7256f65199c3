/*
 * Builds Collector instances for Pipeline.collect. toMap fills a new HashMap with the key and
 * value mapped from each element, and toList appends each element to a new ArrayList. Both wrap
 * their supplier and accumulator in CollectorImp, which only hands them back.
 */
package com.tencent.game.util.stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Collectors {

    public static <T, K, V> Collector<T, Map<K, V>> toMap(Stream.Function<T, K> keyMapper, Stream.Function<T, V> valueMapper) {
        // Duplicate keys overwrite: with "ab","ac" keyed by first letter, the map ends with one
        // entry, holding the value from "ac".
        Stream.BiConsumer<Map<K, V>, T> accumulator = (r, t) -> r.put(keyMapper.apply(t), valueMapper.apply(t));
        return new CollectorImp<T, Map<K, V>>(HashMap::new, accumulator);
    }

    public static <T> Collector<T, List<T>> toList() {
        Stream.BiConsumer<List<T>, T> accumulator = (r, t) -> r.add(t);
        return new CollectorImp<T, List<T>>(ArrayList::new, accumulator);
    }

    private static class CollectorImp<T, A> implements Collector<T, A> {
        private Stream.Supplier<A> supplier;
        private Stream.BiConsumer<A, T> accumulator;

        public CollectorImp(Stream.Supplier<A> supplier, Stream.BiConsumer<A, T> accumulator) {
            this.supplier = supplier;
            this.accumulator = accumulator;
        }

        @Override
        public Stream.Supplier<A> supplier() {
            return supplier;
        }

        @Override
        public Stream.BiConsumer<A, T> accumulator() {
            return accumulator;
        }
    }
}
