/*
 * Glide calls handles to pick this loader by scheme, then buildLoadData, which hands the uri
 * unchanged to the factory and keys the load on the uri itself.
 */
package model

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.signature.ObjectKey

/**
 * Loads file, android.resource and content uris through the fetcher that [factory] makes.
 */
class UriLoader(private val factory: LocalUriFetcherFactory) :
    com.bumptech.glide.load.model.ModelLoader<Uri, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun buildLoadData(
        model: Uri,
        width: Int,
        height: Int,
        options: Options
    ): com.bumptech.glide.load.model.ModelLoader.LoadData<Any> {
        return com.bumptech.glide.load.model.ModelLoader.LoadData(
            ObjectKey(model),
            factory.build(model) as DataFetcher<Any>
        )
    }

    override fun handles(model: Uri): Boolean {
        // Any other scheme gives false, such as http or the null scheme of a relative uri.
        return model.scheme in SCHEMES
    }

    private companion object {
        val SCHEMES = setOf(
            ContentResolver.SCHEME_FILE,
            ContentResolver.SCHEME_ANDROID_RESOURCE,
            ContentResolver.SCHEME_CONTENT
        )
    }
}
