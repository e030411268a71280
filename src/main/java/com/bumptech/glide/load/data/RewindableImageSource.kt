package com.bumptech.glide.load.data

import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.InputStream

/**
 * The app's own rewindable image source (not a Glide class), built either on a stream or on a
 * file descriptor.
 */
class RewindableImageSource {
    /** The buffered stream, marked at its start so reset() goes back there; null for a descriptor. */
    @JvmField
    val stream: RecyclableBufferedInputStream?

    private val descriptor: ParcelFileDescriptor?

    constructor(stream: InputStream?, pool: ArrayPool?) {
        this.stream = RecyclableBufferedInputStream(stream!!, pool!!)
        // Up to 5 MB can be read and still rewound, enough for any image header.
        this.stream.mark(5 * 1024 * 1024)
        descriptor = null
    }

    constructor(descriptor: ParcelFileDescriptor?) {
        stream = null
        this.descriptor = descriptor
    }

    /** The descriptor, with its offset moved back to the start of the file. */
    fun rewindDescriptor(): ParcelFileDescriptor {
        Os.lseek(descriptor!!.fileDescriptor, 0, OsConstants.SEEK_SET)
        return descriptor
    }
}
