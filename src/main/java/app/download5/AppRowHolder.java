/*
 * Caches one in-progress download row's views in the row's tag, so recycled rows are rebound
 * without repeating their view lookups.
 */
package app.download5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;

public final class AppRowHolder {
    public TextView title;
    public ImageView icon;
    public TextView status;
    public TextView speed;
    public DownLoadProgressButton downloadButton;
    public TextView hideToggle;
    public TextView moreText;
    public View divider;
    public ImageView progressBar;

}
