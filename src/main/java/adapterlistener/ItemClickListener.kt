package adapterlistener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Told when a row of a quick adapter is clicked.
 */
interface ItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
