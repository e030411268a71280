package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 *
 * <p>The default quality is 100 and the default format is JPEG.
 */
public final class BitmapBytesTranscoder implements ResourceTranscoder {

  public final int quality;
  /**
   * Stored as Comparable, but transcode casts it to Bitmap.CompressFormat, so any other type fails
   * with ClassCastException at transcode time.
   */
  public final Comparable format;

  public BitmapBytesTranscoder() {
    format = Bitmap.CompressFormat.JPEG;
    quality = 100;
  }

  public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    ((Bitmap) toTranscode.get()).compress((Bitmap.CompressFormat) format, quality, os);
    // The input resource is released once its bytes are written out, so callers must not use it
    // after transcode returns.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
