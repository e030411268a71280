/*
 * Serves a mixed feed of AssInfoBean rows to a RecyclerView, one view type per row taken from each
 * bean's type field, with Int.MAX_VALUE as the footer. createItemViewHolder maps each type to a
 * holder class, inflating its layout and wiring its child views once. onBindViewHolder then fills
 * the holder for its row. Horizontally scrolling rows (types 10, 79, 22, 33, 21 and 31) keep one
 * nested RecyclerView per adapter position in SparseArray caches, which are reused while detached
 * and rebuilt otherwise. mInflater and the caches must be set before rows are created or bound,
 * and release empties and nulls the caches.
 */
package com.talvono.appstore.main.components.adapter

import android.content.pm.PackageInfo
import android.os.Build
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.corelib.BaseRecyclerAdapter
import com.talvono.appstore.corelib.BaseViewHolder
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.HorizontalScrollListSnapHelper
import com.talvono.appstore.corelib.widgets.CommFooterHolder
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton
import com.talvono.appstore.corelib.widgets.ExposeLayout
import com.talvono.appstore.main.components.holder.BannerBigCardHolder
import com.talvono.appstore.main.components.holder.BannerBigCardHolderPad
import com.talvono.appstore.main.components.holder.BannerColumnHolder
import com.talvono.appstore.main.components.holder.BannerHolder
import com.talvono.appstore.main.components.holder.ScrollBigCardHolder
import com.talvono.appstore.main.components.holder.ScrollHorizontalBigCardHolder
import com.talvono.appstore.main.components.holder.ScrollListHolder
import com.talvono.appstore.main.components.holder.ScrollListNoMoreHolder
import com.talvono.appstore.main.components.holder.ScrollSmallCardHolder
import com.talvono.appstore.main.components.holder.SingleBigImageHolder
import com.talvono.appstore.main.components.holder.SingleLineHolder
import com.talvono.appstore.main.components.holder.SingleSmallImageHolder
import com.talvono.appstore.main.components.holder.SpecialViewHolder
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.holder.NotFoundStyleHolder
import app.category.ui.AppActionClickListener
import app.report.AppEventReporter
import callback.AppDownloadCallback
import model.AssInfoBean
import app.card.ScrollBigCardAdapter
import app.card.ScrollHorizontalBigCardAdapter
import app.card.ScrollCardListener
import app.card.ScrollSmallCardAdapter
import app.card.SingleLineExposeTask

open class CommAssAdapter(activity: FragmentActivity?, downLoadCallback: AppDownloadCallback?) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(activity, downLoadCallback) {

    /**
     * Caches the nested horizontal RecyclerView for type 10 and type 79 rows, keyed by adapter
     * position; binding dereferences it with !!, so it must be non-null before those rows bind.
     */
    var scrollListViews: SparseArray<Any?>? = null
    /**
     * Caches the nested RecyclerView for type 22, 33, 21 and 31 rows, keyed by adapter position;
     * one map serves all these kinds because each position holds a single row.
     */
    var bigCardViews: SparseArray<Any?>? = null
    /**
     * Cleared and nulled in release together with the other caches.
     */
    var pageViews: SparseArray<Any?>? = null
    /**
     * Handed to the type 23 holder's saveStates with the row index, as it stands, including null
     * after release.
     */
    var viewStates: SparseArray<Any?>? = null

    /**
     * Read with !! in createItemViewHolder for every inflated view type, so it must be assigned
     * before the first such holder is created; only type 50 and unknown types build their views
     * without it.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Points at the most recently created type 11 holder; each new one replaces the previous
     * reference.
     */
    var bannerHolder: BannerHolder? = null
    /**
     * Points at the most recently created type 26 holder; each new one replaces the previous
     * reference.
     */
    var bannerColumnHolder: BannerColumnHolder? = null

    /**
     * Runs the base release first, then clears and nulls each cache; binding a scrolling row
     * afterwards needs the maps assigned again, since onBindViewHolder dereferences them with !!.
     */
    final override fun release() {
        super.release()

        if (scrollListViews != null) {
            scrollListViews!!.clear()
            scrollListViews = null
        }
        if (bigCardViews != null) {
            bigCardViews!!.clear()
            bigCardViews = null
        }
        if (pageViews != null) {
            pageViews!!.clear()
            pageViews = null
        }
        if (viewStates != null) {
            viewStates!!.clear()
            viewStates = null
        }
    }

    /**
     * Picks the holder class from the view type, inflates or builds its root view, and fills the
     * holder's view fields here so binding only sets data. ext, the adapter's extra items cast to
     * SceneInfo, is handed to most holders as their reporting context. Any type not listed falls
     * to an empty NotFoundStyleHolder.
     */
    final override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        var viewHolder: BaseViewHolder<*>
        val inflater = mInflater
        @Suppress("UNCHECKED_CAST")
        val ext = extraItems as ArrayList<SceneInfo>

