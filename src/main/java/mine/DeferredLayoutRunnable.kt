package mine

import com.talvono.appstore.usercenter.MarketManageFragment

/**
 * Runs once the header views are laid out. Kind 0 takes the avatar's full size from the avatar and
 * its collapsed size from the space it moves into, then stores the positions; kind 1 (new nickname)
 * only stores the positions again.
 */
class DeferredLayoutRunnable(
    @JvmField val fragment: MarketManageFragment,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        if (fragment.view == null || fragment.appBarListener == null) {
            return
        }
        if (kind == 0) {
            val binding = fragment.binding
            if (fragment.maxAvatarSize == 0f) {
                fragment.maxAvatarSize = binding.imageView.height.toFloat()
            }
            fragment.minAvatarSize = binding.space.height.toFloat()
        }
        fragment.updatePositions()
    }
}
