/*
 * Opens a card from ScrollHorizontalBigCardAdapter through CommonUtils.handleBannerClick, with
 * that adapter's activity and the item and scene list fixed at construction.
 */
package app.card;

import android.view.View;

import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.network.data.ImageAssInfoBto;

import java.util.ArrayList;

public final class ScrollCardItemClickListener implements View.OnClickListener {

    public final int mode;
    public final ScrollHorizontalBigCardAdapter adapter;
    public final ImageAssInfoBto appInfo;
    public final ArrayList list;

    public ScrollCardItemClickListener(ScrollHorizontalBigCardAdapter adapter, ImageAssInfoBto appInfo, ArrayList list, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        // Both modes make the identical call, so the item and scene list chosen when the listener
        // is built decide the result.
        switch (this.mode) {
            case 0:
                CommonUtils.handleBannerClick(this.adapter.activity, this.appInfo, this.list);
                return;
            default:
                CommonUtils.handleBannerClick(this.adapter.activity, this.appInfo, this.list);
                return;
        }
    }
}
