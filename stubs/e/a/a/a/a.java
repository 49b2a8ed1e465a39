// Stand-in for an animation-chain library's builder: one step per view, steps played one after another.
package e.a.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a {

    private static final long DEFAULT_DURATION = 300;

    private final View view;
    private final List<a> steps;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private long duration = DEFAULT_DURATION;

    a(View view, List<a> steps) {
        this.view = view;
        this.steps = steps;
        steps.add(this);
    }

    public a w(float from, float to) {
        return add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to));
    }

    public a v(float from, float to) {
        return add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to));
    }

    public a a(float from, float to) {
        return add(ObjectAnimator.ofFloat(view, View.ALPHA, from, to));
    }

    public a b(View next) {
        return new a(next, steps);
    }

    public a d(long duration) {
        this.duration = duration;
        return this;
    }

    public a e() {
        return this;
    }

    public a n() {
        return this;
    }

    public a t() {
        return this;
    }

    public a f() {
        return this;
    }

    public a x() {
        return this;
    }

    public void s() {
        List<Animator> stepSets = new ArrayList<>();
        for (a step : steps) {
            stepSets.add(step.build());
            // Each view waits at the start of its step until that step runs.
            for (ObjectAnimator animator : step.animators) {
                animator.setCurrentFraction(0);
            }
        }
        AnimatorSet chain = new AnimatorSet();
        chain.playSequentially(stepSets);
        chain.start();
    }

    private a add(ObjectAnimator animator) {
        animators.add(animator);
        return this;
    }

    // The step's animators run together, except that those of the same property run in the
    // order they were added, so the last one added for a property sets its final value.
    private Animator build() {
        Map<String, List<Animator>> byProperty = new LinkedHashMap<>();
        for (ObjectAnimator animator : animators) {
            animator.setDuration(duration);
            byProperty.computeIfAbsent(animator.getPropertyName(), key -> new ArrayList<>()).add(animator);
        }
        List<Animator> tracks = new ArrayList<>();
        for (List<Animator> sameProperty : byProperty.values()) {
            AnimatorSet track = new AnimatorSet();
            track.playSequentially(sameProperty);
            tracks.add(track);
        }
        AnimatorSet step = new AnimatorSet();
        step.playTogether(tracks);
        return step;
    }
}
