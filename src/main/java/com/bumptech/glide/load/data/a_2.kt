package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/**
 * The app's own content-uri fetcher (not a Glide class): kind 0 opens [uri] as an asset file
 * descriptor, 1 as a file descriptor, any other kind as a stream. The work is done by Glide's
 * fetchers.
 */
@Suppress("UNCHECKED_CAST")
class a_2(resolver: ContentResolver, uri: Uri, kind: Int) : DataFetcher<Any> by (
    when (kind) {
        0 -> AssetFileDescriptorLocalUriFetcher(resolver, uri)
        1 -> FileDescriptorLocalUriFetcher(resolver, uri)
        else -> StreamLocalUriFetcher(resolver, uri)
    } as DataFetcher<Any>)
