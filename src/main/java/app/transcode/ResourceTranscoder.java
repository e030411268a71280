package app.transcode;

import app.engine.Resource;
import app.load.EncodeOptions;

/**
 * An interface for converting an intermediate resource to another type.
 */
public interface ResourceTranscoder {
  /**
   * Transcodes the intermediate resource to another type.
   */
  Resource transcode(Resource toTranscode, EncodeOptions options);
}
