package transcode

import android.graphics.drawable.Drawable

/** Turns a drawable resource into its bytes (Glide's transcoder). */
typealias Transcoder = com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Drawable, ByteArray>
