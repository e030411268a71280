package model

import com.bumptech.glide.load.model.GlideUrl

/**
 * A size-bounded cache of parsed URLs, so equal URLs share one [GlideUrl].
 */
typealias ModelLruCache = com.bumptech.glide.load.model.ModelCache<GlideUrl, GlideUrl>
