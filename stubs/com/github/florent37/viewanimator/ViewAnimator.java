/*
 * Stand-in for florent37's ViewAnimator (not served), built on Android's ObjectAnimator and
 * AnimatorSet. animate(views) starts a step; andAnimate adds views to the same step, thenAnimate
 * begins a step that runs when the one before has ended. Each step has one duration (default
 * 3000 ms) and interpolator. start() runs the chain from its first step.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 3000;
    private Interpolator interpolator;
    private ViewAnimator prev, next;

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    public ViewAnimator start() {
        if (prev != null) {
            prev.start();
        } else {
            run();
        }
        return this;
    }

    private void run() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (next != null) {
                    next.run();
                }
            }
        });
        set.start();
    }

    /** The animations of some views within one step. */
    public static class AnimationBuilder {
        private final ViewAnimator step;
        private final View[] views;

        AnimationBuilder(ViewAnimator step, View... views) {
            this.step = step;
            this.views = views;
        }

        public AnimationBuilder translationY(float... y) {
            return property("translationY", y);
        }

        public AnimationBuilder alpha(float... alpha) {
            return property("alpha", alpha);
        }

        public AnimationBuilder scale(float... scale) {
            property("scaleX", scale);
            return property("scaleY", scale);
        }

        public AnimationBuilder fadeIn() {
            return alpha(0, 0.25f, 0.5f, 0.75f, 1);
        }

        public AnimationBuilder duration(long millis) {
            step.duration = millis;
            return this;
        }

        public AnimationBuilder interpolator(Interpolator interpolator) {
            step.interpolator = interpolator;
            return this;
        }

        public AnimationBuilder andAnimate(View... views) {
            return new AnimationBuilder(step, views);
        }

        public AnimationBuilder thenAnimate(View... views) {
            ViewAnimator nextStep = new ViewAnimator();
            nextStep.prev = step;
            step.next = nextStep;
            return new AnimationBuilder(nextStep, views);
        }

        public ViewAnimator start() {
            return step.start();
        }

        private AnimationBuilder property(String name, float... values) {
            for (View view : views) {
                step.animators.add(ObjectAnimator.ofFloat(view, name, values));
            }
            return this;
        }
    }
}