        // The footer's layout params are replaced with full width and wrap height, and the holder
        // is kept in footerHolder because binding refreshes that stored holder rather than the one
        // passed in.
        if (viewType == Int.MAX_VALUE) {
            val view = inflater!!.inflate(R.layout.item_list_footer, parent, false)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.layoutParams = layoutParams
            viewHolder = CommFooterHolder(view)
            footerHolder = viewHolder
        } else if (viewType == 50) {
            val container = LinearLayout(activity)
            viewHolder = SpecialViewHolder(activity, container, ext, this)
            viewHolder.itemCount = 5
            viewHolder.container = container

            container.orientation = LinearLayout.HORIZONTAL
            val margin = viewHolder.activity.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_8)
            container.setPaddingRelative(margin, 0, margin, 0)
            container.gravity = Gravity.CENTER
            container.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        } else if (viewType == 5) {
            val view = inflater!!.inflate(R.layout.item_single_line_detail, parent, false)
            viewHolder = SingleLineHolder(activity, view, ext, this)
            viewHolder.iconView = view.findViewById<View>(R.id.appIcon) as ImageView
            viewHolder.rankView = view.findViewById<View>(R.id.rankTextView) as TextView
            viewHolder.coverView = view.findViewById<View>(R.id.coverView) as ImageView
            viewHolder.titleView = view.findViewById<View>(R.id.titleTextView) as TextView
            viewHolder.subtitleView = view.findViewById<View>(R.id.subtitleTextView) as TextView
            viewHolder.tagView = view.findViewById<View>(R.id.tagTextView) as TextView
            viewHolder.countView = view.findViewById<View>(R.id.countTextView) as TextView
            viewHolder.downloadButton = view.findViewById<View>(R.id.singleLineProgress) as DownLoadProgressButton
            viewHolder.contentLayout = view.findViewById<View>(R.id.layout_content) as RelativeLayout
            viewHolder.badgeView = view.findViewById<View>(R.id.badgeImageView) as ImageView
            viewHolder.leftLayout = view.findViewById<View>(R.id.leftBottomLayout) as LinearLayout
            viewHolder.frameContainer = view.findViewById<View>(R.id.frame_container) as FrameLayout
            viewHolder.rightLayout = view.findViewById<View>(R.id.rightLayout) as LinearLayout
            viewHolder.footerView = view.findViewById<View>(R.id.footer) as View
            viewHolder.exposeLayout = view.findViewById<View>(R.id.expose_layout) as ExposeLayout
            viewHolder.dividerView = view
            viewHolder.activity = activity
        } else if (viewType == 10) {
            val view = inflater!!.inflate(R.layout.item_horizontal_list, parent, false)
            viewHolder = ScrollListHolder(activity, view, ext, this)
            viewHolder.moduleType = -1
            viewHolder.snapHelper = HorizontalScrollListSnapHelper()
            viewHolder.titleView = view.findViewById(R.id.commTitle)
            viewHolder.headerView = view.findViewById(R.id.changeBtnLay)
            viewHolder.containerLayout = view.findViewById(R.id.innerContainer)
            viewHolder.boundRef = callbackRef
        } else if (viewType == 79) {
            val view = inflater!!.inflate(R.layout.item_horizontal_list, parent, false)
            viewHolder = ScrollListNoMoreHolder(activity, view, ext, this)
            viewHolder.moduleType = -1
            viewHolder.snapHelper = HorizontalScrollListSnapHelper()
            viewHolder.headerView = view.findViewById(R.id.changeBtnLay)
            viewHolder.titleView = view.findViewById(R.id.commTitle)
            viewHolder.headerView.visibility = View.GONE
            viewHolder.containerLayout = view.findViewById(R.id.innerContainer)
            viewHolder.boundRef = callbackRef
        } else if (viewType == 22) {
            val view = inflater!!.inflate(R.layout.item_horizontal_list, parent, false)
            viewHolder = ScrollBigCardHolder(activity, view, ext, this)
            viewHolder.currentId = -1
            viewHolder.container = view.findViewById(R.id.changeBtnLay)
            viewHolder.titleView = view.findViewById(R.id.commTitle)
            viewHolder.listContainer = view.findViewById(R.id.innerContainer)
            viewHolder.boundRef = callbackRef
        } else if (viewType == 23) {
            viewHolder = if (CommonUtils.isTablet(activity)) {
                val view = inflater!!.inflate(R.layout.item_image_pad, parent, false)
                BannerBigCardHolderPad(view, activity, this, callbackRef, ext)
            } else {
                val view = inflater!!.inflate(R.layout.item_image_page, parent, false)
                BannerBigCardHolder(view, activity, this, callbackRef, ext)
            }
        } else if (viewType == 24) {
            val view = inflater!!.inflate(R.layout.item_single_big_image_page, parent, false)
            viewHolder = SingleBigImageHolder(view, activity, this, callbackRef, ext)
        } else if (viewType == 25) {
            val view = inflater!!.inflate(R.layout.item_reomend_single_card, parent, false)
            viewHolder = SingleSmallImageHolder(activity, view, ext, this)
            viewHolder.activity = activity
            viewHolder.activityRef = callbackRef
            viewHolder.titleView = view.findViewById(R.id.textView_title)
            viewHolder.imageView = view.findViewById(R.id.iconImageView)
            viewHolder.nameView = view.findViewById(R.id.appNameTextView)
            viewHolder.descView = view.findViewById(R.id.appDescTextView)
            viewHolder.downloadButton = view.findViewById(R.id.button_download)
            viewHolder.containerLayout = view.findViewById(R.id.card_content)
            viewHolder.exposeLayout = view.findViewById(R.id.expose_layout)
        } else if (viewType == 11) {
            val view = inflater!!.inflate(R.layout.item_horizontal_banner, parent, false)
            viewHolder = BannerHolder(activity, view, ext, this)
            bannerHolder = viewHolder
        } else if (viewType == 26) {
            val view = inflater!!.inflate(R.layout.item_comm_banner, parent, false)
            viewHolder = BannerColumnHolder(activity, view, ext, this)
            viewHolder.itemCount = 6
            viewHolder.initialized = true
            viewHolder.banner = view.findViewById(R.id.banner)
            viewHolder.titleView = view.findViewById(R.id.title)
            bannerColumnHolder = viewHolder
        } else if (viewType == 21 || viewType == 31) {
            val view = inflater!!.inflate(R.layout.item_horizontal_list, parent, false)
            viewHolder = ScrollSmallCardHolder(activity, view, ext, this)
            viewHolder.moduleType = -1
            viewHolder.headerView = view.findViewById(R.id.changeBtnLay)
            viewHolder.titleView = view.findViewById(R.id.commTitle)
            viewHolder.containerLayout = view.findViewById(R.id.innerContainer)
            viewHolder.sceneIndex = viewType
            viewHolder.boundRef = callbackRef
        } else if (viewType == 33) {
            val view = inflater!!.inflate(R.layout.item_horizontal_list, parent, false)
            viewHolder = ScrollHorizontalBigCardHolder(activity, view, ext, this)
            viewHolder.moduleType = -1
            viewHolder.headerView = view.findViewById(R.id.changeBtnLay)
            viewHolder.titleView = view.findViewById(R.id.commTitle)
            viewHolder.containerLayout = view.findViewById(R.id.innerContainer)
            viewHolder.sceneIndex = viewType
            viewHolder.boundRef = callbackRef
        } else {
            val container = LinearLayout(activity)
            viewHolder = NotFoundStyleHolder(container)
        }

        return viewHolder
    }

    /**
     * Every branch reads the row from vh.layoutPosition, not from the position parameter, and
     * recomputes the view type from it. Scrolling rows empty their container, then reuse the
     * cached nested list for that position if it has no parent, or build and cache a new one; if
     * adding it still throws, a fresh list replaces the cache entry. Other rows set data and let
     * the holder bind itself.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val vh = holder as BaseViewHolder<Any?>
        val viewType = getItemViewType(vh.layoutPosition)
        // Type 50 rows are bound through the holder passed in as vh.
        if (viewType == 50) {
            val index = vh.layoutPosition
            val special = vh as? SpecialViewHolder
            if (null != special) {
                // bound is reset before bindItem so the holder redraws for the new data instead of
                // keeping what it showed for an earlier row.
                special.data = dataList[index] as AssInfoBean
                special.bound = false
                special.bindItem(index)
            }
        } else if (viewType == 10) {
            // Horizontal app list: data first, then the title, tablet margins, holder bind and the
            // nested list, in that order.
            vh.setData(dataList[vh.layoutPosition])

            val holder = vh as ScrollListHolder
            val index = vh.layoutPosition
            val scrollListViews = scrollListViews
            val container = holder.containerLayout
            // Emptying the container detaches any nested list left from an earlier bind, so the
            // cached list for this position can be re-added below.
            container.removeAllViews()

            val title = (holder.data as AssInfoBean).title
            val titleView = holder.titleView
            titleView.text = title

            val context = holder.activity
            val isTablet = CommonUtils.isTablet(context)

            // On tablets the title gets 28dp top margin and the container 14dp; these values are
            // set on each bind and never reset, so a holder keeps them for every later row.
            if (isTablet) {
                val lp = titleView.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.setMargins(lp.leftMargin, CommonUtils.dpToPx(28f), lp.rightMargin, lp.bottomMargin)
                }

                val lp2 = container.layoutParams
                if (lp2 is ViewGroup.MarginLayoutParams) {
                    lp2.setMargins(lp2.leftMargin, CommonUtils.dpToPx(14f), lp2.rightMargin, lp2.bottomMargin)
                }
            }

            holder.bindItem(index)

            // The cached list is reused only when it has no parent; a view still attached
            // elsewhere cannot be added to a second parent, so a new list is built and replaces
            // the cache entry.
            var recyclerView = scrollListViews!![index] as RecyclerView?
            val helper = holder.snapHelper

            if (recyclerView == null || recyclerView.parent != null) {
                recyclerView = RecyclerView(context)
                recyclerView.clipToPadding = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                // Start padding is dimen_offset_gen_74 on tablets and dimen_offset_gen_66
                // otherwise; clipToPadding false lets items scroll into that padding.
                if (isTablet) {
                    val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_74)
                    recyclerView.setPaddingRelative(padding, 0, 0, 0)
                } else {
                    val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_66)
                    recyclerView.setPaddingRelative(padding, 0, 0, 0)
                }
                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = holder.layoutManager

                // The adapter gets the scene chain for this row index so its items report under
                // this row; the new list is cached before the snap helper is attached.
                val sceneInfoList = holder.buildSceneInfoList(index)
                holder.listAdapter = holder.ScrollListAdapter(context, sceneInfoList, holder.boundRef)
                holder.listAdapter!!.replaceItems((holder.data as AssInfoBean).appList)
                recyclerView.adapter = holder.listAdapter
                scrollListViews.put(index, recyclerView)

                helper.attachToRecyclerView(recyclerView)
            }

            // A reused list has items from its last bind, so they are replaced with this row's
            // appList before notifyDataSetChanged; the is-check refreshes items only when the
            // cached adapter is the expected kind.
            try {
                container.addView(recyclerView)
                val adapter = recyclerView.adapter
                if (adapter is ScrollListHolder.ScrollListAdapter) {
                    adapter.replaceItems((holder.data as AssInfoBean).appList)
                }
                recyclerView.adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                val newRecyclerView = RecyclerView(context)
                newRecyclerView.clipToPadding = false
                newRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                if (isTablet) {
                    val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_74)
                    newRecyclerView.setPaddingRelative(padding, 0, 0, 0)
                } else {
                    val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_66)
                    newRecyclerView.setPaddingRelative(padding, 0, 0, 0)
                }
                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                newRecyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneInfoList(index)
                holder.listAdapter = holder.ScrollListAdapter(context, sceneInfoList, holder.boundRef)

                // Reorder the apps: not installed first, then updatable, then installed
                try {
                    // Sorting is stable within each group and happens in place on the bean's own
                    // list, so the new order stays in dataList. Example: [A installed and current,
                    // B not installed, C installed but older] becomes [B, C, A].
                    val appList = (holder.data as AssInfoBean).appList as MutableList<AppInfoBto>
                    val installed = ArrayList<AppInfoBto>()
                    val updatable = ArrayList<AppInfoBto>()
                    val others = ArrayList<AppInfoBto>()
                    val it = appList.iterator()
                    while (it.hasNext()) {
                        val appInfo = it.next()
                        val packageName = appInfo.packageName!!
                        val versionCode = appInfo.versionCode.toLong()
                        // Any throwable from the package lookup, including a missing package,
                        // counts as not installed; 16384 is passed as the flags argument as given.
                        val packageInfo: PackageInfo? = try {
                            AppHelper.appContext().packageManager.getPackageInfo(packageName, 16384)
                        } catch (e3: Throwable) {
                            null
                        }
                        // 0: not installed, 1: older version installed, 2: installed and up to date
                        val result = if (packageInfo != null) {
                            // From Android P the long version code is used, earlier the int one;
                            // the installed version is compared with the bean's versionCode.
                            // Example: installed 10, offered 12 gives 1, updatable; installed 12
                            // gives 2.
                            val installedVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
                            else packageInfo.versionCode.toLong()
                            if (installedVersion < versionCode) 1 else 2
                        } else {
                            0
                        }
                        if (result == 2) {
                            installed.add(appInfo)
                        } else if (result == 1) {
                            updatable.add(appInfo)
                        } else {
                            others.add(appInfo)
                        }
                    }
                    others.addAll(updatable)
                    others.addAll(installed)
                    // The list is cleared and refilled only after the loop finishes, so an
                    // exception thrown inside the loop leaves the original order untouched.
                    appList.clear()
                    appList.addAll(others)
                } catch (e2: Exception) {
                    // A failed reorder is printed and ignored; the apps are still shown in their
                    // existing order.
                    e2.printStackTrace()
                }
                holder.listAdapter!!.replaceItems((holder.data as AssInfoBean).appList)
                newRecyclerView.adapter = holder.listAdapter
                scrollListViews.put(index, newRecyclerView)

                container.addView(newRecyclerView)

                // The holder's one snap helper is attached to the newest list, so it follows
                // whichever list is current.
                helper.attachToRecyclerView(newRecyclerView)
            }
        } else if (viewType == 79) {
            // Same flow as type 10 without the tablet margins, the tablet padding or the
            // install-state reorder; start padding is always dimen_offset_gen_66.
            vh.setData(dataList[vh.layoutPosition])

            val holder = vh as ScrollListNoMoreHolder
            val index = vh.layoutPosition
            val scrollListViews = scrollListViews
            val container = holder.containerLayout
            container.removeAllViews()

            val title = (holder.data as AssInfoBean).title
            val titleView = holder.titleView
            titleView.text = title

            var recyclerView = scrollListViews!![index] as RecyclerView?

            val context = holder.activity
            if (recyclerView == null || recyclerView.parent != null) {
                recyclerView = RecyclerView(context)
                recyclerView.clipToPadding = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_66)
                recyclerView.setPaddingRelative(padding, 0, 0, 0)
                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneInfoList(index)
                // This adapter takes boundRef before the scene list, the reverse of the type 10
                // adapter's argument order.
                holder.listAdapter = holder.ScrollListNoMoreAdapter(context, holder.boundRef, sceneInfoList)
                holder.listAdapter!!.replaceItems((holder.data as AssInfoBean).appList)
                recyclerView.adapter = holder.listAdapter
                scrollListViews.put(index, recyclerView)

                holder.snapHelper.attachToRecyclerView(recyclerView)
            }

            // A reused list's adapter gets this row's appList before notifyDataSetChanged; the
            // is-check skips replacing items when the cached adapter is of another kind.
            try {
                container.addView(recyclerView)
                val adapter = recyclerView.adapter
                if (adapter is ScrollListNoMoreHolder.ScrollListNoMoreAdapter) {
                    adapter.replaceItems((holder.data as AssInfoBean).appList)
                }
                recyclerView.adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                val newRecyclerView = RecyclerView(context)
                newRecyclerView.clipToPadding = false
                newRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_66)
                newRecyclerView.setPaddingRelative(padding, 0, 0, 0)
                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                newRecyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneInfoList(index)
                val adapter = holder.ScrollListNoMoreAdapter(context, holder.boundRef, sceneInfoList)
                holder.listAdapter = adapter

                val appList = (holder.data as AssInfoBean).appList
                holder.listAdapter!!.replaceItems(appList)

                newRecyclerView.adapter = holder.listAdapter
                scrollListViews.put(index, newRecyclerView)

                container.addView(newRecyclerView)

                holder.snapHelper.attachToRecyclerView(newRecyclerView)
            }
        } else if (viewType == Int.MAX_VALUE) {
            // The footer is refreshed through the holder stored at creation, not through vh.
            updateFooter(footerHolder)
        } else if (viewType == 5) {
            // Single-line app row: sets data, the divider, rank badge, margins, the reporting
            // scene chain, app binding and exposure callbacks, and the position tags used by click
            // handlers.
            val index = vh.layoutPosition
            val data = dataList[index]
            vh.data = data
            vh.bound = false
            // The divider below this row shows only when the next row is also type 5. Example: row
            // types [5, 5, 10] show it on row 0 and hide it on row 1; the last row never shows it.
            val notLast = index != dataList.size - 1
            val nextIsSingleLine = if (notLast) (dataList[index + 1] as AssInfoBean).type == 5 else false
            val holderLine = vh as SingleLineHolder
            val pos = vh.layoutPosition
            val appInfo = (holderLine.data as AssInfoBean).appInfo

            holderLine.contentLayout.setTag(R.id.key, pos)

            val v = if (nextIsSingleLine) View.VISIBLE else View.GONE
            holderLine.footerView.visibility = v

            val paramsTitle = (holderLine.titleView.layoutParams as RelativeLayout.LayoutParams)
            val paramsCount = (holderLine.countView.layoutParams as RelativeLayout.LayoutParams)
            val paramsRightLayout = (holderLine.rightLayout.layoutParams as RelativeLayout.LayoutParams)
            val paramsFooter = (holderLine.footerView.layoutParams as RelativeLayout.LayoutParams)

            // When riseVal is 1 the row shows a rank computed from the adapter position, so rows
            // above it of any type count toward the number.
            holderLine.rankView.visibility = if (appInfo.riseVal == 1) View.VISIBLE else View.GONE
            val riseTypes = appInfo.riseVal
            val context = holderLine.activity

            // Positions 0 to 2 show a drawable in coverView with empty rank text; later positions
            // hide the cover and show position plus one, e.g. position 5 shows "6".
            if (riseTypes == 1) {
                if (pos == 0) {
                    holderLine.coverView.visibility = View.VISIBLE
                    holderLine.coverView.setImageResource(R.drawable.base_list_ico_one)
                    holderLine.rankView.text = ""
                } else if (pos == 1) {
                    holderLine.coverView.visibility = View.VISIBLE
                    holderLine.coverView.setImageResource(R.drawable.base_list_ico_two)
                    holderLine.rankView.text = ""
                } else if (pos == 2) {
                    holderLine.coverView.visibility = View.VISIBLE
                    holderLine.coverView.setImageResource(R.drawable.base_list_ico_three)
                    holderLine.rankView.text = ""
                } else {
                    holderLine.coverView.visibility = View.GONE
                    holderLine.rankView.text = (pos + 1).toString()
                    holderLine.rankView.setBackgroundResource(0)
                }

                // Ranked rows indent title, count and right block by dimen_offset_gen_39 and the
                // footer by dimen_offset_gen_29, leaving room for the rank; unranked rows use
                // gen_28 and gen_33.
                paramsTitle.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_39)
                paramsCount.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_39)
                paramsRightLayout.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_39)
                paramsFooter.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_29)
            } else {
                paramsTitle.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_28)
                paramsCount.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_28)
                paramsRightLayout.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_28)
                paramsFooter.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_offset_gen_33)
            }

            // The edited params are assigned back so the views lay out again with the new margins.
            holderLine.titleView.layoutParams = paramsTitle
            holderLine.countView.layoutParams = paramsCount
            holderLine.rightLayout.layoutParams = paramsRightLayout
            holderLine.footerView.layoutParams = paramsFooter

            // Scene entry for this row: bean's scene type, bean id as text, position as index, and
            // a module code read from the holder's extras.
            val sceneInfo = SceneInfo(0)
            sceneInfo.scene = (holderLine.data as AssInfoBean).sceneType
            sceneInfo.sceneId = "" + (holderLine.data as AssInfoBean).id
            sceneInfo.sceneIndex = pos
            sceneInfo.sceneType = AppEventReporter.getModuleCode(holderLine.extras as ArrayList<SceneInfo>)

            // Fixed app-level scene entry appended after the row entry: scene "APP", id "-1",
            // index 0, type "app_1".
            val sceneInfo1 = SceneInfo(0)
            sceneInfo1.scene = "APP"
            sceneInfo1.sceneId = "-1"
            sceneInfo1.sceneIndex = 0
            sceneInfo1.sceneType = "app_1"

            // The chain is a new list copied from the holder's extras with both entries appended,
            // so the extras list itself is not changed.
            val sceneInfos = ArrayList(holderLine.extras)
            sceneInfos.add(sceneInfo)
            sceneInfos.add(sceneInfo1)

            val id = (holderLine.data as AssInfoBean).id

            holderLine.adapter.bindAppItem(holderLine.contentLayout, holderLine.iconView, holderLine.titleView,
                    holderLine.subtitleView, holderLine.tagView, holderLine.countView, holderLine.downloadButton,
                    holderLine.badgeView, appInfo, id, sceneInfos)

            val data2 = holderLine.data as AssInfoBean
            holderLine.leftLayout.visibility = View.GONE

            // Any views left in frameContainer from an earlier bind are removed before the row is
            // used again.
            val container2 = holderLine.frameContainer
            if (container2.childCount > 0) {
                container2.removeAllViews()
            }

            val holder = holderLine
            // Two exposure tasks share the same row data and differ only in the last argument, 0
            // for the expose callback and 1 for the hide callback.
            val task1 = SingleLineExposeTask(holder, pos, sceneInfos, appInfo, 0)
            val task2 = SingleLineExposeTask(holder, pos, sceneInfos, appInfo, 1)

            val eLayout = holderLine.exposeLayout
            eLayout.exposeCallback = { task1.invoke() }
            eLayout.hideCallback = { task2.invoke() }

            // The position is tagged on the download button and, earlier, on contentLayout, so
            // click handlers can find the row without holding the holder.
            holderLine.downloadButton.setTag(R.id.button_status, pos)
        } else if (viewType == 24) {
            // Single big image row: set data and let the holder bind itself.
            val pos = vh.layoutPosition
            vh.setData(dataList[pos])
            vh.bindItem(vh.layoutPosition)
        } else if (viewType == 23) {
            // The holder gets viewStates and its index before it binds; data is set both before
            // and after saving state.
            vh.setData(dataList[vh.layoutPosition])
            val index = vh.layoutPosition
            val holder = vh as ScrollCardListener
            holder.saveStates(viewStates, index)
            vh.setData(dataList[vh.layoutPosition])
            vh.bindItem(vh.layoutPosition)
        } else if (viewType == 22) {
            // Big card row: same reuse-or-rebuild flow as type 10, cached in bigCardViews, with a
            // change button that depends on the image count.
            vh.setData(dataList[vh.layoutPosition])

            val holder = vh as ScrollBigCardHolder
            val index = vh.layoutPosition
            val cardViews = bigCardViews
            val container = holder.listContainer
            container.removeAllViews()

            val title = (holder.data as AssInfoBean).title
            val titleView = holder.titleView
            titleView.text = title

            val data = holder.data
            val changeView = holder.container
            val imageList = (data as AssInfoBean?)?.imageList

            // The change button shows only with at least two images; null data, a null list or one
            // image hide it. Example: a one-image row hides it, a three-image row shows it.
            if (data == null || imageList == null || imageList.size <= 1) {
                changeView.visibility = View.GONE
            } else {
                changeView.visibility = View.VISIBLE
            }

            var recyclerView = cardViews!![index] as RecyclerView?
            val context = holder.activity
            if (recyclerView == null || recyclerView.parent != null) {
                recyclerView = RecyclerView(context)
                recyclerView.clipToPadding = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_8)
                recyclerView.setPaddingRelative(padding, 0, padding, 0)

                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneList(index)
                holder.cardAdapter = ScrollBigCardAdapter(context, sceneInfoList, holder.boundRef)
                // The image list is sorted by install state only when a new list is built, and in
                // place on the bean, so that order stays for later binds.
                CommonUtils.sortImageAssInfoByInstallState((holder.data as AssInfoBean).imageList)
                holder.cardAdapter!!.setItems((holder.data as AssInfoBean).imageList)
                recyclerView.adapter = holder.cardAdapter

                cardViews.put(index, recyclerView)
            }

            // A reused list's adapter gets this row's imageList before notifyDataSetChanged; the
            // is-check skips setItems when the cached adapter is of another kind.
            try {
                container.addView(recyclerView)
                val adapter = recyclerView.adapter
                if (adapter is ScrollBigCardAdapter) {
                    adapter.setItems((holder.data as AssInfoBean).imageList)
                }
                recyclerView.adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                // Recovery path: a fresh list with start padding dimen_offset_gen_27 and end
                // padding dimen_offset_gen_8, and no sorting of the images.
                val newRecyclerView = RecyclerView(context)
                newRecyclerView.clipToPadding = false
                newRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val paddingStart = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_27)
                val paddingEnd = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_8)
                newRecyclerView.setPaddingRelative(paddingStart, 0, paddingEnd, 0)

                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                newRecyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneList(index)
                holder.cardAdapter = ScrollBigCardAdapter(context, sceneInfoList, holder.boundRef)
                holder.cardAdapter!!.setItems((holder.data as AssInfoBean).imageList)

                newRecyclerView.adapter = holder.cardAdapter
                cardViews.put(index, newRecyclerView)

                container.addView(newRecyclerView)
            }

            // The change button gets a listener built with this row index, action code 1 and the
            // holder.
            val clickListener = AppActionClickListener(index, 1, holder)
            changeView.setOnClickListener(clickListener)
        } else if (viewType == 33) {
            // Horizontal big card row: same flow as type 22, sharing the bigCardViews cache, with
            // the click listener on the header instead.
            vh.setData(dataList[vh.layoutPosition])

            val holder = vh as ScrollHorizontalBigCardHolder
            val index = vh.layoutPosition
            val cardViews = bigCardViews
            val container = holder.containerLayout
            container.removeAllViews()

            val title = (holder.data as AssInfoBean).title
            val titleView = holder.titleView
            titleView.text = title

            var recyclerView = cardViews!![index] as RecyclerView?
            val context = holder.activity
            if (recyclerView == null || recyclerView.parent != null) {
                recyclerView = RecyclerView(context)
                recyclerView.clipToPadding = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_8)
                recyclerView.setPaddingRelative(padding, 0, padding, 0)

                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = holder.layoutManager

                // This adapter also receives the holder itself; the image list is sorted by
                // install state before its first setItems.
                val sceneInfoList = holder.buildSceneInfoList(index)
                holder.cardAdapter = ScrollHorizontalBigCardAdapter(holder, context, sceneInfoList, holder.boundRef)
                CommonUtils.sortImageAssInfoByInstallState((holder.data as AssInfoBean).imageList)
                holder.cardAdapter!!.setItems((holder.data as AssInfoBean).imageList)
                recyclerView.adapter = holder.cardAdapter

                cardViews.put(index, recyclerView)
            }

            // A reused list's adapter gets this row's imageList before notifyDataSetChanged,
            // guarded by the adapter-kind check.
            try {
                container.addView(recyclerView)
                val adapter = recyclerView.adapter
                if (adapter is ScrollHorizontalBigCardAdapter) {
                    adapter.setItems((holder.data as AssInfoBean).imageList)
                }
                recyclerView.adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                val newRecyclerView = RecyclerView(context)
                newRecyclerView.clipToPadding = false
                newRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_8)
                newRecyclerView.setPaddingRelative(padding, 0, padding, 0)

                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                newRecyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneInfoList(index)
                holder.cardAdapter = ScrollHorizontalBigCardAdapter(holder, context, sceneInfoList, holder.boundRef)
                holder.cardAdapter!!.setItems((holder.data as AssInfoBean).imageList)

                newRecyclerView.adapter = holder.cardAdapter
                cardViews.put(index, newRecyclerView)

                container.addView(newRecyclerView)
            }

            // The header gets a listener built with this row index and action code 2.
            val clickListener = AppActionClickListener(index, 2, holder)
            holder.headerView.setOnClickListener(clickListener)
        } else if (viewType == 21 || viewType == 31) {
            // Small card rows of type 21 and 31 bind alike; the difference between them lives in
            // the holder's sceneIndex set at creation.
            vh.setData(dataList[vh.layoutPosition])

            val holder = vh as ScrollSmallCardHolder
            val index = vh.layoutPosition
            val cardViews = bigCardViews
            val container = holder.containerLayout
            container.removeAllViews()

            val title = (holder.data as AssInfoBean).title
            val titleView = holder.titleView
            titleView.text = title

            var recyclerView = cardViews!![index] as RecyclerView?
            val context = holder.activity
            if (recyclerView == null || recyclerView.parent != null) {
                recyclerView = RecyclerView(context)
                recyclerView.clipToPadding = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_8)
                recyclerView.setPaddingRelative(padding, 0, padding, 0)

                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = holder.layoutManager

                // The adapter receives the holder too; the images are sorted by install state only
                // when this list is first built.
                val sceneInfoList = holder.buildSceneInfoList(index)
                holder.cardAdapter = ScrollSmallCardAdapter(holder, context, sceneInfoList, holder.boundRef)
                CommonUtils.sortImageAssInfoByInstallState((holder.data as AssInfoBean).imageList)
                holder.cardAdapter!!.setItems((holder.data as AssInfoBean).imageList)
                recyclerView.adapter = holder.cardAdapter

                cardViews.put(index, recyclerView)
            }

            // A reused list's adapter gets this row's imageList before notifyDataSetChanged,
            // guarded by the adapter-kind check.
            try {
                container.addView(recyclerView)
                val adapter = recyclerView.adapter
                if (adapter is ScrollSmallCardAdapter) {
                    adapter.setItems((holder.data as AssInfoBean).imageList)
                }
                recyclerView.adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                val newRecyclerView = RecyclerView(context)
                newRecyclerView.clipToPadding = false
                newRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_offset_gen_8)
                newRecyclerView.setPaddingRelative(padding, 0, padding, 0)

                holder.layoutManager = LinearLayoutManager(context)
                holder.layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
                newRecyclerView.layoutManager = holder.layoutManager

                val sceneInfoList = holder.buildSceneInfoList(index)
                holder.cardAdapter = ScrollSmallCardAdapter(holder, context, sceneInfoList, holder.boundRef)
                holder.cardAdapter!!.setItems((holder.data as AssInfoBean).imageList)

                newRecyclerView.adapter = holder.cardAdapter
                cardViews.put(index, newRecyclerView)

                container.addView(newRecyclerView)
            }

            // The header gets a listener built with this row index and action code 3.
            val clickListener = AppActionClickListener(index, 3, holder)
            holder.headerView.setOnClickListener(clickListener)
        } else {
            // Types 11, 25, 26, unknown types and any others without a branch above just set data
            // and let the holder bind.
            vh.setData(dataList[vh.layoutPosition])
            vh.bindItem(vh.layoutPosition)
        }
    }

    /**
     * The view type is the bean's type field, so every dataList item must be an AssInfoBean or
     * this cast throws; the footer type Int.MAX_VALUE is not produced here.
     */
    final override fun getItemType(position: Int): Int {
        return (dataList[position] as AssInfoBean).type
    }

}
