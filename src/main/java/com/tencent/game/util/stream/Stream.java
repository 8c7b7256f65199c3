/*
 * Stream API implemented by Pipeline. It declares its own small functional interfaces and
 * factories that start a chain from varargs or a List. Intermediate operations return a new stage,
 * and terminal operations drain it. Stages pull lazily except sorted, and each chain can be
 * traversed once because stages keep position and state.
 */
package com.tencent.game.util.stream;

import java.util.List;

/**
 * 提供更友好、方便的数据遍历方式
 */
public interface Stream<T> {

    interface Predicate<T> {
        boolean test(T t);
    }

    interface Function<T, R> {
        R apply(T t);
    }

    interface Consumer<T> {
        void accept(T t);
    }

    interface ForEachConsumer<T> {
        void accept(T t, int index);
    }

    interface Supplier<T> {
        T get();
    }

    interface BiConsumer<T, U> {
        void accept(T t, U u);
    }

    /****** Factory ******/

    static <T> Stream<T> of(T... data) {
        return Pipeline.Header(data);
    }

    static <T> Stream<T> of(List<T> data) {
        return Pipeline.Header(data);
    }

    /****** Intermediate ******/

    Stream<T> filter(Predicate<T> predicate);

    <R> Stream<R> map(Function<T, R> action);

    DoublePipeline mapToDouble(Function<T, Double> action);

    Stream<T> distinct();

    /**
     * Takes one Comparable whose compareTo(element) gives each element's sort key, not a
     * Comparator between two elements.
     */
    Stream<T> sorted(Comparable<T> comparable);

    Stream<T> peek(Consumer<T> consumer);

    Stream<T> limit(long n);

    Stream<T> skip(long n);

    /****** Terminal ******/

    void forEach(Consumer<T> action);

    void forEach(ForEachConsumer<T> action);

    T findFirst();

    int count();

    <A, R> A collect(Collector<R, A> collector);
}
