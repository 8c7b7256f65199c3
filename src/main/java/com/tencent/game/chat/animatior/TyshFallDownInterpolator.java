/*
 * Declares a Point TypeEvaluator with two control-point fields. Its evaluate returns null for
 * every input, and initRandomPoint has an empty body.
 */
package com.tencent.game.chat.animatior;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class TyshFallDownInterpolator implements TypeEvaluator<Point> {

    private Point ctrlPoint1,ctrlPoint2;

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        return null;
    }

    private void initRandomPoint(Point startValue, Point endValue) {

    }

}
