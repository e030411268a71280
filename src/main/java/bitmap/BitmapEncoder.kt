package bitmap

/** Writes a bitmap resource to a file (Glide's encoder). */
typealias BitmapEncoder = com.bumptech.glide.load.resource.bitmap.BitmapEncoder
