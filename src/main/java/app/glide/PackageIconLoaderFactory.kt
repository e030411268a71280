package app.glide

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import s.i_2
import y.o_2
import y.p_2

internal class PackageIconLoaderFactory : p_2<PackageInfo, Drawable> {

    override fun a(
        model: PackageInfo,
        width: Int,
        height: Int,
        options: i_2
    ): o_2<Drawable> {
        // Only packageName feeds m0.b; no other PackageInfo field affects that first argument.
        return o_2(m0.b(model.packageName), PackageIconFetcher(model))
    }

    /**
     * Every PackageInfo is accepted, including ones without applicationInfo.
     */
    override fun b(model: PackageInfo): Boolean {
        return true
    }

}
