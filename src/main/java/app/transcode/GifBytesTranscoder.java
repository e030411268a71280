package app.transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * An {@link ResourceTranscoder} that, in mode 0, returns resources unchanged and otherwise
 * converts {@link GifDrawable}s into byte arrays.
 */
public final class GifBytesTranscoder implements ResourceTranscoder {
  public final int mode;

  /**
   * Shared instance in mode 0, which hands resources back untouched.
   */
  public static final GifBytesTranscoder IDENTITY = new GifBytesTranscoder(0);
  public GifBytesTranscoder(int mode) {
    this.mode = mode;
  }

  @Override
  public final Resource transcode(Resource toTranscode, Options options) {
    // Only mode 0 is special; every other value converts to bytes.
    switch (mode) {
      case 0:
        return toTranscode;
      default: {
        GifDrawable gifData = (GifDrawable) toTranscode.get();
        ByteBuffer buffer = gifData.getBuffer();
        // Glide's toBytes reuses the backing array when a writable, array-backed buffer covers all
        // of it (the result then shares the drawable's array, so a later write to either shows in
        // both); otherwise it copies the bytes out through a read-only view rewound to 0, leaving
        // the buffer's own position alone.
        byte[] bytes = ByteBufferUtil.toBytes(buffer);
        return new BytesResource(bytes);
      }
    }
  }
}
