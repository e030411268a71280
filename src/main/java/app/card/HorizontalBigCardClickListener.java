/*
 * Passes a click on a horizontal big card to CommonUtils.handleBannerClick with the holder's
 * activity, its current data cast to ImageAssInfoBto, and the scene list fixed at construction.
 */
package app.card;

import android.view.View;

import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.main.components.holder.HorizontalBigCardHolder;
import com.talvono.appstore.network.data.ImageAssInfoBto;

import java.util.ArrayList;

public final class HorizontalBigCardClickListener implements View.OnClickListener {

    public final int mode;
    public final HorizontalBigCardHolder holder;
    public final ArrayList list;

    public HorizontalBigCardClickListener(HorizontalBigCardHolder holder, ArrayList list, int i) {
        this.mode = i;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        ArrayList list = this.list;
        HorizontalBigCardHolder holder = this.holder;
        // The two branches are identical, so mode has no effect on the outcome.
        switch (this.mode) {
            case 0:
                int i = HorizontalBigCardHolder.DEFAULT_VALUE;
                // Reading holder.data at click time follows whatever item the holder is bound to
                // when it is tapped.
                Object obj = holder.data;
                CommonUtils.handleBannerClick(holder.activity, (ImageAssInfoBto) obj, list);
                return;
            default:
                int i2 = HorizontalBigCardHolder.DEFAULT_VALUE;
                Object obj2 = holder.data;
                CommonUtils.handleBannerClick(holder.activity, (ImageAssInfoBto) obj2, list);
                return;
        }
    }
}
