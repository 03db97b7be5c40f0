/*
 * Provides two view animations: a one-shot grow-and-fade-in for any view, and a two-leg arrow
 * movement for an ImageView. The arrow animation keeps its offsets, target view and animator sets
 * in instance fields that its end listener reads and rewrites. A second call on the same instance
 * before the first leg ends therefore changes what that listener uses.
 */
package com.torlalin.thefleetmanager.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.torlalin.thefleetmanager.R;

public class Animation_Utils {

    ImageView imageView;
    AnimatorSet animatorSet,animatorSet2;
    /**
     * Start and end translation offsets of the current leg; the end listener moves the end values
     * into the start values and doubles them.
     */
    int get_from_x = 0 , get_to_x = 0,get_from_y = 0 , get_to_y = 0;

    public Animation_Utils(){

    }

    /**
     * Grows the view from zero scale to full size while fading it in, all three over 1000 ms with
     * deceleration.
     */
    public static void ScaleInfo5Text(View text_to_scale){
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator ScaleXAnim = new ObjectAnimator();
        ScaleXAnim = ObjectAnimator.ofFloat(text_to_scale, "scaleX", 0.0f, 1f);

        ObjectAnimator ScaleYAnim = new ObjectAnimator();
        ScaleYAnim = ObjectAnimator.ofFloat(text_to_scale, "scaleY", 0.0f, 1f);

        ObjectAnimator ScaleAlpha = new ObjectAnimator();
        ScaleAlpha = ObjectAnimator.ofFloat(text_to_scale, "alpha", 0.0f, 1.0f);

        set.setDuration(1000);
        set.playTogether(
                ScaleXAnim,
                ScaleYAnim,
                ScaleAlpha
                );
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * First leg: shows the arrow drawable, moves it from (from_x, from_y) to (to_x, to_y) as
     * translation offsets and raises alpha from 0.5 to 1, all over 500 ms.
     */
    public void SubIconAnimation(final ImageView iv ,final int from_x,final int to_x,final int from_y,final int to_y,final int callingActivity){

        get_from_x = from_x;
        get_to_x = to_x;
        get_from_y = from_y;
        get_to_y = to_y;

        imageView = iv;
        animatorSet = new AnimatorSet();
        imageView.setImageResource(R.drawable.arrow);
        ObjectAnimator from_right_in_anim = new ObjectAnimator();
        from_right_in_anim = ObjectAnimator.ofFloat(imageView,"translationX",get_from_x,get_to_x);

        ObjectAnimator from_right_in_anim2 = new ObjectAnimator();
        from_right_in_anim2 = ObjectAnimator.ofFloat(imageView,"translationY",get_from_y,get_to_y);


        ObjectAnimator from_right_in_anim3 = new ObjectAnimator();
        from_right_in_anim3 = ObjectAnimator.ofFloat(imageView,"alpha",.5f,1);

        animatorSet.setDuration(500);
        animatorSet.playTogether(
                from_right_in_anim,
                from_right_in_anim2,
               from_right_in_anim3
        );
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        // The listener is attached after start, but the set runs for 500 ms, so the end event
        // still arrives here.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                animatorSet2 = new AnimatorSet();
                // The second leg starts where the first ended and goes to twice that offset. With
                // to_x 100 it runs from 100 to 200, and with a zero offset it does not move on
                // that axis.
                get_from_x = get_to_x;
                get_to_x = get_to_x+get_to_x;
                get_from_y = get_to_y;
                get_to_y = get_to_y+get_to_y;


                // arrow2 is shown as soon as the first leg ends and stays during the 500 ms delay
                // below, or for good when callingActivity is 4.
                imageView.setImageResource(R.drawable.arrow2);
                // When callingActivity is 4 the animation stops after the first leg.
                if(callingActivity != 4) {
                    ObjectAnimator from_right_off_anim = new ObjectAnimator();
                    from_right_off_anim = ObjectAnimator.ofFloat(imageView, "translationX", get_from_x, get_to_x);

                    ObjectAnimator from_right_off_anim2 = new ObjectAnimator();
                    from_right_off_anim2 = ObjectAnimator.ofFloat(imageView, "translationY", get_from_y, get_to_y);

                    ObjectAnimator from_right_off_anim3 = new ObjectAnimator();
                    from_right_off_anim3 = ObjectAnimator.ofFloat(imageView, "alpha", 1f, .5f);

                    animatorSet2.setDuration(500);
                    animatorSet2.playTogether(
                            from_right_off_anim,
                            from_right_off_anim2,
                            from_right_off_anim3
                    );
                    animatorSet2.setInterpolator(new DecelerateInterpolator());
                    // A no-argument Handler posts to the current thread's looper; the end callback
                    // runs on the animating thread, so the swap back to the arrow drawable and the
                    // second leg start there after 500 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.drawable.arrow);
                            animatorSet2.start();
                        }
                    },500);
                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }


}
