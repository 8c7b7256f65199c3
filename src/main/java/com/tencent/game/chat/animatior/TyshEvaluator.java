/*
 * Interpolates a Point along a quadratic Bezier curve from the start value to the end value,
 * pulled toward the control point given at construction. Each coordinate is truncated to an int.
 */
package com.tencent.game.chat.animatior;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class TyshEvaluator implements TypeEvaluator<Point> {

    private Point controlerPoint;

    public TyshEvaluator(Point controlerPoint) {
        super();
        this.controlerPoint = controlerPoint;
    }

    @Override
    public Point evaluate(float ratio, Point startValue, Point endValue) {
        Point point = new Point();

        // quadratic Bezier curve through the control point
        point.x = (int)((1 - ratio) * (1 - ratio) * startValue.x
                + 2 * ratio * (1 - ratio) * controlerPoint.x
                + ratio * ratio * endValue.x);
        // At ratio 0.5 the weights are 0.25, 0.5 and 0.25, so a start y of 0, a control y of 100
        // and an end y of 0 give 50.
        point.y = (int)((1 - ratio) * (1 - ratio) * startValue.y
                + 2 * ratio * (1 - ratio) * controlerPoint.y
                + ratio * ratio * endValue.y);
        return point;
    }
}
