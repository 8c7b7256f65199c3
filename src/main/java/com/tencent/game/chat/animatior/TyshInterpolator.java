/*
 * Eases time with the decaying sine 2^(-10x)·sin((x − factor/4)·2π/factor) + 1.
 */
package com.tencent.game.chat.animatior;

import android.animation.TimeInterpolator;

public class TyshInterpolator implements TimeInterpolator {

    private float factor = 10f;

    @Override
    public float getInterpolation(float input) {
        // With factor 10, input 0 gives 0 because sin(−π/2) is −1, and input 1 gives about 0.9992.
        float valu = (float)(Math.pow(2,-10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI)/factor) + 1);
        return valu;
    }
}
