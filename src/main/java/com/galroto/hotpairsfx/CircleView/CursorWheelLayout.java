package com.galroto.hotpairsfx.CircleView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.galroto.hotpairsfx.R;

/**
 * A wheel that lays the adapter's views on a circle, with the chosen item under a cursor at the
 * layout's cursorAngle (the top by default). A drag turns it and it comes to rest on the nearest
 * item; a tap on an item turns that item to the cursor. Each time it comes to rest it calls the
 * listener set at that moment.
 */
public class CursorWheelLayout extends ViewGroup {

    private static final long ROTATE_DURATION = 300;

    private CycleWheelAdapter mAdapter;
    private OnMenuSelectedListener mOnMenuSelectedListener;
    /** Turn of the wheel in degrees, clockwise; item i is under the cursor when it is -i * step. */
    private float mAngle;
    private ValueAnimator mAnimator;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;
    private final int mTouchSlop;
    /** Where the cursor stands, in degrees clockwise from the right. */
    private final float mCursorAngle;

    public CursorWheelLayout(Context context) {
        this(context, null);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CursorWheelLayout, defStyleAttr, 0);
        mCursorAngle = a.getFloat(R.styleable.CursorWheelLayout_cursorAngle, -90);
        a.recycle();
    }

    public void setAdapter(CycleWheelAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(null, i));
        }
        requestLayout();
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        mOnMenuSelectedListener = listener;
    }

    /**
     * Turns item pos to the cursor and then calls the listener, even when pos is already there.
     * The call comes after this method returns, so a listener set right after it gets the call.
     */
    public void setSelection(int pos, boolean animate) {
        if (getChildCount() > 0) {
            rotateTo(-pos * step(), animate ? ROTATE_DURATION : 0);
        }
    }

    private float step() {
        return 360f / getChildCount();
    }

    private void rotateTo(float target, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // the shorter way round
        float delta = ((target - mAngle) % 360 + 540) % 360 - 180;
        mAnimator = ValueAnimator.ofFloat(mAngle, mAngle + delta);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onRest();
                }
            }
        });
        mAnimator.start();
    }

    private void onRest() {
        int count = getChildCount();
        int pos = ((Math.round(-mAngle / step()) % count) + count) % count;
        mAngle = -pos * step();
        requestLayout();
        if (mOnMenuSelectedListener != null) {
            mOnMenuSelectedListener.onItemSelected(this, getChildAt(pos), pos);
        }
    }

    /**
     * The wheel takes its gesture before the view's own OnTouchListener, which may consume every
     * event, and then hands the event on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getChildCount() > 0) {
            onWheelTouch(event);
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    private void onWheelTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    float delta = angleOf(x, y) - angleOf(mLastX, mLastY);
                    mAngle += ((delta % 360) + 540) % 360 - 180;
                    requestLayout();
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                View tapped = mDragging ? null : childAt(x, y);
                if (tapped != null) {
                    rotateTo(-indexOfChild(tapped) * step(), ROTATE_DURATION);
                } else {
                    rotateTo(Math.round(mAngle / step()) * step(), ROTATE_DURATION);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                rotateTo(Math.round(mAngle / step()) * step(), ROTATE_DURATION);
                break;
        }
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    private View childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int itemSpec = MeasureSpec.makeMeasureSpec(Math.min(width, height) / 4, MeasureSpec.AT_MOST);
        measureChildren(itemSpec, itemSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        float radius = Math.min(cx, cy) * 3 / 4;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(mCursorAngle + mAngle + i * step());
            int x = (int) (cx + radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = (int) (cy + radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    public CycleWheelAdapter getAdapter() {
        return mAdapter;
    }

    public static abstract class CycleWheelAdapter {
        public abstract int getCount();

        public abstract Object getItem(int position);

        public abstract View getView(View convertView, int position);
    }

    public interface OnMenuSelectedListener {
        void onItemSelected(CursorWheelLayout parent, View view, int pos);
    }
}
