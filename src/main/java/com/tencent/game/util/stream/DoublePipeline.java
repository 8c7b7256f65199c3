/*
 * Numeric reductions over a stream whose elements were mapped to Double. sum, max and min each
 * drain the chain through hasMore and next, so a stream can be reduced only once. max and min
 * return null for an empty stream, and sum returns 0.0.
 */
package com.tencent.game.util.stream;

public class DoublePipeline<P_IN> extends Pipeline<P_IN, Double> {

    public DoublePipeline(Pipeline<?, P_IN> lastPipeline, Stream.Function<P_IN, Double> action) {
        super(lastPipeline, action);
    }

    public double sum() {
        double sum = 0.0d;
        while (hasMore()) {
            Double next = next();
            // hasMore returns true only after caching a non-null value, so this unboxing never
            // sees a dropped null result.
            sum += next;
        }
        return sum;
    }

    public Double max() {
        Double max = null;
        while (hasMore()) {
            Double next = next();
            if (max == null || next > max) {
                max = next;
            }
        }
        return max;
    }

    public Double min() {
        Double min = null;
        while (hasMore()) {
            Double next = next();
            if (min == null || next < min) {
                min = next;
            }
        }
        return min;
    }

}
