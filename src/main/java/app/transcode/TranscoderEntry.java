/*
 * Pairs a transcoder with the data class it accepts and the resource class it produces; all three
 * fields are final and set once.
 */
package app.transcode;

public final class TranscoderEntry {
  @SuppressWarnings("rawtypes") public final Class dataClass;
  @SuppressWarnings("rawtypes") public final Class resourceClass;
  public final ResourceTranscoder transcoder;

  public TranscoderEntry(@SuppressWarnings("rawtypes") Class dataClass, @SuppressWarnings("rawtypes") Class resourceClass,
      ResourceTranscoder transcoder) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.transcoder = transcoder;
  }
}
