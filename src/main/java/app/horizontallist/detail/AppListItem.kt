package app.horizontallist.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvono.appstore.network.data.AppInfoBto

/**
 * One row of HorizontalListAdapter: the app and its row type (0 horizontal, 1 vertical), which is
 * also the adapter's item type.
 */
class AppListItem(val appInfo: AppInfoBto, val type: Int) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
