package model

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

/**
 * Loads http and https image addresses as streams through the URL loader it wraps.
 * [variant] 1 takes the address as a String; any other takes a java.net.URL.
 */
class StreamModelLoader(
    private val urlLoader: com.bumptech.glide.load.model.ModelLoader<GlideUrl, InputStream>,
    private val variant: Int
) : com.bumptech.glide.load.model.ModelLoader<Any, InputStream> {

    override fun buildLoadData(
        model: Any,
        width: Int,
        height: Int,
        options: Options
    ): com.bumptech.glide.load.model.ModelLoader.LoadData<InputStream>? {
        val url = if (variant == 1) GlideUrl(model as String) else GlideUrl(model as java.net.URL)
        return urlLoader.buildLoadData(url, width, height, options)
    }

    override fun handles(model: Any): Boolean = when (variant) {
        1 -> model is String && (model.startsWith("http://") || model.startsWith("https://"))
        else -> model is java.net.URL
    }
}
