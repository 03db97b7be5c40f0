/*
 * Draws a vertical line of light-blue dots down the horizontal center of the view. Every
 * constructor calls init, which builds a paint whose path effect stamps a filled circle along the
 * line at fixed steps, both sizes read from dimension resources. The view is switched to a
 * software layer on API 11 and up before it is drawn.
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

public class DottedLineBlue extends View {

    private Paint mPaint;

    public DottedLineBlue(Context context) {
        super(context);
        init();
    }

    public DottedLineBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLineBlue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DottedLineBlue(Context context, AttributeSet attrs, int defStyle,
                             int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        Resources res = getResources();

        mPaint = new Paint();
        mPaint.setColor(res.getColor(R.color.light_blue));

        int mDashSize = res.getDimensionPixelSize(R.dimen.divider_size_vert);
        int mGapSize = res.getDimensionPixelSize(R.dimen.divider_gap_vert);

        mPaint.setStyle(Paint.Style.FILL);

        Path mPath = new Path();

        // divider_size_vert is the circle's radius, so each dot is twice that wide;
        // PathDashPathEffect advances divider_gap_vert pixels from one dot to the next, so a
        // radius of 2 and an advance of 8 give 4-pixel dots with 4 pixels between them.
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

        // getWidth() / 2 is integer division, so a 5-pixel-wide view draws at x = 2.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), mPaint);
    }
}
