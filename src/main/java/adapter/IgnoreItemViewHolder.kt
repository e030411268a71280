/*
 * Looks up the views of one ignored-updates row once, when the holder is built. The !! makes
 * construction throw if the inflated layout lacks any of these ids.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvono.appstore.R
import com.talvono.appstore.corelib.widgets.UpdateExpandLayout

/** One row of the ignored-updates list (zy_update_ignore_item). */
class IgnoreItemViewHolder(@JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Returns the same view as rootView.
     */
    val bindedView: View
        get() = rootView

    @JvmField
    val icon: ImageView = rootView.findViewById(R.id.zy_ignore_app_image)!!

    @JvmField
    val nameText: TextView = rootView.findViewById(R.id.zy_ignore_app_name)!!

    @JvmField
    val sizeText: TextView = rootView.findViewById(R.id.zy_ignore_app_size)!!

    /** Takes the app off the ignore list. */
    @JvmField
    val deleteButton: TextView = rootView.findViewById(R.id.zy_ignore_cancel)!!

    @JvmField
    val expandLayout: UpdateExpandLayout = rootView.findViewById(R.id.zy_ignore_expand_view)!!

    @JvmField
    val divider: View = rootView.findViewById(R.id.v_divider)!!
}
