/*
 * Draws a vertical line of light-green dots down the horizontal center of the view. Every
 * constructor calls init, which sets up a paint that repeats a filled circle along the line using
 * the radius and step from the divider_size_vert and divider_gap_vert dimensions. On API 11 and up
 * the view uses a software layer for its drawing.
 */
package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.torlalin.thefleetmanager.R;

public class DottedLineGreen extends View {

    private Paint mPaint;

    public DottedLineGreen(Context context) {
        super(context);
        init();
    }

    public DottedLineGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLineGreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DottedLineGreen(Context context, AttributeSet attrs, int defStyle,
                           int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        Resources res = getResources();

        mPaint = new Paint();
        mPaint.setColor(res.getColor(R.color.light_green));

        int mDashSize = res.getDimensionPixelSize(R.dimen.divider_size_vert);
        int mGapSize = res.getDimensionPixelSize(R.dimen.divider_gap_vert);

        mPaint.setStyle(Paint.Style.FILL);

        Path mPath = new Path();

        // The circle's radius is divider_size_vert, making each dot twice that across; a step from
        // divider_gap_vert no larger than twice the radius makes neighbouring dots touch or
        // overlap.
        mPath.addCircle(0.0f, 0.0f, mDashSize, Path.Direction.CW);

        PathDashPathEffect mPathDashEffect = new PathDashPathEffect(mPath, mGapSize, 0f,
                PathDashPathEffect.Style.ROTATE);

        mPaint.setPathEffect(mPathDashEffect);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line runs the full height at the integer midpoint of the width; a 9-pixel-wide view
        // draws at x = 4.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), mPaint);
    }
}
