/*
 * Plain RecyclerView holder for one big app card; it only carries public view fields for other
 * code to assign and read, and has no logic of its own.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public class ScrollBigCardAppHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ExposeLayout exposeLayout;
    public ImageView pictureView;
    public ImageView iconView;
    public TypefaceTextView nameView;
    public TypefaceTextView descView;
    public DownLoadProgressButton downloadButton;
    public FrameLayout container;

    /**
     * The item view is passed to the base class only; no field is looked up here.
     */
    public ScrollBigCardAppHolder(View itemView) {
        super(itemView);
    }
}
