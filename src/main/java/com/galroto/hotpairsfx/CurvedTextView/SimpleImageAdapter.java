/*
 * Supplies the entries of a CursorWheelLayout wheel from a list of ImageData items. The wheel asks
 * getCount for the number of slots, then calls getView once per position; each call inflates a new
 * wheel_image_item view and fills its image and title from the entry at that position.
 */
package com.galroto.hotpairsfx.CurvedTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galroto.hotpairsfx.CircleView.CursorWheelLayout;
import com.galroto.hotpairsfx.CircleView.ImageData;
import com.galroto.hotpairsfx.R;

import java.util.List;

public class SimpleImageAdapter extends CursorWheelLayout.CycleWheelAdapter{

    private LayoutInflater mLayoutInflater;

    private List<ImageData> mMenuItemDatas;

    public SimpleImageAdapter(Context context, List<ImageData> mMenuItemDatas) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mMenuItemDatas = mMenuItemDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the wheel creates no slots.
        return mMenuItemDatas == null ? 0 : mMenuItemDatas.size();
    }

    @Override
    public ImageData getItem(int position) {
        return mMenuItemDatas.get(position);
    }

    @Override
    public View getView(View convertView, int position) {
        ImageView ivMenuItem;
        ImageData item = getItem(position);
        // convertView is not reused, so every call inflates a new view; with no parent given,
        // layout params on the item's root element are not applied here.
        View itemView = mLayoutInflater.inflate(R.layout.wheel_image_item, null, false);
        ivMenuItem = itemView.findViewById(R.id.wheel_menu_item_iv);
        ivMenuItem.setImageResource(item.mImageRes);
        ((TextView) itemView.findViewById(R.id.wheel_menu_item_tv)).setText(item.mTitle);
        return itemView;
    }
}
