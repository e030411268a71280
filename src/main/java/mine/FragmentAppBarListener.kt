package mine

import app.usercenter.AppBarOffsetListener
import com.talvono.appstore.usercenter.MarketManageFragment

/**
 * Follows the collapsing header of the "mine" page: offsetRatio goes from 0 (expanded) to 1
 * (collapsed), and the avatar and nickname are moved to match.
 */
class FragmentAppBarListener(
    @JvmField val fragment: MarketManageFragment
) : AppBarOffsetListener() {

    @JvmField
    var offsetRatio = 0f

    override fun onProgress(progress: Float, state: State?) {
        offsetRatio = progress
        fragment.applyProgress(progress)
    }
}
