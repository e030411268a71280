/*
 * Binds WishBean rows for the wish list screen: the requested app name, add date and count, plus,
 * when the wish has a linked app, that app's details, install status and a download button.
 * editMode and each item's isSelect drive the check box, which takes the place of the status text;
 * the activity changes these and then calls the notify methods. Each bind builds a scene-info list
 * from exposeList plus a list-level and a per-position entry, shared by the download click
 * listener and the expose callbacks. items is lateinit, so it has to be assigned before the
 * RecyclerView first asks for the count.
 */
package com.talvono.appstore.wishlist

import android.app.Activity
import android.os.Build
import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callback.BinaryCallback
import app.appupdate.adapter.ClickActions
import com.talvono.appstore.R
import com.talvono.appstore.corelib.BaseExposeAdapter
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton
import com.talvono.appstore.corelib.widgets.ExposeLayout
import com.talvono.appstore.network.data.WishBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import app.download5.AppDownloadClickListener
import callback.AppDownloadCallback
import app.image.UrlImageLoader
import app.report.AppEventReporter
import wishcallbacks.SearchActivityCompanion
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class WishListAdapter(baseItems: ArrayList<Any>?) : BaseExposeAdapter<RecyclerView.ViewHolder>(baseItems) {

    lateinit var items: List<WishBean>

    var editMode = false

    /**
     * Must be non-null whenever a row with an appInfo is bound, since the download listener is
     * built with activity!!.
     */
    var activity: FragmentActivity? = null
    var activityRef: WeakReference<FragmentActivity>? = null
    var clickListener: BinaryCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder as WishListVH
        val context = holder.itemView.context
        val appWishListBean = items[position]
        val showCheckBox = editMode
        val checkBox = holder.selectBox
        val statusText = holder.statusText
        // In edit mode the status text is INVISIBLE and keeps its space, while outside edit mode
        // the check box is GONE.
        if (showCheckBox) {
            statusText.visibility = View.INVISIBLE
            checkBox.visibility = View.VISIBLE
        } else {
            statusText.visibility = View.VISIBLE
            checkBox.visibility = View.GONE
        }
        checkBox.isChecked = appWishListBean.isSelect
        val wishApkName = appWishListBean.wishApkName
        holder.apkNameText.text = wishApkName
        val prefix = context.resources.getString(R.string.geek_add_time)
        val createdTm = appWishListBean.createdTm
        if (createdTm != null) {
            // createdTm holds seconds and Date needs milliseconds: 1_000_000 becomes
            // 1_000_000_000.
            val time = createdTm * 1000L
            // A formatting failure leaves an empty date, so the text is just the prefix and a
            // space.
            val dateString = try {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date(time))
            } catch (e: Throwable) {
                ""
            }
            val content = prefix + " " + dateString
            holder.timeText.text = content
        } else {
            holder.timeText.text = ""
        }
        val format = context.resources.getString(R.string.geek_wish_list_format)
        // num is passed as a String, so the format's placeholder has to accept a string.
        val format2 = String.format(format, appWishListBean.num.toString())
        holder.numText.text = format2
        val appInfo = appWishListBean.appInfo

        val statusLayout = holder.statusLayout
        if (appInfo != null && !TextUtils.isEmpty(appInfo.packageName)) {
            val iAppPackageName = appInfo.iAppPackageName
            val iAppVersionCode = appInfo.iAppVersionCode
            // Installed means the package is present with a version code exactly equal to
            // iAppVersionCode, using longVersionCode from Android P on and versionCode before. Any
            // exception, such as the package being absent, counts as not installed.
            val ret = try {
                val packageInfo = context.packageManager.getPackageInfo(iAppPackageName, 16384)
                packageInfo != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    iAppVersionCode == packageInfo.longVersionCode
                } else {
                    iAppVersionCode == packageInfo.versionCode.toLong()
                })
            } catch (e: Exception) {
                false
            }

            // wishAppStatus is written back into the bean: 2 installed, 1 not installed, 0 no
            // linked app. Only the last case hides statusLayout.
            if (ret) {
                statusText.text = context.resources.getString(R.string.geek_wish_app_status_installed)
                appWishListBean.wishAppStatus = 2

                statusLayout.visibility = View.VISIBLE
            } else {
                statusText.text = context.resources.getString(R.string.geek_wish_app_status_unstall)
                appWishListBean.wishAppStatus = 1

                statusLayout.visibility = View.VISIBLE
            }
        } else {
            statusText.text = context.resources.getString(R.string.geek_wish_app_status_unavaliable)
            appWishListBean.wishAppStatus = 0

            statusLayout.visibility = View.GONE
        }

        UrlImageLoader.getInstance().load(
            context as Activity?,
            holder.icon,
            appInfo?.imgUrl
        )

        val sceneInfo = SceneInfo(0).apply {
            scene = "心愿单列表"
            sceneId = "-1"
            sceneIndex = -1
            sceneType = AppEventReporter.getModuleCode(exposeList as ArrayList<SceneInfo>)
        }
        // A copy, so the per-row entries added next do not change the shared exposeList.
        val inner = ArrayList<Any>(exposeList)
        inner.add(sceneInfo)
        inner.add(SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1"))

        holder.nameText.text = appInfo?.name
        holder.descText.text = appInfo?.briefDesc
        holder.downtimeText.text = appInfo?.downtimeString

        if (appInfo != null) {
            val pkgName = appInfo.packageName
            val versionCode = appInfo.versionCode
            val downLoadButton = holder.downloadButton
            // The button shows, with its state and click handler, only when the wish has a linked
            // app; a rebound row would otherwise keep another wish's app.
            downLoadButton.visibility = View.VISIBLE
            downLoadButton.updateStatus(pkgName, versionCode, null)
            downLoadButton.setOnClickListener(AppDownloadClickListener(
                activity!!, appInfo, activityRef as WeakReference<AppDownloadCallback>?, inner
            ))
        } else {
            holder.downloadButton.visibility = View.GONE
        }

        holder.container.setOnClickListener(ClickActions(
            this, 6, holder, appWishListBean
        ))

        // The expose and hide callbacks differ only in their last argument, 0 and 1.
        holder.exposeLayout.apply {
            exposeCallback = SearchActivityCompanion(
                appInfo, this@WishListAdapter, inner, 0
            )
            hideCallback = SearchActivityCompanion(
                appInfo, this@WishListAdapter, inner, 1
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WishListVH(LayoutInflater.from(parent.context).inflate(R.layout.zy_layout_geek_wish_list_item, parent, false))
    }

    /**
     * Every lookup uses !!, so a layout missing any of these ids fails when the holder is created.
     * The thumbnail is hidden once here, not on each bind.
     */
    class WishListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.view_layout)!!
        val apkNameText: TextView = itemView.findViewById<TextView>(R.id.wish_apk_name)!!
        val timeText: TextView = itemView.findViewById<TextView>(R.id.wish_add_time)!!
        val numText: TextView = itemView.findViewById<TextView>(R.id.wish_app_num)!!
        val statusText: TextView = itemView.findViewById<TextView>(R.id.app_status)!!
        val selectBox: CheckBox = itemView.findViewById<CheckBox>(R.id.check_box)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
        val nameText: TextView = itemView.findViewById<TextView>(R.id.app_name)!!
        val descText: TextView = itemView.findViewById<TextView>(R.id.description)!!
        val downtimeText: TextView = itemView.findViewById<TextView>(R.id.down_times)!!
        val statusLayout: View = itemView.findViewById<View>(R.id.status_layout)!!
        init {
            (itemView.findViewById<View>(R.id.thumbnail))!!.visibility = View.GONE
        }
        val downloadButton: DownLoadProgressButton = itemView.findViewById<DownLoadProgressButton>(R.id.downloadButton)!!
        val exposeLayout: ExposeLayout = itemView.findViewById<ExposeLayout>(R.id.exposeLayout)!!
    }

}
