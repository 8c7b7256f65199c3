/*
 * Lazy, pull-based chain of stream stages. Header wraps a copied list or an array as the source,
 * and each intermediate operation returns a new stage that points back to the previous one and
 * applies a Function to each element it pulls. Terminal operations drive the chain by calling
 * hasMore and then next. A stage result of null means "drop this element", which is how filter,
 * distinct, limit and skip work. Stage state such as counters and seen lists lives in lambdas, so
 * a chain is consumed once.
 */
package com.tencent.game.util.stream;

import java.util.ArrayList;
import java.util.List;

public class Pipeline<P_IN, P_OUT> implements Stream<P_OUT> {

    private Pipeline<?, P_IN> preview;
    private Stream.Function<P_IN, P_OUT> action;
    /**
     * One result computed by hasMore, held until next returns it; null means nothing is cached.
     */
    private P_OUT cacheNext = null;

    /**
     * Pipeline的默认构造器，用于子类Header的实现
     */
    protected Pipeline() {

    }

    protected Pipeline(Pipeline<?, P_IN> lastPipeline, Stream.Function<P_IN, P_OUT> action) {
        this.preview = lastPipeline;
        this.action = action;
    }

    P_OUT next() {
        // A value cached by hasMore is returned first. Without one, the stage pulls straight from
        // upstream and may return null for a dropped element.
        if (cacheNext != null) {
            P_OUT result = cacheNext;
            cacheNext = null;
            return result;
        }
        P_IN in = preview.next();
        return action.apply(in);
    }

    boolean hasMore() {
        while (preview.hasMore()) {
            // Each call consumes one upstream element, and null results are skipped. For filter(x
            // > 2) over 1,2,3, two nulls are skipped and 3 is cached. A second hasMore in a row
            // just re-stores the cached value.
            cacheNext = next();
            if (cacheNext != null) {
                return true;
            }
        }
        return false;
    }

    public static <T> Stream<T> Header(List<T> list) {
        final List<T> mdata;
        // The list is copied, so later changes to the caller's list do not affect the stream; a
        // null list gives an empty stream.
        if (list == null) {
            mdata = new ArrayList<>();
        } else {
            mdata = new ArrayList<>(list);
        }
        return new Pipeline<Object, T>() {
            int index = 0;

            @Override
            boolean hasMore() {
                return index < mdata.size();
            }

            @Override
            T next() {
                // Source stages have no upstream or action; they return elements by index, and
                // null once exhausted.
                return hasMore() ? mdata.get(index++) : null;
            }
        };
    }

    public static <T> Stream<T> Header(T[] data) {
        return new Pipeline<Object, T>() {

            // The length is fixed when the stage is created; array elements are read when pulled,
            // not copied.
            int size = data.length;

            int index = 0;

            @Override
            boolean hasMore() {
                return index < size;
            }

            @Override
            T next() {
                return hasMore() ? data[index++] : null;
            }
        };
    }

    @Override
    public Stream<P_OUT> filter(Stream.Predicate<P_OUT> predicate) {
        // An element that fails the predicate maps to null, which hasMore then skips.
        return new Pipeline<>(this, (t) -> predicate.test(t) ? t : null);
    }

    @Override
    public <Z> Stream<Z> map(Stream.Function<P_OUT, Z> action) {
        return new Pipeline<>(this, action);
    }

    @Override
    public DoublePipeline mapToDouble(Stream.Function<P_OUT, Double> action) {
        return new DoublePipeline(this, action);
    }

    @Override
    public Stream<P_OUT> distinct() {
        final List<P_OUT> distinkList = new ArrayList<>();
        // Seen elements go in a list compared with equals, so each check scans all distinct
        // elements seen so far.
        return new Pipeline<>(this, t -> {
            if (distinkList.contains(t)) {
                return null;
            } else {
                distinkList.add(t);
                return t;
            }
        });
    }

    @Override
    public void forEach(Stream.Consumer<P_OUT> action) {
        while (hasMore()) {
            action.accept(next());
        }
    }

    @Override
    public void forEach(Stream.ForEachConsumer<P_OUT> action) {
        int index = 0;
        while (hasMore()) {
            action.accept(next(), index);
            index++;
        }
    }

    @Override
    public P_OUT findFirst() {
        return hasMore() ? next() : null;
    }

    @Override
    public Stream<P_OUT> sorted(Comparable<P_OUT> comparable) {
        // The sorted stage reads and sorts every upstream element as soon as it is built, not when
        // a terminal operation runs.
        return new SortedPipeline(this, comparable);
    }

    @Override
    public Stream<P_OUT> peek(Stream.Consumer<P_OUT> consumer) {
        return new Pipeline<>(this, t -> {
            consumer.accept(t);
            return t;
        });
    }

    @Override
    public Stream<P_OUT> limit(long n) {
        final int[] index = {0};
        // The counter is a one-element array so the lambda can change it. Upstream is still fully
        // drained: limit(2) over 5 elements pulls all 5 and drops the last 3 as nulls.
        return new Pipeline<P_OUT, P_OUT>(this, t -> {
            if (index[0] < n) {
                index[0]++;
                return t;
            }
            return null;
        });
    }

    @Override
    public Stream<P_OUT> skip(long n) {
        final int[] index = {0};
        // skip(2) over a,b,c maps a and b to null, so they are dropped, and c passes through.
        return new Pipeline<P_OUT, P_OUT>(this, t -> {
            if (index[0] < n) {
                index[0]++;
                return null;
            }
            return t;
        });
    }

    @Override
    public int count() {
        int count = 0;
        while (hasMore()) {
            next();
            count++;
        }
        return count;
    }

    @Override
    public <A, R> A collect(Collector<R, A> collector) {
        A result = collector.supplier().get();
        while (hasMore()) {
            // Unchecked cast from this stage's element type to the collector's input type.
            R item = (R)next();
            collector.accumulator().accept(result, item);
        }
        return result;
    }

}
