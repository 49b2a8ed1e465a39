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
        double pow = Math.pow(Math.E, ((double) (-x)) / this.damping) * -1.0d;
        double d = this.frequency;
        double d2 = (double) x;
        Double.isNaN(d2);
        return (float) (pow * Math.cos(d * d2) + 1.0d);
    }
}
