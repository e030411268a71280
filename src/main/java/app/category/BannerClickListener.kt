/*
 * Forwards a banner click to the adapter's listener with a slot index and the adAppList entry at
 * that index; handler 0, 1 or 2 selects that slot, and any other value selects slot 3.
 */
package app.category

import android.view.View
import com.talvono.appstore.category.adapter.MainBannerColumnAdapter
import com.talvono.appstore.network.data.ImageAssInfoBto

class BannerClickListener(
    private val thisRef: MainBannerColumnAdapter,
    private val itemData: ImageAssInfoBto,
    private val handler: Int
) : View.OnClickListener {
    /**
     * listener and adAppList must be non-null, and the list must reach the chosen index, or the
     * click throws.
     */
    override fun onClick(v: View) {
        when (handler) {
            1 -> {
                thisRef.listener!!.invoke(1, itemData.adAppList!![1])

            }
            0 -> {
                thisRef.listener!!.invoke(0, itemData.adAppList!![0])

            }
            2 -> {
                thisRef.listener!!.invoke(2, itemData.adAppList!![2])

            }
            else -> {
                thisRef.listener!!.invoke(3, itemData.adAppList!![3])

            }
        }
    }
}
