/*
 * Holds the view references for one app card in the horizontal big-card list: info layout,
 * exposure layout, icon, title, description, divider, cover image and download button. The
 * constructor only passes the view up, so every field stays null until it is assigned outside.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;

public class ScrollHorizontalBigCardAppHolder extends RecyclerView.ViewHolder {
    public RelativeLayout infoLayout;
    public ExposeLayout exposeLayout;
    public ImageView iconView;
    public TextView titleView;
    public DownLoadProgressButton downloadButton;
    public TextView descView;
    public View divider;
    public ImageView coverView;

    public ScrollHorizontalBigCardAppHolder(View view) {
        super(view);
    }
}
