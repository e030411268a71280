/*
 * Fits a loaded bitmap into a ScaleImageView so that it keeps its proportions and stays within the
 * display's pixel size. onResourceLoaded works out a width and height, writes them into the view's
 * layout params, stores height divided by width as aspectRatio, picks a scale mode from the
 * bitmap's orientation, and then sets the bitmap.
 */
package com.talvono.appstore.appdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.IntEnums;
import com.talvono.appstore.corelib.widgets.ScaleImageView;

import target.ImageTarget;

public final class BitmapImageTarget extends ImageTarget {

    public final ScaleImageView imageView;

    public BitmapImageTarget(ScaleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceLoaded(@NonNull Object inputObj) {
        Bitmap bitmap = (Bitmap) inputObj;
        int realBitmapWidth = bitmap.getWidth();
        int realBitmapHeight = bitmap.getHeight();
        ViewGroup.LayoutParams img_lp = imageView.getLayoutParams();
        Context context = imageView.getContext();
        int width = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
        Context context1 = imageView.getContext();
        int height = context1 == null ? 0 : context1.getResources().getDisplayMetrics().heightPixels;
        int mWidth = Math.min(realBitmapWidth, width);
        float mRatioWidth = realBitmapWidth;
        float maxRealWidth = width;
        float widthRatio = mRatioWidth / maxRealWidth;
        int scaleHeight;
        // A bitmap wider than the screen shrinks to the screen width: 2160x1000 on a 1080-wide
        // screen becomes 1080x500. One that is narrower and shorter than the screen stretches to
        // it: 540x300 becomes 1080x600. Anything else keeps its size.
        if (realBitmapWidth > width) {
            scaleHeight = (int) (realBitmapHeight / widthRatio);
        } else if (realBitmapHeight < height) {
            mWidth = width;
            scaleHeight = (int) (realBitmapHeight / mRatioWidth * maxRealWidth);
        } else {
            scaleHeight = realBitmapHeight;
        }
        int mHeight = Math.min(scaleHeight, height);
        float mRatioHeight = mHeight;
        float heightRatio = scaleHeight / mRatioHeight;
        // If the result is still taller than the screen, the height is capped and the width
        // shrinks by the same factor: 540x4680 on a 2340-high screen becomes 270x2340.
        if (scaleHeight > height) {
            mWidth = (int) (mWidth / heightRatio);
        }
        img_lp.width = mWidth;
        img_lp.height = mHeight;
        imageView.setLayoutParams(img_lp);
        float final_ratio = mRatioHeight / mWidth;
        // A bitmap taller than wide asks for scale type 2, any other asks for type 1. A result of
        // 0 sets scaleMode 1, a result of 1 sets scaleMode 2, and any other value leaves scaleMode
        // as it was.
        if (realBitmapHeight > realBitmapWidth) {
            int scaleType = IntEnums.ordinal(2);
            if (scaleType == 0) {
                imageView.scaleMode = 1;
            } else if (scaleType == 1) {
                imageView.scaleMode = 2;
            }
            imageView.invalidate();
        } else {
            int scaleType = IntEnums.ordinal(1);
            if (scaleType == 0) {
                imageView.scaleMode = 1;
            } else if (scaleType == 1) {
                imageView.scaleMode = 2;
            }
            imageView.invalidate();
        }
        imageView.aspectRatio = final_ratio;
        imageView.invalidate();
        imageView.setImageBitmap(bitmap);
    }
}
