package com.bumptech.glide.load.data

import android.content.res.AssetManager

/**
 * The app's own asset fetcher (not a Glide class): kind 0 reads the asset at [assetPath] as a
 * file descriptor, any other kind as a stream. The work is done by Glide's fetchers.
 */
@Suppress("UNCHECKED_CAST")
class j_2(assetManager: AssetManager, assetPath: String, kind: Int) : DataFetcher<Any> by (
    if (kind == 0) {
        FileDescriptorAssetPathFetcher(assetManager, assetPath)
    } else {
        StreamAssetPathFetcher(assetManager, assetPath)
    } as DataFetcher<Any>)
