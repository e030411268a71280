package bitmap

/** A bitmap that goes back to its pool when released (Glide's resource). */
typealias BitmapResource = com.bumptech.glide.load.resource.bitmap.BitmapResource
