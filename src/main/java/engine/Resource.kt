package engine

/** A loaded value that can be released (Glide's resource). */
typealias Resource<Z> = com.bumptech.glide.load.engine.Resource<Z>
