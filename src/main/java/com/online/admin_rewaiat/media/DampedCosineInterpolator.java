/*
 * Eases an animation with a cosine wave that decays over time, so the value overshoots 1 and then
 * settles at 1.
 */
package com.online.admin_rewaiat.media;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    private double damping = 1.0;
    private double frequency = 4.0;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float x) {
        // Computes f(x) = 1 - e^(-x/damping) * cos(frequency * x), so f(0) = 0; with 0.2 and 10,
        // f(1) is about 1.006.
        return (float) (-Math.pow(Math.E, -x / damping) * Math.cos(frequency * x) + 1.0d);
    }
}
