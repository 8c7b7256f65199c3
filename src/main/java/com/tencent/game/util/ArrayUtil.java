package com.tencent.game.util;

import java.lang.reflect.Array;

/**
 * Array helpers for the play tables: membership by equals, and new arrays built by joining or
 * appending.
 */
public class ArrayUtil {

    /**
     * True when some element equals value (null matches null). A null array contains nothing.
     */
    public static <T> boolean isContain(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T t : array) {
            if (t == null ? value == null : t.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new array of the given component type holding every array's elements in order; a null
     * array adds nothing.
     */
    @SafeVarargs
    public static <T> T[] concat(Class<T> type, T[]... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            if (array != null) {
                length += array.length;
            }
        }
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(type, length);
        int pos = 0;
        for (T[] array : arrays) {
            if (array != null) {
                System.arraycopy(array, 0, result, pos, array.length);
                pos += array.length;
            }
        }
        return result;
    }

    /**
     * A new array: the given one followed by item.
     */
    public static <T> T[] add(Class<T> type, T[] array, T item) {
        int length = array == null ? 0 : array.length;
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(type, length + 1);
        if (array != null) {
            System.arraycopy(array, 0, result, 0, length);
        }
        result[length] = item;
        return result;
    }
}
