/*
 * Adapter for a CursorWheelLayout that turns each MenuItemData title into a new white TextView
 * with fixed gravity and a pixel text size; the wheel calls getView once per item when the adapter
 * is set.
 */
package com.galroto.hotpairsfx.CircleView;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galroto.hotpairsfx.R;

import java.util.List;

/**
 * Shows each item's title as a text view, with the given gravity and text size in pixels.
 */
public class SimpleTextAdapter extends CursorWheelLayout.CycleWheelAdapter {

    private Context mContext;
    private List<MenuItemData> mMenuItemDatas;
    private int mGravity;
    private int mTextSize;

    public SimpleTextAdapter(Context context, List<MenuItemData> menuItemDatas, int gravity, int textSize) {
        this.mContext = context;
        this.mMenuItemDatas = menuItemDatas;
        this.mGravity = gravity;
        this.mTextSize = textSize;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the wheel adds no views instead of failing.
        return mMenuItemDatas == null ? 0 : mMenuItemDatas.size();
    }

    @Override
    public MenuItemData getItem(int position) {
        return mMenuItemDatas.get(position);
    }

    @Override
    public View getView(View convertView, int position) {
        // convertView is ignored and a fresh view is built each call; CursorWheelLayout.setAdapter
        // passes null for it anyway.
        TextView textView = new TextView(mContext);
        textView.setText(getItem(position).mTitle);
        textView.setGravity(mGravity);
        // COMPLEX_UNIT_PX applies the size as raw pixels, so callers pass a pixel value such as a
        // Resources.getDimension result.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        return textView;
    }
}
