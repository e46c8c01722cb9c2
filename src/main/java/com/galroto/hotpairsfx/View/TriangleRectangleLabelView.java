/*
 * Draws a filled label outline: a rectangle whose right end narrows to a point, with the point's
 * depth half the view's height. setBgColor sets the paint's colour and invalidates the view, so
 * the next onDraw fills the shape in that colour.
 */
package com.galroto.hotpairsfx.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A label shape, a rectangle ending in a point on the right, filled with the colour given to
 * setBgColor.
 */
public class TriangleRectangleLabelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public TriangleRectangleLabelView(Context context) {
        super(context);
    }

    public TriangleRectangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();
        // The path is a field kept across draws, so it is emptied first; otherwise each draw would
        // add another outline to it.
        mPath.reset();
        mPath.moveTo(0, 0);
        // For a 100 by 40 view, the flat edges end at x 80 and the tip is at (100, 20).
        mPath.lineTo(width - height / 2, 0);
        mPath.lineTo(width, height / 2);
        mPath.lineTo(width - height / 2, height);
        mPath.lineTo(0, height);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
