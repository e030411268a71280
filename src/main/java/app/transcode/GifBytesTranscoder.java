package app.transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import app.util.ByteBufferUtil;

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
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        kotlinx.coroutines.internal.a_2 safeArray;
        // Only a writable, array-backed buffer may expose its array; read-only or direct buffers
        // fall through to the copy below.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
          byte[] array = buffer.array();
          int offset = buffer.arrayOffset();
          int limit = buffer.limit();
          safeArray = new kotlinx.coroutines.internal.a_2();
          safeArray.c = array;
          safeArray.a = offset;
          safeArray.b = limit;
        } else {
          safeArray = null;
        }
        // Reuse the backing array when it covers the whole buffer, otherwise copy it out.
        byte[] bytes;
        if (safeArray != null && safeArray.a == 0 && safeArray.b == ((byte[]) safeArray.c).length) {
          // The result shares the drawable's backing array, so a later write to either shows in
          // both.
          bytes = buffer.array();
        } else {
          // Copying through a read-only view leaves the original buffer's position alone;
          // rewinding the view to 0 makes the copy start at the first byte, not the current
          // position.
          ByteBuffer readOnly = buffer.asReadOnlyBuffer();
          bytes = new byte[readOnly.limit()];
          ((Buffer) readOnly).position(0);
          readOnly.get(bytes);
        }
        return new BytesResource(bytes);
      }
    }
  }
}
