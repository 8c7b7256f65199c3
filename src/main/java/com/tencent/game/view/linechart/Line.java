/*
 * Holds one chart series: an ordered list of Point objects, a colour string and a flag for showing
 * vertices. LineChartView reads the points by index and writes pixel positions back into them.
 */
package com.tencent.game.view.linechart;

import java.util.ArrayList;

public class Line {

    private ArrayList<Point> pointArrayList = new ArrayList<>();
    private String color;//折线颜色
    private boolean showPoints = true;//是否显示折点

    //获取折线上的点，越界时返回第一个点
    public Point getPoint(int index) {
        // An index past the end falls back to point 0. For example, index 5 on three points
        // returns the first point. An empty list or a negative index still makes ArrayList throw.
        if (index > pointArrayList.size() - 1) {
            return pointArrayList.get(0);
        }
        return pointArrayList.get(index);
    }

    public ArrayList<Point> getPointArrayList() {
        return pointArrayList;
    }

    public void setPointArrayList(ArrayList<Point> pointArrayList) {
        this.pointArrayList = pointArrayList;
    }

    //折线的颜色
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isShowPoints() {
        return showPoints;
    }

    public void setShowPoints(boolean showPoints) {
        this.showPoints = showPoints;
    }

    public int getSize() {
        return pointArrayList.size();
    }

    //添加点
    public void addPoint(Point point) {
        pointArrayList.add(point);
    }
}
