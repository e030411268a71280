package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/**
 * The app's own content-uri fetcher (not a Glide class): kind 0 opens [uri] as a file
 * descriptor, any other kind as a stream. The work is done by Glide's fetchers.
 */
@Suppress("UNCHECKED_CAST")
class m_2(kind: Int, uri: Uri, resolver: ContentResolver) : DataFetcher<Any> by (
    if (kind == 0) {
        FileDescriptorLocalUriFetcher(resolver, uri)
    } else {
        StreamLocalUriFetcher(resolver, uri)
    } as DataFetcher<Any>)
