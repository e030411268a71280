/*
 * Holds the views of one search result row. They are looked up by resource id once, when the
 * holder is built, so binding code can reach them without repeated lookups. A missing id leaves
 * its field null. A view of another type makes the cast throw ClassCastException during
 * construction.
 */
package app.search2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descText;
    public final TextView tagText;
    public final TextView sizeText;
    public final DownLoadProgressButton downloadButton;
    public final View divider;
    public final ImageView badgeImage;
    public final ExposeLayout exposeLayout;

    public SearchViewHolder(View view) {
        super(view);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root_layout);
        this.iconImage = (ImageView) view.findViewById(R.id.iv_app_icon);
        this.titleText = (TextView) view.findViewById(R.id.tv_app_name);
        this.descText = (TextView) view.findViewById(R.id.tv_app_desc);
        this.tagText = (TextView) view.findViewById(R.id.tv_app_tag);
        this.sizeText = (TextView) view.findViewById(R.id.tv_app_size);
        this.downloadButton = (DownLoadProgressButton) view.findViewById(R.id.btn_download);
        this.divider = view.findViewById(R.id.view_divider);
        this.badgeImage = (ImageView) view.findViewById(R.id.iv_badge);
        // itemView is the same view handed to super, so this lookup searches the same tree as the
        // ones above.
        this.exposeLayout = (ExposeLayout) this.itemView.findViewById(R.id.expose_layout);
    }
}
