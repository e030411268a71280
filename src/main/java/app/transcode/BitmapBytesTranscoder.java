package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.engine.EngineMode;
import app.engine.Resource;
import app.load.EncodeOptions;
import app.resource.BytesResource;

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

  public BitmapBytesTranscoder(EngineMode format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public Resource transcode(Resource toTranscode, EncodeOptions options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    ((Bitmap) toTranscode.get()).compress((Bitmap.CompressFormat) format, quality, os);
    // The input resource is released once its bytes are written out, so callers must not use it
    // after transcode returns.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
