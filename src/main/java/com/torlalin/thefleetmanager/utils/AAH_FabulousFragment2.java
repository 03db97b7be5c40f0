package com.torlalin.thefleetmanager.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The app's own base for sheets opened from the booking screen (FabFragment). A subclass sets the
 * content, the main view, the timing and the listeners, then calls super.setupDialog, which puts
 * the content in the bottom sheet, opens it at the peek height and fades the main view in.
 * Swiping the sheet away reports "swiped_down" through Callbacks.onResult.
 */
public class AAH_FabulousFragment2 extends BottomSheetDialogFragment {

    private int anim_duration = 500;
    private int peek_height = 400;
    private Callbacks callbacks;
    private AnimationListener animationListener;
    private View view_main;
    private View contentView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setContentView(contentView);

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(peek_height);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN && callbacks != null) {
                    callbacks.onResult("swiped_down");
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        if (view_main != null) {
            view_main.setAlpha(0f);
            view_main.animate().alpha(1f).setDuration(anim_duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (animationListener != null) {
                        animationListener.onOpenAnimationStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animationListener != null) {
                        animationListener.onOpenAnimationEnd();
                    }
                }
            });
        }
    }

    /**
     * The sheet closes with the dialog's own animation, so both close events are told here.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (animationListener != null) {
            animationListener.onCloseAnimationStart();
            animationListener.onCloseAnimationEnd();
        }
    }

    public void setAnimationDuration(int anim_duration) {
        this.anim_duration = anim_duration;
    }

    public void setPeekHeight(int peek_height) {
        this.peek_height = peek_height;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setViewMain(View view_main) {
        this.view_main = view_main;
    }

    public void setMainContentView(View contentView) {
        this.contentView = contentView;
    }

    public interface Callbacks {
        void onResult(Object result);
    }

    public interface AnimationListener {
        void onOpenAnimationStart();

        void onOpenAnimationEnd();

        void onCloseAnimationStart();

        void onCloseAnimationEnd();
    }
}
