package com.galroto.hotpairsfx.CircleView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of text items that the tabs with a timeframe wheel use.
 */
public class SimpleTextCursorWheelLayout extends CursorWheelLayout {

    public SimpleTextCursorWheelLayout(Context context) {
        super(context);
    }

    public SimpleTextCursorWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTextCursorWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
