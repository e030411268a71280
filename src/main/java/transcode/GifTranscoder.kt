package transcode

import com.bumptech.glide.load.resource.gif.GifDrawable

/** Turns a GIF resource into its bytes (Glide's transcoder). */
typealias GifTranscoder = com.bumptech.glide.load.resource.transcode.ResourceTranscoder<GifDrawable, ByteArray>
