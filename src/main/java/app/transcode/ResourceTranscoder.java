package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for converting an intermediate resource to another type.
 */
public interface ResourceTranscoder extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder {
  /**
   * Transcodes the intermediate resource to another type.
   */
  Resource transcode(Resource toTranscode, Options options);
}
