package bitmap

/** A buffered stream on pooled arrays that can be marked and reset (Glide's stream). */
typealias RecyclableBufferedInputStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
