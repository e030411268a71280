/*
 * Shows banner pages that each carry a large image, an optional name and description, and up to
 * four ad app icons. onCreateHolder looks up every view once and stores it on the holder.
 * onBindView then sets the texts, loads the banner image and fills the ad slots. Whether label is
 * null selects both the text visibility and which image-loading path is used. Each ad icon gets a
 * BannerClickListener built with this adapter, the banner bean and the slot index.
 */
package com.talvono.appstore.category.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category.BannerClickListener
import app.feedback.callback.ApiErrorHandler
import app.image.UrlImageLoader
import logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CenterCropRoundedTransformation
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.TextViewPaletteTarget
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.youth.banner.adapter.BannerAdapter

/**
 * Only the nullness of label is ever read, and listener is exposed as a public JVM field.
 */
class MainBannerColumnAdapter(private val context: Context?, private val data: List<ImageAssInfoBto>,
    private val label: String?,
    @JvmField val listener: ApiErrorHandler?
) : BannerAdapter<ImageAssInfoBto, MainBannerColumnAdapter.BannerViewHolder>(data) {

    /**
     * An id missing from the layout leaves that field null. Most binds tolerate this through safe
     * calls, but the ad slot loads use !!.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ddu_classification_item_image_view_with_name_and_description, parent, false)
        val viewHolder = BannerViewHolder(view)
        viewHolder.apply {
            imageView = view.findViewById(R.id.bannerImage)
            nameText = view.findViewById(R.id.nameText)
            descText = view.findViewById(R.id.descText)
            ad1Image = view.findViewById(R.id.ad1Image)
            ad2Image = view.findViewById(R.id.ad2Image)
            ad3Image = view.findViewById(R.id.ad3Image)
            ad4Image = view.findViewById(R.id.ad4Image)
            adContainer = view.findViewById(R.id.adContainer)
            ad2Container = view.findViewById(R.id.ad2Container)
            ad3Container = view.findViewById(R.id.ad3Container)
            ad4Container = view.findViewById(R.id.ad4Container)
            adGroup = view.findViewById(R.id.adGroup)
        }
        return viewHolder
    }

    /**
     * Shared by the four ad slots and passes ic_default_app_icon, whereas the banner paths use
     * ic_app_icon_place_holder.
     */
    private fun loadImage(image: ImageView, imageUrl: String?) {
        UrlImageLoader.getInstance().loadImage(context, image, imageUrl, 0, 0, 12, R.drawable.ic_default_app_icon)
    }

    override fun onBindView(holder: BannerViewHolder, imageBean: ImageAssInfoBto, position: Int, size: Int) {
        // Glide.with rejects a destroyed Activity, so binding stops before any view is touched.
        if (context !is Activity || context.isFinishing || context.isDestroyed) {
            return
        }

        imageBean.apply {
            holder.apply {
                // Any non-null label, even an empty one, gives VISIBLE for both texts, and only
                // null gives GONE.
                val w = label?.run {
                    View.VISIBLE
                } ?: kotlin.run {
                    View.GONE
                }

                descText?.visibility = w
                nameText?.visibility = w

                nameText?.apply {
                    text = imageName
                }
                descText?.apply {
                    text = description
                }

                // DATA caches the fetched source bytes on disk rather than the transformed result.
                val diskCacheStrategy = DiskCacheStrategy.DATA
                val bannerImage = imageView
                // With a label, descText is passed to TextViewPaletteTarget as the request
                // listener. Any exception, including the !! failing on a missing imageView, is
                // logged and not rethrown.
                if (label != null) {
                    try {
                        val requestOptions = RequestOptions()
                        requestOptions.transform(CenterCrop(), CenterCropRoundedTransformation(context, 12))
                        requestOptions.placeholder(R.drawable.ic_app_icon_place_holder)
                        requestOptions.diskCacheStrategy(diskCacheStrategy)
                        Glide.with(context).load(imageUrl).listener(TextViewPaletteTarget(context, descText))
                            .apply(requestOptions).into(bannerImage!!)
                    } catch (e: Exception) {
                        Logger.e("GlideUtils", "loadPaletteImage Exception = ${e.message}")
                    }
                } else {
                    // Without a label, the request depends on the runtime type of the URL and on
                    // its suffix.
                    val imageLoader = UrlImageLoader.getInstance()
                    val url: Any? = imageUrl
                    if (bannerImage != null) {
                        if (url is String) {
                            var path = url.trim()
                            // Addresses without a scheme are loaded over http
                            if (!path.startsWith("http:") && !path.startsWith("https:")) {
                                path = "http:$path"
                            }
                            // The suffix check is case-sensitive, so "a.GIF" goes through the
                            // Glide branch below.
                            if (path.endsWith(".gif")) {
                                imageLoader.loadGif(path, bannerImage, 0, 0)
                            } else {
                                // The transform is added only once Glide.with and load have
                                // returned.
                                val requestOptions = RequestOptions()
                                // A failed request setup leaves the image untouched
                                val requestBuilder = try {
                                    Glide.with(context).load(path).also {
                                        requestOptions.transform(CenterCrop(), CenterCropRoundedTransformation(context, 12))
                                    }
                                } catch (e: Exception) {
                                    null
                                }
                                if (requestBuilder != null) {
                                    requestOptions.diskCacheStrategy(diskCacheStrategy)
                                    // A GIF reaching this branch is shown as a still image.
                                    requestOptions.set(GifOptions.DISABLE_ANIMATION, true)
                                    requestOptions.placeholder(R.drawable.ic_app_icon_place_holder)
                                    requestOptions.error(R.drawable.ic_app_icon_place_holder)
                                    requestOptions.diskCacheStrategy(diskCacheStrategy)
                                    requestBuilder.apply(requestOptions).into(bannerImage)
                                }
                            }
                        } else {
                            // Reached when the URL is null or not a String. This path uses
                            // RoundedCorners with 12 dp converted to pixels and sets no
                            // placeholder, error image or cache strategy.
                            val requestOptions = RequestOptions()
                            val requestBuilder = try {
                                Glide.with(context).load(url).also {
                                    requestOptions.transform(CenterCrop(), RoundedCorners(CommonUtils.dpToPx(12)))
                                }
                            } catch (e: Exception) {
                                null
                            }
                            requestBuilder?.apply(requestOptions)?.into(bannerImage)
                        }
                    }
                }

                // Slot containers follow the list size. For example, two apps show slots one and
                // two and hide three and four, and adContainer shows whenever the list is
                // non-empty.
                val appList = adAppList
                if (!appList.isNullOrEmpty()) {
                    holder.adGroup?.visibility = View.VISIBLE
                    holder.adContainer?.visibility = View.VISIBLE
                    holder.ad2Container?.visibility = if (appList.size > 1) View.VISIBLE else View.GONE
                    holder.ad3Container?.visibility = if (appList.size > 2) View.VISIBLE else View.GONE
                    holder.ad4Container?.visibility = if (appList.size > 3) View.VISIBLE else View.GONE

                    // All four slots get a listener whatever the list size, and each listener
                    // carries its slot index from 0 to 3.
                    holder.ad1Image?.setOnClickListener(BannerClickListener(this@MainBannerColumnAdapter, imageBean, 0))
                    holder.ad2Image?.setOnClickListener(BannerClickListener(this@MainBannerColumnAdapter, imageBean, 1))
                    holder.ad3Image?.setOnClickListener(BannerClickListener(this@MainBannerColumnAdapter, imageBean, 2))
                    holder.ad4Image?.setOnClickListener(BannerClickListener(this@MainBannerColumnAdapter, imageBean, 3))
                } else {
                    // Only adGroup is hidden. The slot containers and click listeners keep
                    // whatever an earlier bind of this holder set.
                    holder.adGroup?.visibility = View.GONE
                }
                // Each entry must be an AppInfoBto, and the slot image view must exist. Otherwise
                // the cast or !! throws. A null imgUrl is passed on to the loader.
                adAppList?.forEachIndexed { index, appInfoBto ->
                    with(appInfoBto as AppInfoBto) {
                        // Entries past the fourth match no branch, so six apps fill slots 0 to 3
                        // only.
                        when (index) {
                            0 -> loadImage(holder.ad1Image!!, imgUrl)
                            1 -> loadImage(holder.ad2Image!!, imgUrl)
                            2 -> loadImage(holder.ad3Image!!, imgUrl)
                            3 -> loadImage(holder.ad4Image!!, imgUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * With an empty payload list, this defers to the base full bind. Otherwise it only checks the
     * Activity state.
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
     * All fields stay null until onCreateHolder assigns them from the inflated layout.
     */
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView? = null
        var nameText: TextView? = null
        var descText: TextView? = null
        var ad1Image: ImageView? = null
        var ad2Image: ImageView? = null
        var ad3Image: ImageView? = null
        var ad4Image: ImageView? = null
        var adContainer: View? = null
        var ad2Container: View? = null
        var ad3Container: View? = null
        var ad4Container: View? = null
        var adGroup: View? = null
    }
}
