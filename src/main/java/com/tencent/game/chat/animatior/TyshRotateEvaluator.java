/*
 * Rotates along a quadratic Bezier curve whose middle control value is fixed at 180. For 0 to 360
 * at t = 0.5, this gives 0.25·0 + 0.5·180 + 0.25·360 = 180.
 */
package com.tencent.game.chat.animatior;

import android.animation.TypeEvaluator;

public class TyshRotateEvaluator implements TypeEvaluator<Float> {

    @Override
    public Float evaluate(float t, Float startValue, Float endValue) {
        float rotateRatio =(1 - t) * (1 - t) * startValue + 2 * t * (1 - t) * 180f + t * t * endValue;
        return rotateRatio;
    }
}
