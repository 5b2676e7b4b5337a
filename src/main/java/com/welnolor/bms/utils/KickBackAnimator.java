/*
 * Animator evaluator giving a back-ease-out curve with an overshoot factor of 1.0. Fraction 0
 * yields startValue and 1 yields endValue, while 0.75 gives start plus 1.03125 times the change.
 */
package com.welnolor.bms.utils;

import android.animation.TypeEvaluator;

/*
 * Description : 动画效果
 */

public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float scaleFactor = 1.0f;
    /**
     * Must be set non-zero before evaluate; at 0, t / d is 0/0 and the result is NaN.
     */
    float duration = 0;
    //差值计算器，计算值
    //t为已经过的时间，b为起始值，c为变化量，d为总时长
    public Float computeValue(float t, float b, float c, float d) {
        t = t / d - 1;
        return c * (t * t * ((scaleFactor + 1) * t + scaleFactor) + 1) + b;
    }
    @Override
    //重写TypeEvaluator接口的估值方法
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        Float result = computeValue(duration * fraction, startValue, endValue - startValue, duration);
        result.floatValue();
        return result;
    }
    public void setDuration(float duration) {
        this.duration = duration;
    }
}
