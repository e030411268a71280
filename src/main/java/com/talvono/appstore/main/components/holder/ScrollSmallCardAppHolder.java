/*
 * Holds the view references for one app card in the horizontal small-card list: container and info
 * layouts, exposure layout, icon, title, description, cover image and download button. The
 * constructor only passes the view up, so the fields stay null until they are assigned outside.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;

public class ScrollSmallCardAppHolder extends RecyclerView.ViewHolder {
    public RelativeLayout containerLayout;
    public ExposeLayout exposeLayout;
    public ImageView iconView;
    public TextView titleView;
    public DownLoadProgressButton downloadButton;
    public RelativeLayout infoLayout;
    public TextView descView;
    public ImageView coverView;

    public ScrollSmallCardAppHolder(View view) {
        super(view);
    }
}
