/*
 * Receives the bitmap Glide loads for a feedback image row and shows it as that row's rounded
 * background.
 */
package com.talvono.appstore.appdetail.feedback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.CommonUtils;

import target.ImageTarget;

public final class RoundedBitmapTarget extends ImageTarget {

    public final AddImageAdapter adapter;
    public final AddImageAdapter.ViewHolder holder;

    public RoundedBitmapTarget(AddImageAdapter adapter, AddImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onResourceLoaded(Object resource) {
        // The cast holds because AddImageAdapter builds the request with asBitmap.
        Bitmap bitmap = (Bitmap) resource;
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(adapter.activity.getResources(), bitmap);
        // The bitmap becomes the container's background with 12dp rounded corners, and a 16dp
        // padding insets the view. AddImageAdapter resets that padding to zero when the holder
        // later becomes an add slot.
        drawable.setCornerRadius(CommonUtils.dpToPx(12.0F));
        holder.container.setBackground(drawable);
        int padding = adapter.activity.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        holder.container.setPaddingRelative(padding, padding, padding, padding);
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {

    }
}
