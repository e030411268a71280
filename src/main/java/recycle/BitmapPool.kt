package recycle

/** A pool of reusable bitmaps (Glide's pool). */
typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
