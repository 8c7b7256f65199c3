package com.tencent.game.main.animator;

/**
 * One point of an animated path. mOperation tells how the path reaches it from the previous point:
 * 0 jump (move), 1 straight line, 2 quadratic curve through control point 0, 3 cubic curve through
 * control points 0 and 1. PathEvaluator reads the fields directly.
 */
public class PathPoint {

    public float mX, mY;
    public float mContorl0X, mContorl0Y;
    public float mContorl1X, mContorl1Y;
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    /**
     * A point the path jumps to.
     */
    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(0, x, y);
    }
}
