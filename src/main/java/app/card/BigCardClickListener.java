/*
 * Sends a big card click to CommonUtils.handleBannerClick with the holder's activity, its current
 * data as an ImageAssInfoBto, and the scene list given at construction.
 */
package app.card;

import android.view.View;

import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.main.components.holder.BigCardHolder;
import com.talvono.appstore.network.data.ImageAssInfoBto;

import java.util.ArrayList;

public final class BigCardClickListener implements View.OnClickListener {

    public final int mode;
    public final BigCardHolder holder;
    public final ArrayList list;

    public BigCardClickListener(BigCardHolder holder, ArrayList list, int i) {
        this.mode = i;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        ArrayList list = this.list;
        BigCardHolder holder = this.holder;
        // Both branches make the same call, so the mode value does not change what a click does.
        switch (this.mode) {
            case 0:
                int i = BigCardHolder.DEFAULT_VALUE;
                // Data is read at click time, so a rebound holder clicks its newest item; it must
                // be an ImageAssInfoBto or the cast throws.
                Object obj = holder.data;
                CommonUtils.handleBannerClick(holder.activity, (ImageAssInfoBto) obj, list);
                return;
            default:
                int i2 = BigCardHolder.DEFAULT_VALUE;
                Object obj2 = holder.data;
                CommonUtils.handleBannerClick(holder.activity, (ImageAssInfoBto) obj2, list);
                return;
        }
    }
}
