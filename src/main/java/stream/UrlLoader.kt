package stream

import app.dispatch.MultiTypeDispatcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import model.ModelLruCache
import java.io.InputStream
import java.net.URL

/**
 * Loads a [URL] as a stream over HTTP. [urlLoaderFactory] is the dispatcher whose target is the
 * cache of parsed URLs.
 */
class UrlLoader(private val urlLoaderFactory: MultiTypeDispatcher) : ModelLoader<URL, InputStream> {

    override fun buildLoadData(
        model: URL,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        @Suppress("UNCHECKED_CAST")
        val cache = urlLoaderFactory.target as ModelLruCache
        return HttpGlideUrlLoader(cache).buildLoadData(GlideUrl(model), width, height, options)
    }

    override fun handles(model: URL): Boolean = true
}
