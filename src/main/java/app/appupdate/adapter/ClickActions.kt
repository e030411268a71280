/*
 * Lets one click listener class serve several screens: each instance holds an owner, a kind and
 * two arguments, and onClick casts them to the types that kind expects. Kind 0 toggles an
 * ignored-app row and records its state in the adapter's check map. Kind 1 opens a Play Store app
 * search and reports the click. Kinds 2 and 3 report a detail click and open the app detail
 * screen. Kinds 4 and 5 pass a banner image to the shared banner handler, and any other kind
 * forwards to the wish list adapter's callback. Arguments that do not match the kind fail only
 * when the view is clicked.
 */
package app.appupdate.adapter

import adapter.IgnoreItemViewHolder
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.card.ScrollHorizontalBigCardAdapter
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.appupdate.IgnoreItemAdapter
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.components.holder.HorizontalBigCardHolder
import com.talvono.appstore.main.components.holder.SingleBigImageHolder
import com.talvono.appstore.main.components.holder.SingleSmallImageHolder
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.network.data.WishBean
import com.talvono.appstore.search.holder.GpSearchEntryHolder
import com.talvono.appstore.wishlist.WishListAdapter
import com.google.gson.Gson
import logging.Logger

	// 按 kind 分发的点击事件
	class ClickActions(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?): View.OnClickListener {
		override fun onClick(v: View) {
			when(kind) {
				0 -> {
					val owner = owner as IgnoreItemAdapter
					val checkStates = owner.checkStates
					// Clearing before the put leaves only this row's entry in the map, so at most
					// one ignored row is recorded as expanded.
					checkStates.clear()
					val packageName = arg1 as String
					val action = arg2 as IgnoreItemViewHolder
					val updateExpandLayout = action.expandLayout
					val downIcon = updateExpandLayout.descView
					// Without a description view the row is stored as collapsed; otherwise the
					// layout's own click handler toggles it, and its new expanded flag is stored.
					val expanded = if (downIcon == null) {
						false
					} else {
						updateExpandLayout.onClick(downIcon)
						updateExpandLayout.expanded
					}
					checkStates.put(packageName, expanded)
					// Redraws all rows once the map has changed.
					owner.notifyDataSetChanged()
				}
				1 -> {
					val owner = owner
					val extra = arg2
					val data = arg1 as String
					val Defau = GpSearchEntryHolder.DEFAULT_STYLE
					val activity = owner as FragmentActivity?
					val gpEntryData = extra as GpSearchEntryHolder
					// Failures while building the intent or starting the activity are kept in e
					// rather than thrown, so they are logged once below and the report still runs.
					var e: Exception? = null
					var intent: Intent? = null
					try {
						intent = Intent("android.intent.action.VIEW")
						// The query is URL-encoded, so a search text of "a b" becomes q=a%20b.
						val uri = Uri.parse("http://play.google.com/store/search?q=${Uri.encode(data)}&c=apps")
						intent.setData(uri)
						// NEW_TASK lets the view intent start even from a context that has no task
						// of its own.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					} catch (exp: Exception) {
						e = exp
					}
					// A null owner skips the launch without any error, so nothing is logged in
					// that case, but the click is still reported.
					if (e == null && activity != null) {
						try {
							activity.startActivity(intent)
						} catch (exc: Exception) {
							e = exc
						}
					}

					if (e != null) {
						Logger.error("AppUtil", "intentGpSearchResult Exception = " + e.message)
					}
					val uniformTag = app.report.AppEventReporter.TAG
					val bottomId = gpEntryData.extras as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>
					// Copies the holder's scene list, so adding the click scene below leaves the
					// holder's own list unchanged.
					val scene = ArrayList(bottomId)
					val clickApp = android.support.v4.media.SmallHelpers.sceneInfo(
						0,
						-1,
						"搜索结果",
						"-1",
						"title_2"
					)
					// The raw search text, not the encoded one, is attached to the new scene.
					clickApp.sceneExtra = data
					scene.add(clickApp)
					val sceneJson = Gson().toJson(scene)
					val reportBeans = ArrayList<com.talvono.appstore.report.uniform.bean.ReportEventBean>()
					val reportBean = com.talvono.appstore.report.uniform.bean.ReportEventBean()
					reportBean.eid = "clickJumpGpSearch"
					reportBean.scene = sceneJson
					reportBeans.add(reportBean)
					// The same bean is sent twice: first to Firebase carrying the Gson JSON of the
					// scenes, then to reportStatic after its scene is replaced by the reporter's
					// own conversion of the list.
					app.report.AppEventReporter.reportToFirebase("clickJumpGpSearch", reportBean)
					reportBean.scene = app.report.AppEventReporter.sceneInfoListToJson(scene)
					app.report.AppEventReporter.reportStatic(reportBean)
					Logger.error(
						"UniformEventReporter",
						"点击进入GP搜索跳转上报...场景值 = " + reportBean.scene + ", eid = " + reportBean.eid
					)
				}
				2 -> {
					val De = HorizontalBigCardHolder.DEFAULT_VALUE
					val owner = owner as HorizontalBigCardHolder
					val uniformTag = app.report.AppEventReporter.TAG
					val scene = arg1 as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>
					val appInfo = arg2 as AppInfoBto
					// The click is reported with the scene list passed as arg1, while the detail
					// screen opens with the holder's own scenes and title index.
					app.report.AppEventReporter.reportDetailClick(scene, appInfo)
					val sceneList = appInfo.getTrackData()
					val record = appInfo.getPackageName()
					val holderScenes = owner.extras as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>
					val index = owner.titleIndex
					val classChain = CommonDetailBean(index, sceneList, record, holderScenes)
					NewAppDetailVBActivity.commonStart(owner.activity, classChain)
				}
				3 -> {
					val owner = owner as ScrollHorizontalBigCardAdapter
					val appInfo = arg1 as AppInfoBto?
					if (appInfo != null) {
						val sceneList = appInfo.getTrackData()
						if (!TextUtils.isEmpty(sceneList)) {
							val uniformTag = app.report.AppEventReporter.TAG
							app.report.AppEventReporter.reportDetailClick(arg2 as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>, appInfo)
							// The holder's module type fills the slot where kind 2 passes the
							// holder's title index.
							val titleIndex = owner.holder.moduleType
							val sceneListInStr = appInfo.getTrackData()
							val packageName = appInfo.getPackageName()
							val scenes = owner.sceneList
							val detailBean = CommonDetailBean(titleIndex, sceneListInStr, packageName, scenes)
							val act = owner.activity
							NewAppDetailVBActivity.commonStart(act, detailBean)
						}
					}
				}
				4 -> {
					val act = owner as SingleBigImageHolder
					// Kinds 4 and 5 differ only in which activity field of their holder they read.
					val act_ = act.activity2
					val imageInfo = arg1 as ImageAssInfoBto
					val scenes = arg2 as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>
					CommonUtils.handleBannerClick(act_, imageInfo, scenes)
				}
				5 -> {
					val act = owner as SingleSmallImageHolder
					val act_ = act.activity
					val imageInfo = arg1 as ImageAssInfoBto
					val scenes = arg2 as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>
					CommonUtils.handleBannerClick(act_, imageInfo, scenes)
				}
				else -> {
					val owner = owner as WishListAdapter
					val vh  = arg1 as WishListAdapter.WishListVH
					val wish = arg2 as WishBean
					// Nothing happens when the adapter has no click listener set.
					owner.clickListener?.invoke(vh, wish)
				}
			}
		}
	}
