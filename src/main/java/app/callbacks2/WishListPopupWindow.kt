/*
 * Builds the wish-list popup: it inflates a layout, sends clicks on its edit item to the activity
 * passed as anchorView, and sizes itself to its content.
 */
package app.callbacks2

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.talvono.appstore.R
import com.talvono.appstore.wishlist.WishListActivity

class WishListPopupWindow(activity: WishListActivity, anchorView: WishListActivity) : PopupWindow() {

    val popupView: View

    init {
        popupView =
            LayoutInflater.from(activity).inflate(R.layout.v127_gp_wish_popup_window, null)
        // The !! throws if the inflated layout has no my_wishlist_edit view.
        val editView = popupView.findViewById<TextView>(R.id.my_wishlist_edit)!!
        editView.setOnClickListener(anchorView)
        editView.setBackgroundResource(R.drawable.gp_popup_bg)

        contentView = popupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent background, together with the outside-touchable and focusable settings,
        // lets a tap outside the popup or the back key dismiss it.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = true
        isFocusable = true
    }
}
