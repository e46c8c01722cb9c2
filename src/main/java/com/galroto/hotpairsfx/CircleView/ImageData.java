package com.galroto.hotpairsfx.CircleView;

/**
 * One image item of a wheel, with the title it stands for.
 */
public class ImageData {
    public int mImageRes;
    public String mTitle;

    public ImageData(int imageRes, String title) {
        this.mImageRes = imageRes;
        this.mTitle = title;
    }
}
