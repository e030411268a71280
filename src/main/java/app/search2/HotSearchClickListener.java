/*
 * Callback for a tap on a hot-search item, receiving the view, its index, a flag, the item's data
 * and its scene list.
 */
package app.search2;

import android.view.View;

import com.talvono.appstore.network.data.HotSearchInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

public interface HotSearchClickListener {
    void onHotItemClick(View view, int index, boolean flag, HotSearchInfoBto hotSearchInfoBto, ArrayList<SceneInfo> arrayList);
}
