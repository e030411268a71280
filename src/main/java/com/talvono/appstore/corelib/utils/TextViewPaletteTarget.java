/*
 * Tints a text view from a loaded image. A bitmap image goes to Palette, which generates colors
 * asynchronously and passes them to a DelegatingCallback holding the context and view. A
 * non-bitmap image falls back to a gradient from accent_color, while a failed load is only logged
 * and leaves the view unchanged.
 */
package com.talvono.appstore.corelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.talvono.appstore.R;

import callback.ResourceCallback;
import logging.Logger;
import load.LoadException;

public final class TextViewPaletteTarget implements ResourceCallback {

    public final Context context;
    public final TextView textView;

    public TextViewPaletteTarget(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        TextView t = textView;
        try {
            // Any drawable other than BitmapDrawable throws ClassCastException here and is caught
            // below.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Palette.from(bitmap).generate(new DelegatingCallback(context, t, 0));
        } catch (Exception ex) {
            CommonUtils.applyGradientBackground(t, R.color.accent_color);
        }
    }

    @Override
    public final void onLoadFailed(LoadException failure) {
        // A null failure is logged with an empty message.
        String errorMsg = failure == null ? "" : failure.getMessage();
        Logger.logError("GlideUtils", "loadPaletteImage onLoadFailed = " + errorMsg);
    }

}
