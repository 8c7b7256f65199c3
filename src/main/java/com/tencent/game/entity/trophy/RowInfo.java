/*
 * Public-field holder for a ball count, a list of rows and a title.
 */
package com.tencent.game.entity.trophy;

import java.util.List;

public class RowInfo {
    public Integer ballNum;
    public List<Integer> rows;
    public String title;
}
