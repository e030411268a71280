/*
 * Shows one row per AppDownloadInfo in dataList, with icon, name, combined size and an expandable
 * update-description panel, plus click handlers on the title, the whole row, the icon and the
 * delete button. dataList drives the row count and content. checkStates, keyed by package name,
 * supplies each row's expanded flag when it has an entry, and rows without one start expanded.
 * itemList holds the adapter's own copy of the SceneInfo list passed to the constructor. A row's
 * title is disabled when the package manager reports flag bit 1 for that package.
 */
package com.talvono.appstore.appupdate

import app.appupdate.adapter.ClickActions
import app.appupdate.adapter.ClickRouter
import adapter.DeleteClickListener
import adapter.IgnoreItemViewHolder
import adapter.ImageClickListener
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppDownloadInfo
import com.talvono.appstore.corelib.widgets.UpdateExpandLayout
import app.ignore.IgnoreItemListener
import com.talvono.appstore.report.uniform.bean.SceneInfo
import app.download3.DownloadTaskUtils
import app.format.UnitFormatter
import app.image.UrlImageLoader

/**
 * dataList is a nullable var, so it can be replaced or cleared from outside; getItemCount and
 * onBindViewHolder read it fresh on every call.
 */
class IgnoreItemAdapter(
    var dataList: ArrayList<AppDownloadInfo>?,
    val listener: IgnoreItemListener,
    originalList: ArrayList<SceneInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only read within this class: onBindViewHolder restores a row's expanded flag from here when
     * the package has an entry, otherwise it forces the row expanded.
     */
    val checkStates = HashMap<String, Boolean>()
    val itemList = ArrayList<SceneInfo>()

    init {
        // The entries are copied into a new list, so later adds or removes on originalList do not
        // change itemList.
        itemList.addAll(originalList)
    }

    /**
     * A null dataList counts as zero rows.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: IgnoreItemViewHolder = holder as IgnoreItemViewHolder
        // get(position) expects position to be inside dataList; a null list gives a null item, and
        // the let block is skipped, so the holder keeps whatever it was last bound to.
        val item: AppDownloadInfo? = dataList?.get(position)

        item?.let {
            val imageLoader = UrlImageLoader.getInstance()
            val context: Context = itemHolder.icon.context
            imageLoader.load(context, itemHolder.icon, item.imgUrl)
            val pkgName = item.iAppPackageName
            itemHolder.nameText.text = item.name
            // The total from DownloadTaskUtils and the info's own fileSize are added before
            // formatting, e.g. 10_000_000 and 2_000_000 are formatted as a single 12_000_000
            // value.
            itemHolder.sizeText.text = UnitFormatter.formatSize(DownloadTaskUtils.getTotalSize(item) + item.fileSize)

            val expandableLayout: UpdateExpandLayout = itemHolder.expandLayout
            expandableLayout.visibility = View.VISIBLE
            val description = item.verUptDes
            // Both an empty description and the literal text "null" clear the panel, so a
            // description stored as "null" is never shown.
            if (!TextUtils.isEmpty(description) && "null" != description) {
                expandableLayout.setText(description)
            } else {
                expandableLayout.setText("")
            }
            expandableLayout.expandable = true
            val footerView: View? = expandableLayout.footerView
            // The footer is asserted non-null and is hidden on every bind.
            footerView!!.visibility = View.GONE

            expandableLayout.titleView!!.setOnClickListener(
                ClickRouter(
                    pkgName,
                    itemHolder,
                    0
                )
            )
            val itemView: View = itemHolder.bindedView
            val context2: Context = itemView.context
            // Starts false, so a package the manager cannot find (NameNotFoundException) keeps an
            // enabled title.
            var isSystemApp: Boolean = false
            try {
                val pms: PackageManager = context2.packageManager
                val flags: PackageInfo? = pms.getPackageInfo(pkgName, 0)
                val applicationInfo1: ApplicationInfo? = flags!!.applicationInfo
                // flag 1 marks a system app, whose updates cannot be ignored
                if ((applicationInfo1!!.flags and 1) != 0) {
                    isSystemApp = true
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            expandableLayout.titleView!!.isEnabled = !isSystemApp
            // A saved flag wins; a package seen for the first time is shown expanded.
            // applyExpandState runs in both branches so the view matches the flag just assigned.
            if (this.checkStates.containsKey(pkgName)) {
                expandableLayout.expanded = this.checkStates[pkgName]!!
                expandableLayout.applyExpandState()
            } else {
                expandableLayout.expanded = true
                expandableLayout.applyExpandState()
            }
            itemView.setOnClickListener(
                ClickActions(
                    this,
                    0,
                    pkgName,
                    itemHolder
                )
            )
            itemHolder.icon.setOnClickListener(
                ImageClickListener(
                    this,
                    position,
                    item,
                    itemHolder
                )
            )
            itemHolder.deleteButton.setOnClickListener(
                DeleteClickListener(
                    this,
                    pkgName,
                    item
                )
            )
            // Only the last row hides its divider, e.g. with 3 items position 2 gets GONE and
            // positions 0 and 1 stay VISIBLE.
            itemHolder.divider.visibility =
                if (position == dataList!!.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        val rootView: View = LayoutInflater.from(parent.context).inflate(
            2131558688,
            parent,
            false
        )
        return IgnoreItemViewHolder(rootView)
    }
}
