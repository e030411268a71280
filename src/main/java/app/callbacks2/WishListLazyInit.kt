/*
 * Supplies lazily built values for WishListActivity by type: 0 creates the list adapter, while 1
 * and any other value show the loading layout and return Unit.
 */
package app.callbacks2

import android.view.View
import app.sort.SwitchFunction
import com.talvono.appstore.wishlist.WishListActivity
import com.talvono.appstore.wishlist.WishListAdapter
import java.lang.ref.WeakReference
import java.util.ArrayList

class WishListLazyInit(val activity: WishListActivity, val type: Int) : () -> Any {

    override fun invoke(): Any {
        when(type) {
            0 -> {
                // The adapter starts with an empty mutable ArrayList and holds the activity both
                // directly and through a WeakReference.
                return WishListAdapter(activity.titles).also {
                    it.items = ArrayList()
                    it.activity = activity
                    it.activityRef = WeakReference(activity)
                    it.clickListener = SwitchFunction(2)
                }
            }

            1 -> {
                activity.binding.loadingLayout.visibility = View.VISIBLE
                return Unit
            }

            else -> {
                activity.binding.loadingLayout.visibility = View.VISIBLE
                return Unit
            }
        }
    }
}
