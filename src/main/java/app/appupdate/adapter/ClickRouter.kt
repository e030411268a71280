/*
 * Dispatches clicks by kind for a second group of views, casting target and data to the types each
 * kind expects. Kind 0 opens the system uninstall screen for a package, and kind 1 runs the banner
 * library's item-click handler. Kind 2 switches the main screen's tab. Kinds 3 to 5 forward item
 * clicks to the quick-adapter library's binder, provider or item listener. Kind 6 handles a banner
 * card click, and any other kind opens the full-screen video player for an app detail page. Kinds
 * 1 and 4 reach private library members by reflection, so they rely on the exact member names
 * written here.
 */
package app.appupdate.adapter

import adapter.IgnoreItemViewHolder
import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.video.FullScreenVideoActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.components.holder.BannerBigCardHolder
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.data.ImageAssInfoBto

	class ClickRouter(
		@JvmField val target: Any?,
		@JvmField val data: Any?,
		@JvmField val kind: Int
	) : View.OnClickListener {

		override fun onClick(v: View) {
			when (kind) {
				0 -> {
					val packageName = target as String
					val updater = data as IgnoreItemViewHolder
					// Any failure to start the uninstall screen is swallowed, and the click then
					// does nothing.
					try {
						// For a package named a.b the URI is package:a.b, the form the DELETE
						// action reads.
						val uri = Uri.parse("package:$packageName")
						val intent = Intent("android.intent.action.DELETE", uri)
						updater.rootView.context.startActivity(intent)
					} catch (ex: Exception) {
					}
				}
				// The banner adapter's own item-click handler (private in the library), run on its holder.
				1 -> com.youth.banner.adapter.BannerAdapter::class.java
					.getDeclaredMethod("lambda\$onCreateViewHolder\$1", RecyclerView.ViewHolder::class.java, View::class.java)
					.apply { isAccessible = true }
					.invoke(
					target as com.youth.banner.adapter.BannerAdapter<*, *>,
					data as RecyclerView.ViewHolder,
					v
				)
				2 -> {
					val extras = MainActivity.DEFAULT_INDEX
					// The tab index comes from the clicked view's tag, which must be an Int.
					val tag = v.tag
					val pagePosition = tag as Int
					val activity = target as com.talvono.appstore.main.MainActivity
					// Clicking the current tab does nothing; only a change of tab switches the
					// fragment, moves the navigator and reports the click.
					if (pagePosition != activity.currentTabIndex) {
						activity.switchFragment(pagePosition, false)
						activity.onTabChanged(pagePosition)
						val tabNavigator =
							activity.tabNavigator
						if (tabNavigator != null) {
							tabNavigator.setCurrentItem(pagePosition, true)
						}
						// The page list is indexed by the same tab position, so it needs at least
						// pagePosition + 1 entries, and a null list or page name throws.
						val gpPages = (data as com.talvono.appstore.network.response.GetCMSMarketFrameResp).pageList!!
						val pageName = gpPages[pagePosition].pageName!!
						activity.clickReport(pagePosition, pageName)
					}
				}
				3 -> {
					val vh = target as com.chad.library.adapter.base.viewholder.BaseViewHolder
					val adapter2 = data as com.chad.library.adapter.base.BaseBinderAdapter
					val position = vh.bindingAdapterPosition
					// -1 is RecyclerView.NO_POSITION, so a holder that is no longer bound ignores
					// the click.
					if (position == -1) return
					val viewType = vh.itemViewType
					// The binder is picked by the holder's view type and receives the item at the
					// same adapter position.
					val binder = adapter2.getItemBinder(viewType)
					binder.onClick(vh, v, adapter2.data[position], position)
				}
				4 -> {
					val viewBH = target as com.chad.library.adapter.base.viewholder.BaseViewHolder
					val adBQA = data as com.chad.library.adapter.base.BaseProviderMultiAdapter<*>
					val position = viewBH.bindingAdapterPosition
					if (position == -1) return
					val viewType = viewBH.itemViewType
					// The adapter's private lazy map of item providers.
					val lazyProviders = com.chad.library.adapter.base.BaseProviderMultiAdapter::class.java
						.getDeclaredField("mItemProviders\$delegate").apply { isAccessible = true }.get(adBQA)
					// Reading value builds the lazy provider map if the adapter has not done so
					// yet.
					val value = (lazyProviders as Lazy<*>).value as SparseArray<*>
					// A view type with no registered provider throws here instead of reaching a
					// click handler.
					if (value.get(viewType) == null) {
						val item = adBQA.data.get(position)
						throw NullPointerException()
					}
					val provider = value.get(viewType) as com.chad.library.adapter.base.provider.BaseItemProvider<Any?>
					provider.onClick(viewBH, v, adBQA.data.get(position), position)
				}
				5 -> {
					val holder = target as com.chad.library.adapter.base.viewholder.BaseViewHolder
					val adapter = data as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
					val adapterPosition = holder.bindingAdapterPosition
					if (adapterPosition != -1) {
						// Unlike kinds 3 and 4, this kind passes only the position and leaves the
						// item lookup to the listener.
						val onItemClick = adapter.getOnItemClickListener()
						if (onItemClick != null) {
							onItemClick.onItemClick(adapter, v, adapterPosition)
						}
					}
				}
				6 -> {
					val extras = BannerBigCardHolder.DEFAULT_VALUE
					val act = target as BannerBigCardHolder
					val source = act.extras as ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>
					// The holder's own scene list, not one passed in, is sent with the banner
					// image.
					CommonUtils.handleBannerClick(act.activity, data as ImageAssInfoBto, source)
				}
				else -> {
					val extras = NewAppDetailVBActivity.DEFAULT_VALUE3
					val act = target as NewAppDetailVBActivity
					// A detail with no top banner passes a null video URL to the player.
					FullScreenVideoActivity.start(
						act,
						(data as AppDetailInfoBto).topBannerInfo?.videoUrl,
						act.sceneInfoList
					)
				}
			}
		}
	}
