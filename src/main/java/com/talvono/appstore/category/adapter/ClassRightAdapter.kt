/*
 * Binds each AppInfoBto to a single-line app row with a download button, icon, name, description
 * and file size. Both convert overloads go through bindAppItem. A full bind sets every field and
 * listener, while a payload bind only refreshes the download button state. Each full bind copies
 * sceneInfos, appends one entry for the row, and shares that list with the download click, detail
 * click and exposure tasks.
 */
package com.talvono.appstore.category.adapter

import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.category.DetailActionHandler
import app.category.ExposeTask
import callback.AppDownloadCallback
import app.download5.AppDownloadClickListener
import app.image.UrlImageLoader
import app.ui.click.bindThrottledClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.adapter.VBBaseViewHolder
import com.talvono.appstore.databinding.DduClassificationSingleLineAppItemBinding
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import java.lang.ref.WeakReference

/**
 * mActivity and listener are only handed to AppDownloadClickListener, which gets listener wrapped
 * in a WeakReference.
 */
class ClassRightAdapter(private val mActivity: FragmentActivity,
    private val listener: AppDownloadCallback?
) : BaseQuickAdapter<AppInfoBto, VBBaseViewHolder<DduClassificationSingleLineAppItemBinding>>(R.layout.ddu_classification_single_line_app_item) {

    override fun convert(holder: VBBaseViewHolder<DduClassificationSingleLineAppItemBinding>, item: AppInfoBto) {
        bindAppItem(holder, item, false)
    }

    /**
     * BaseQuickAdapter routes non-empty payload updates here, and those keep texts and listeners
     * from the last full bind.
     */
    override fun convert(holder: VBBaseViewHolder<DduClassificationSingleLineAppItemBinding>, item: AppInfoBto, payloads: List<Any>) {
        bindAppItem(holder, item, true)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBBaseViewHolder<DduClassificationSingleLineAppItemBinding> {
        val binding = DduClassificationSingleLineAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VBBaseViewHolder(binding)
    }

    private fun bindAppItem(holder: VBBaseViewHolder<DduClassificationSingleLineAppItemBinding>, appBto: AppInfoBto, payloadUpdate: Boolean) {
        // Runs before the early return, so full and payload binds both refresh the status from
        // packageName and versionCode.
        holder.binding.downloadButton.updateStatus(appBto.packageName, appBto.versionCode, null)

        if (payloadUpdate) {
            return
        }

        val sceneInfo = SmallHelpers.sceneInfo(0, holder.layoutPosition, "APP", "-1", "app_1")
        // Copying keeps the per-row entry out of the shared sceneInfos: with two prefix entries,
        // each row's list holds three.
        val sceneInfoList = ArrayList(sceneInfos)
        sceneInfoList.add(sceneInfo)

        val binding = holder.binding
        binding.downloadButton.setOnClickListener(AppDownloadClickListener(mActivity, appBto, WeakReference(listener), sceneInfoList))

        // The name goes to subtitleText and the description to titleText.
        binding.subtitleText.text = appBto.name

        // Uses the context of the RecyclerView this adapter is attached to.
        UrlImageLoader.getInstance().load(recyclerView.context, binding.iconImage, appBto.imgUrl)
        holder.itemView.bindThrottledClick(action = DetailActionHandler(sceneInfoList, 0, appBto, this))

        binding.titleText.text = appBto.description

        // "0 B" shows an empty summary, while any other string, such as "12 MB", is shown as is.
        val sizeText = if (TextUtils.equals(appBto.fileSizeString, "0 B")) "" else appBto.fileSizeString
        binding.summaryText.text = sizeText

        val exposureRoot = binding.container
        val exposeTask = ExposeTask(this@ClassRightAdapter, appBto, sceneInfoList, 0)
        // Both callbacks are replaced on every full bind, so a recycled container reports the item
        // it currently shows.
        exposureRoot.exposeCallback = { exposeTask.invoke() }
        val hideTask = ExposeTask(this@ClassRightAdapter, appBto, sceneInfoList, 1)
        exposureRoot.hideCallback = { hideTask.invoke() }
    }

    val exposedItems = hashSetOf<Any>()
    @JvmField val reportedItems = hashSetOf<Any>()

    /**
     * The prefix is copied at bind time, so later changes affect only rows bound afterwards.
     */
    @JvmField val sceneInfos = arrayListOf<SceneInfo>()
}
