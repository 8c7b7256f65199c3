/*
 * Value object for one entry and its repeat count, with equality over all four fields.
 */
package com.tencent.game.entity.cp;

import java.util.Objects;

public class LmclInfo {
    public String code;
    public String name;
    public String openValue;
    public int repeatCount;//重复计算次数

    /**
     * Equal only when repeatCount and all three strings match; Objects.equals treats two null
     * strings as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LmclInfo)) return false;
        LmclInfo lmclInfo = (LmclInfo) o;
        return repeatCount == lmclInfo.repeatCount && Objects.equals(code, lmclInfo.code) && Objects.equals(name, lmclInfo.name) && Objects.equals(openValue, lmclInfo.openValue);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so HashSet and HashMap lookups stay
        // consistent.
        return Objects.hash(code, name, openValue, repeatCount);
    }
}
