/*
 * Binds app entries to rows of a list that has a single row type. Each row shows the app icon,
 * loaded by Glide from the entry's package info, the cached app label, and an action button whose
 * text depends on uninstallingPackages. Clicks on the icon and the button go to
 * AppEntryClickHandler with this adapter and the entry. The last row hides its divider and takes a
 * larger bottom margin.
 */
package com.talvono.appstore.uninstall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appremoval.AppEntry
import appremoval.AppEntryClickHandler
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.click.bindThrottledClick
import com.bumptech.glide.Glide
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.LocaleUtils
import app.image.UrlImageLoader
import com.bumptech.glide.request.RequestOptions
import java.util.LinkedList

class NewUninstallAppAdapter internal constructor(internal val activity: AppUninstallActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every element must be an AppEntry, because onBindViewHolder casts without checking and would
     * throw ClassCastException otherwise.
     */
    var items: MutableList<Any> = ArrayList()
    /**
     * Package names whose row shows the loading text instead of the uninstall label. Each bind
     * checks the row's entry.packageName against this list.
     */
    val uninstallingPackages = LinkedList<String>()
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.zy_layout_uninstall_apps_item, parent, false)
        return ViewHolder(view).apply {
            icon = view.findViewById<ImageView>(R.id.zy_app_about_icon)!!
            appName = view.findViewById<TextView>(R.id.zy_app_about_name)!!
            summary = view.findViewById<TextView>(R.id.zy_app_about_size)!!
            actionButton = view.findViewById<TextView>(R.id.zy_tv_install)!!
            divider = view.findViewById<View>(R.id.zy_view_line)!!
            // Keeps the bottom margin the layout file gave the row, so a recycled row that was
            // once last can have it restored.
            baseBottomMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val entry = items[position] as AppEntry
        UrlImageLoader.getInstance()
        val imageView = vh.icon
        val currentPackage = entry.packageInfo
        val placeholder = intArrayOf(2131231111)
        val options: RequestOptions = RequestOptions()
        // Exceptions thrown while building or starting the Glide request are caught here. The
        // label and button below are still bound.
        try {
            val request = Glide.with(activity).load(currentPackage)
            options.transform(MultiTransformation(CenterCrop(), RoundedCorners(CommonUtils.dpToPx(12))))
            options.placeholder(placeholder[0])
            options.error(placeholder[0])
            request.apply(options).into(imageView)
        } catch (e: Exception) {
            //加载失败忽略
        }
        // The label is loaded on the first bind only and then cached on the entry. applicationInfo
        // must be non-null, or the !! throws.
        if (entry.label == null) {
            //init item name
            entry.label = entry.packageInfo.applicationInfo!!.loadLabel(entry.packageManager).toString()
        }
        val name = if (entry.label != null) entry.label!! else ""
        vh.appName.text = name
        // Cleared on every bind so a recycled row never keeps old summary text.
        vh.summary.text = ""
        //btn text & click
        var disableClick = false
        val size = uninstallingPackages.size
        if (size > 0) {
            val uninstalling = uninstallingPackages.contains(entry.packageName)
            if (uninstalling) {
                disableClick = true
            }
        }
        val context = LocaleUtils.ensureSupportedLocale(activity)
        val b = vh.actionButton
        if (disableClick) {
            b.text = context.getString(R.string.zy_uninstall_loading)
            b.isClickable = false
        } else {
            b.text = context.getString(R.string.zy_uninstall)
            b.isClickable = true
        }
        //item click
        vh.icon.bindThrottledClick(AppEntryClickHandler(this, entry, 0))
        vh.actionButton.bindThrottledClick(AppEntryClickHandler(this, entry, 1))
        //line
        val showDivider = position != items.size - 1
        vh.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        val layoutParams: ViewGroup.LayoutParams = vh.itemView.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            if (showDivider) vh.baseBottomMargin else CommonUtils.dpToPx(24F)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they follow the row slot rather than the app entry in it.
        return position.toLong()
    }

    inner class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        internal lateinit var icon: ImageView
        internal lateinit var appName: TextView
        internal lateinit var summary: TextView
        internal lateinit var actionButton: TextView
        internal lateinit var divider: View
        internal var baseBottomMargin = 0
    }
}
