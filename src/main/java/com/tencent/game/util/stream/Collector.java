/*
 * Pairs a factory for a new result container with the step that adds one element to it, as
 * Pipeline.collect uses them.
 */
package com.tencent.game.util.stream;

public interface Collector<T, A> {
    Stream.Supplier<A> supplier();
    Stream.BiConsumer<A, T> accumulator();
}
