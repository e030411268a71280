/*
 * Handles clicks on rows of the update list, each listener bound to the adapter and one row
 * position. Type 0 handles the row's buttons. Uninstall opens the system uninstall screen unless
 * the package is a system app. Ignore marks the package ignored, removes it from the adapter's
 * data, refreshes the header and the ignored list, cancels its download through the weakly held
 * callback, and redraws. Any other type toggles the row's expand layout, found in the list view by
 * the tag packageName + "_expand". It first resets the previously open row and tracks the open row
 * in expandedPosition.
 */
package app.appupdate.adapter

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.appinfo.AppDownloadInfo
import callback.AppDownloadCallback as DownloadCallback
import app.update2.AppUpdateManager
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.widgets.UpdateExpandLayout

	class UpdateItemClickListener(
		@JvmField val owner: UpdateExpandableAdapter,
		@JvmField val position: Int,
		@JvmField val type: Int
	) : View.OnClickListener {

		override fun onClick(v: View) {
			when (type) {
				0 -> {
					val id = v.id
					val adapter = owner
					val adt = position
					// The row's uninstall view opens the uninstall screen, its ignore view falls
					// through to the ignore path below, and other ids do nothing.
					if (id != R.id.zy_update_expand_ignore) {
						if (id != R.id.zy_update_expand_uninstall) {
							return
						}
						val ds = adapter.appList!!
						val str = ds.getPackageName(adt)
						val id2 = adapter.context.packageManager
						var res: Boolean = false
						try {
							// An unknown package leaves res false, so the uninstall screen is
							// still tried; a null name is looked up as an empty string.
							val activityInfo = id2.getPackageInfo(str ?: "", 0).applicationInfo!!
							res = (activityInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
						} catch (ex: PackageManager.NameNotFoundException) {
						}
						// System apps get no uninstall screen.
						if (!res) {
							try{
								val url = Uri.parse("package:$str")
								val value = Intent("android.intent.action.DELETE", url)
								adapter.activity.startActivity(value)
							}catch (ex: Exception){}
						}
						return
					}
					val viewEl = adapter.appList!!.getItem(0, adt)
					// A missing item gives a single-space name in the toast.
					val name = if (viewEl == null) " " else viewEl.name
					val appDownloadInfo = adapter.appList!!.getItem(0, adt)
					if (appDownloadInfo != null) {
						val dataSet = adapter.appList!!
						val packageName = dataSet.getPackageName(adt)
						// The item map and holder map lose the package key, and the item list
						// loses the entry at this row's position, so all three stay in step.
						if (!TextUtils.isEmpty(packageName)) {
							AppUpdateManager.getInstance().setIgnored(packageName!!, true)
							(dataSet.itemMap as HashMap<String, *>).remove(packageName)
							(dataSet.items as ArrayList<*>).removeAt(adt)
							(dataSet.dbOrHolderMap as HashMap<String, *>).remove(packageName)
						}
						// The toast shows even when the package name was empty and nothing was
						// removed.
						CommonUtils.showToast(
							0, String.format(
								MarketApplication.getRootContext().getText(R.string.ignore_update_toast).toString(), name
							)
						)
						adapter.updateHeaderText()
						val listController = adapter.holder
						// Ignored apps are reloaded before refreshList, and the ignore adapter
						// then gets the holder's updatableApps list.
						listController.loadIgnoredApps()
						listController.refreshList()
						val ignoreAdapter = listController.ignoreAdapter
						if (ignoreAdapter != null) {
							ignoreAdapter.dataList = listController.updatableApps
							ignoreAdapter.notifyDataSetChanged()
						}
						adapter.callback.updateHorizontalList(null)
						// Removing an item shifts later positions, so the stored expanded position
						// is cleared.
						adapter.expandedPosition = -1
						val weakReference = adapter.listenerRef
						if(weakReference != null) {
							// If the weakly held callback has been collected, no cancel is sent.
							var downloadCallback = weakReference.get() as DownloadCallback?
							downloadCallback?.let{
								val sceneList = ArrayList<app.download3.AppDownloadTask>()
								sceneList.add(appDownloadInfo)
								downloadCallback.cancelAppDownload(sceneList)
							}
						}
						adapter.notifyDataSetChanged()
					}
				}
				else -> {
					// Clicks with no row position are ignored.
					if (position == -1) return
					val adapter = owner
					val adt = position
					val packageName = adapter.appList!!.getPackageName(adt)
					val data = adapter.appList!!.getPackageName(adapter.expandedPosition)
					if (TextUtils.isEmpty(packageName)) return
					val builder = StringBuilder()
					builder.append(packageName)
					builder.append("_expand")
					val updaterView: UpdateExpandLayout? = adapter.callback.listView.findViewWithTag(builder.toString())
					// A previously open row other than this one is reset before this row toggles.
					if (TextUtils.isEmpty(data) || !data.equals(packageName)) {
						val builder2 = StringBuilder()
						builder2.append(data)
						builder2.append("_expand")
						val v = adapter.callback.listView.findViewWithTag<UpdateExpandLayout>(builder2.toString())
						if (v != null) {
							v.expanded = true
							v.applyExpandState()
						}
					}
					if (updaterView != null) {
						val descView = updaterView.descView
						if (descView != null) {
							// After the layout's own click handler toggles it, expandedPosition
							// follows the flag inversely: expanded true clears it to -1, and false
							// sets it to this row.
							updaterView.onClick(descView)
						}
						if (updaterView.expanded) {
							adapter.expandedPosition = -1
						} else {
							adapter.expandedPosition = adt
						}
					}
					if (updaterView != null && !updaterView.expandable && adapter.expandedPosition != -1) {
						// A layout that cannot expand but was just recorded as open gets a
						// TaskRunnable for this package 200 ms later, on the current thread's
						// Looper.
						Handler().postDelayed(TaskRunnable(this, packageName, 0), 200L)
					}
					adapter.notifyDataSetChanged()
				}
			}
		}
	}
