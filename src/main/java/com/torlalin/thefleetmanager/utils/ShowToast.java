/*
 * Shows a short Snackbar on the given parent view and restyles it: font loaded from the app's
 * assets, centered small dark text, white background. The typeface is reloaded on every call and
 * kept in a field.
 */
package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.torlalin.thefleetmanager.R;

public class ShowToast {
    private Typeface maven_regular;


    public void showMessege(View parentLayout, String messege, Context context)
    {

        Snackbar snackbar = Snackbar.make(parentLayout, messege, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();

        maven_regular = Typeface.createFromAsset(context.getAssets(),  "fonts/MavenPro-Regular.ttf");
        // Relies on the Material Snackbar layout holding its message under snackbar_text, and
        // casts that view to TextView.
        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTypeface(maven_regular);
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#1D1F21"));
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }
}
