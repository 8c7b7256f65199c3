package com.tencent.game.main.animator;

import android.animation.TypeEvaluator;

/**
 * This class provides a way to calculate the intermediate values of animation that operate on objects of type {@link PathPoint}
 * <p>You can use the class to animate a point object that has more than two point and multiple operations
 * */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    /**
     * Interpolates one path segment. The start point is the previous point, and endValue's
     * operation picks the segment shape. A new point is returned on every call.
     */
    @Override
    public PathPoint evaluate(float fraction, PathPoint startValue, PathPoint endValue) {
        float x,y;
        // Operation 3 is a cubic Bezier through both control points. Fraction 0 gives the start
        // point and 1 gives the end point. At 0.5 the weights are 1/8, 3/8, 3/8 and 1/8.
        if(endValue.mOperation == 3){
            //CURVE: use the contorl parameter to calculate the intermediate values
            float u = 1.0f - fraction;
            x = startValue.mX * u * u * u +
                    endValue.mContorl0X * 3 * fraction * u * u +
                    endValue.mContorl1X * 3 * fraction *fraction * u +
                    endValue.mX * fraction * fraction * fraction;
            y = startValue.mY * u * u * u +
                    endValue.mContorl0Y * 3 * fraction * u * u +
                    endValue.mContorl1Y * 3* fraction *fraction * u +
                    endValue.mY * fraction * fraction * fraction;

        }else if(endValue.mOperation == 2){
            //QUAD use the contorl parameter to calculate the intermediate values
            float u = 1.0f - fraction;
            // Operation 2 is a quadratic Bezier that uses only the first control point. At 0.5 the
            // weights are 1/4, 1/2 and 1/4.
            x =  startValue.mX * u * u +
                    endValue.mContorl0X * 2 * u * fraction +
                    endValue.mX * fraction * fraction;
            y =  startValue.mY * u * u +
                    endValue.mContorl0Y * 2 * u * fraction +
                    endValue.mY * fraction * fraction;
        }else if(endValue.mOperation == 1){
            //LINE calculate the mdeium point
            x = startValue.mX + (endValue.mX - startValue.mX) * fraction;
            // This is the same linear step as x. For example, start 0, end 100 and fraction 0.25
            // give 25.
            y = startValue.mY + (endValue.mY - startValue.mY) * fraction;
        }else{
            //MOVE do nothing
            x = endValue.mX;
            // Any operation other than 1 to 3 jumps straight to the end point for every fraction,
            // so nothing visibly moves.
            y = endValue.mY;
        }

        // Only x and y are passed on. The control points of endValue are not copied into the
        // result.
        return PathPoint.moveTo(x,y);
    }
}
