/*
 * Colors an app bar from a loaded image. A bitmap image is handed to Palette, which generates
 * colors asynchronously and reports to a ListenerDispatcher bound to the bar. If the image cannot
 * be used or the load fails, the bar gets a gradient from colorPrimary instead.
 */
package com.talvono.appstore.corelib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.view.inputmethod.ListenerDispatcher;
import androidx.palette.graphics.Palette;

import com.talvono.appstore.R;
import com.google.android.material.appbar.AppBarLayout;

import callback.ResourceCallback;
import logging.Logger;
import load.LoadException;

public final class AppBarPaletteTarget implements ResourceCallback {

    public final AppBarLayout appBarLayout;

    public AppBarPaletteTarget(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        AppBarLayout l = appBarLayout;
        try {
            // Only BitmapDrawable works here; any other drawable throws ClassCastException and
            // lands in the fallback.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Palette.from(bitmap).generate(new ListenerDispatcher(l, 3));
        } catch (Exception ex) {
            CommonUtils.applyGradientBackground(l, R.color.colorPrimary);
        }
    }

    @Override
    public final void onLoadFailed(LoadException failure) {
        // A null failure logs an empty message instead of throwing.
        String errorMsg = failure == null ? "" : failure.getMessage();
        Logger.logError("GlideUtils", "loadPaletteImage onLoadFailed = " + errorMsg);
        CommonUtils.applyGradientBackground(appBarLayout, R.color.colorPrimary);
    }

}
