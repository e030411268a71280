/*
 * Feeds a banner view with one large image per ImageAssInfoBto. onCreateHolder inflates the page
 * layout and looks up the image view once. onBindView starts the image load only while the context
 * is an Activity that is neither finishing nor destroyed and the data is non-null.
 */
package com.talvono.appstore.category.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.UrlImageLoader
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.youth.banner.adapter.BannerAdapter

class MainBannerAdapter(private val context: Context?, private val datas: List<ImageAssInfoBto>?) : BannerAdapter<ImageAssInfoBto, MainBannerAdapter.BannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ddu_classification_item_image_view_big, parent, false)
        val viewHolder = BannerViewHolder(view)
        viewHolder.imageView = view.findViewById(R.id.imageView)
        return viewHolder
    }

    override fun onBindView(holder: BannerViewHolder, data: ImageAssInfoBto?, position: Int, size: Int) {
        // With a non-Activity context nothing is bound, and a recycled page keeps its previous
        // image.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed || data == null) {
                return
            }

            data.apply {
                UrlImageLoader.getInstance().loadImage(context, holder.imageView, imageUrl, 0, 0, 15, R.drawable.ic_app_icon_place_holder)
            }

            // Set only after the load is started, so pages skipped by the checks above keep their
            // earlier focus state.
            holder.itemView.isFocusable = true
        }
    }

    /**
     * With an empty payload list, this defers to the base full bind for that position.
     */
    fun onBindView(holder: BannerViewHolder, data: ImageAssInfoBto?, position: Int, size: Int, payloads: List<Any>) {
        if (CommonUtils.isListEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            data.apply {
                if (context is Activity) {
                    if (context.isFinishing || context.isDestroyed) {
                        return
                    }
                }
            }
        }
    }

    /**
     * imageView is null until onCreateHolder assigns it after construction.
     */
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: AppCompatImageView? = null
    }
}
