/*
 * Plain holder for the view references of one update-list row, so subviews are looked up once and
 * reused; click handlers get it as their target and dismiss the row by hiding its container.
 */
package app.appupdate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.UpdateExpandLayout;

public final class ItemViewHolder {
    public RelativeLayout container;
    public ExposeLayout exposeLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView noticeView;
    public DownLoadProgressButton downloadButton;
    public UpdateExpandLayout expandLayout;
    public RelativeLayout updateLayout;
    public TextView versionView;
    public TextView sizeView;
    public TextView dateView;
    public TextView statusView;
    public View divider;
    public RelativeLayout actionLayout;
}
