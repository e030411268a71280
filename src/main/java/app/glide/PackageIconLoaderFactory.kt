/*
 * Lets Glide load an installed package's icon from a PackageInfo, returning load data whose cache
 * key is the packageName and whose fetcher, PackageIconFetcher, performs the lookup.
 */
package app.glide

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

internal class PackageIconLoaderFactory : ModelLoader<PackageInfo, Drawable> {

    override fun buildLoadData(
        model: PackageInfo,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable> {
        // Only packageName feeds the cache key; no other PackageInfo field affects it.
        return ModelLoader.LoadData(ObjectKey(model.packageName), PackageIconFetcher(model))
    }

    /**
     * Every PackageInfo is accepted, whatever its fields hold.
     */
    override fun handles(model: PackageInfo): Boolean {
        return true
    }

}
