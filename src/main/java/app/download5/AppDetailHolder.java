/*
 * Caches one finished-download row's views in the row's tag, so a recycled row is rebound without
 * new view lookups.
 */
package app.download5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;

public final class AppDetailHolder {
    public TextView title;
    public ImageView icon;
    public TextView sizeText;
    public ImageView badgeIcon;
    public TextView speedText;
    public DownLoadProgressButton downloadButton;
    public View separator;

}
