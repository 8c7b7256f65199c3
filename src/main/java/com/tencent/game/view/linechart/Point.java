/*
 * One data point: a text label drawn on the horizontal axis and a numeric value, plus pixel
 * coordinates that LineChartView fills in onSizeChanged and reads for drawing and touch lookup.
 */
package com.tencent.game.view.linechart;

public class Point {
    private String pointX;//点的横坐标值
    private double pointY;//点的纵坐标值
    public float fLineX;//折线点的X坐标
    public float fLineY;//折线点的Y坐标

    public String getPointX() {
        return pointX;
    }

    public void setPointX(String pointX) {
        this.pointX = pointX;
    }

    public double getPointY() {
        return pointY;
    }

    /**
     * Takes a float, which is widened into the double field.
     */
    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public Point(String pointX, double pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    public float getfLineX() {
        return fLineX;
    }

    public void setfLineX(float fLineX) {
        this.fLineX = fLineX;
    }

    public float getfLineY() {
        return fLineY;
    }

    public void setfLineY(float fLineY) {
        this.fLineY = fLineY;
    }
}
