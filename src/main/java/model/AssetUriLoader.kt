/*
 * Glide first calls handles and only calls buildLoadData for uris it accepts. buildLoadData cuts
 * the fixed prefix off the uri text and keys the load on the whole uri, so equal uris share one
 * cache key.
 */
package model

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.signature.ObjectKey

/**
 * Loads uris of the form file:///android_asset/path through the fetcher that [factory] makes.
 */
class AssetUriLoader(
    private val assetManager: AssetManager,
    private val factory: AssetFetcherFactory
) : com.bumptech.glide.load.model.ModelLoader<Uri, Any> {

    /**
     * The factory returns a wildcard fetcher; this cast lets it fill LoadData<Any>, matching the
     * loader's data type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildLoadData(
        model: Uri,
        width: Int,
        height: Int,
        options: Options
    ): com.bumptech.glide.load.model.ModelLoader.LoadData<Any> {
        // The asset path is what follows "file:///android_asset/".
        val assetPath = model.toString().substring(ASSET_PREFIX_LENGTH)
        return com.bumptech.glide.load.model.ModelLoader.LoadData(
            ObjectKey(model),
            factory.buildFetcher(assetManager, assetPath) as DataFetcher<Any>
        )
    }

    override fun handles(model: Uri): Boolean {
        // The path is checked for being empty before the first segment is indexed, so a bare file
        // uri gives false instead of throwing.
        return ContentResolver.SCHEME_FILE == model.scheme &&
            model.pathSegments.isNotEmpty() &&
            ASSET_PATH_SEGMENT == model.pathSegments[0]
    }

    private companion object {
        const val ASSET_PATH_SEGMENT = "android_asset"
        const val ASSET_PREFIX = ContentResolver.SCHEME_FILE + ":///" + ASSET_PATH_SEGMENT + "/"
        val ASSET_PREFIX_LENGTH = ASSET_PREFIX.length
    }
}
