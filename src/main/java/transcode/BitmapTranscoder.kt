package transcode

import android.graphics.Bitmap

/** Turns a bitmap resource into its bytes (Glide's transcoder). */
typealias BitmapTranscoder = com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Bitmap, ByteArray>
