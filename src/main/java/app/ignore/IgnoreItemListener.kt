package app.ignore

import app.appupdate.adapter.UpdateListController

/**
 * Told when an app leaves the ignored list (kind 1): the pending list is rebuilt, so the app is
 * shown as an update again, and the ignored section is recounted.
 */
class IgnoreItemListener(
    @JvmField val controller: UpdateListController,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val adapter = controller.adapter
        controller.appList?.refresh()
        controller.loadIgnoredApps()
        controller.updateTitle()
        adapter.updateHeaderText()
        adapter.notifyDataSetChanged()
    }
}
