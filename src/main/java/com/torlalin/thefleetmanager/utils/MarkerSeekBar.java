package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the booking layouts (bar2 in activity_main and single_ride_request). The code
 * calls nothing on it beyond what a seek bar has, so it adds only the inflation constructors.
 */
public class MarkerSeekBar extends AppCompatSeekBar {

    public MarkerSeekBar(Context context) {
        super(context);
    }

    public MarkerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
