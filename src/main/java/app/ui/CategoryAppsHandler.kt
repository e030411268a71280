/*
 * Turns the app list of a category response into adapter rows for a ClassificationMoreView. Both
 * kinds copy the response's start into owner.start and drop apps whose package is already in
 * owner.items. They also drop installed apps whose version is not older than the one offered, and
 * record each kept package. Kind 0 creates the adapter or appends to it and sets the view state.
 * Other kinds append to the adapter a kind 0 call set up, and stop paging on an empty or short
 * page that adds nothing. Both set owner.requestEnabled to true once a list is handled.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import app.callback.UnaryCallback
import callback.AppDownloadCallback
import com.talvono.appstore.main.components.adapter.SingleItemAdapter
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.response.CategoryAppsResp

/**
 * Handles a page of category apps: kind 0 fills the first page, any other kind appends a further page.
 * Apps not installed are shown, and installed ones only in an older version than the offered one.
 */
class CategoryAppsHandler(
    @JvmField val owner: ClassificationMoreView,
    @JvmField val kind: Int
) : UnaryCallback {
    /**
     * any must be a CategoryAppsResp or null, or the cast fails. A null owner.data makes either
     * kind return before it touches owner.
     */
    override fun invoke(any: Any?): Any? {
        val resp = any as CategoryAppsResp?
        when (kind) {
            0 -> {
                if (owner.data as FragmentActivity? == null) return null
                val curList = ArrayList<AppInfoBto>()
                // A missing or empty list sets state 3 and returns here, leaving requestEnabled as
                // it was.
                if (resp == null || resp.appList == null || resp.appList!!.size == 0) {
                    owner.setState(3)
                    return null
                }
                owner.start = resp.start!!

                val respList = resp.appList!!

                owner.start = resp.start!!

                if (respList.size > 0) {
                    owner.setState(2)
                    val respSize = respList.size
                    for (i in 0 until respSize) {
                        val app = respList[i]
                        // Duplicates are checked against every package kept so far, including
                        // earlier apps in this same page.
                        if (owner.items.contains(app.getPackageName())) continue
                        app.initParamString()

                        val ctx = owner.data as FragmentActivity?
                        val packageName: String = app.getPackageName()
                        val startVersionCode = app.getVersionCode()
                        try {
                            // A package that is not installed makes getPackageInfo throw, which
                            // keeps the app.
                            val pi = ctx?.packageManager?.getPackageInfo(packageName, 16384)

                            // An installed app passes only when the offered version code is higher
                            // than the installed one. Equal versions are dropped.
                            if (pi != null && startVersionCode <= pi.versionCode) {
                                continue
                            }
                        } catch (e: Exception) {
                        }

                        curList.add(app)
                        // Only kept apps enter owner.items, so an app skipped for its installed
                        // version is checked again if a later page repeats it.
                        owner.items.add(app.getPackageName())
                    }
                    // Empties the response's own list once its apps have been copied into curList.
                    respList.clear()
                    // The first call creates the adapter with curList as its data and owner.type,
                    // when it is an ArrayList, as its extra items, then attaches it to the
                    // recycler view. Later kind 0 calls append to it instead.
                    if (owner.adapter == null) {
                        val adapter = SingleItemAdapter(
                            owner.data as FragmentActivity,
                            owner.activityRef.get() as AppDownloadCallback?,
                            owner.stateCode,
                            0,
                            -1
                        )
                        owner.adapter = adapter
                        adapter.dataList = curList
                        val data = owner.type as ArrayList<*>?
                        if (data != null) {
                            adapter.extraItems.clear()
                            adapter.extraItems.addAll(data)
                        }

                        owner.recyclerView.adapter = owner.adapter
                    } else {
                        owner.adapter.appendData(curList)
                    }
                    owner.adapter.notifyDataSetChanged()
                } else {
                    owner.setState(3)
                }
                owner.requestEnabled = true
            }
            else -> {
                if (owner.data as FragmentActivity? == null) return null
                val curList = ArrayList<AppInfoBto>()
                // Unlike kind 0, a missing list returns without setting any state. An empty list
                // ends paging further down.
                if (resp == null || resp.appList == null) {
                    return null
                }
                owner.start = resp.start!!
                val respList = resp.appList!!
                if (respList.size > 0) {
                    // current counts the apps kept from this page. It decides between appending
                    // and the end-of-list check.
                    var current = 0
                    val respSize = respList.size
                    for (i in 0 until respSize) {
                        val app = respList[i]
                        if (owner.items.contains(app.getPackageName())) continue
                        app.initParamString()

                        val ctx = owner.data as FragmentActivity?
                        val packageName: String = app.getPackageName()
                        val startVersionCode = app.getVersionCode()
                        try {
                            val pi = ctx?.packageManager?.getPackageInfo(packageName, 16384)

                            if (pi != null && startVersionCode <= pi.versionCode) {
                                continue
                            }
                        } catch (e: Exception) {
                        }

                        curList.add(app)
                        current++
                        owner.items.add(app.getPackageName())
                    }

                    // A short page whose apps are all filtered out also ends paging and shows the
                    // footer; after a full page (16) start has advanced, so paging goes on.
                    if (current > 0) {
                        owner.adapter.appendData(curList)
                    } else if (respSize < 16) {
                        owner.canLoad = false
                        owner.adapter.setFooterVisible(true)
                    }
                } else {
                    owner.canLoad = false
                    owner.adapter.setFooterVisible(true)
                }
                owner.adapter.notifyDataSetChanged()
                owner.requestEnabled = true
            }
        }
        return null
    }
}
