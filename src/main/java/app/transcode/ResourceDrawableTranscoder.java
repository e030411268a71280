package app.transcode;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.engine.Resource;
import app.load.EncodeOptions;
import app.model.ByteSource;
import app.model.LoadRequest;
import app.model.ModelLoader;
import app.model.ResourceDrawableLoader;
import app.resource.DrawableResource;

/**
 * An {@link ResourceTranscoder} that wraps resources in {@link DrawableResource}s using the
 * given {@link Resources}.
 */
public final class ResourceDrawableTranscoder implements ResourceTranscoder, ByteSource {

  public final Resources resources;

  public ResourceDrawableTranscoder(Resources resources) {
    this.resources = resources;
  }

  @Override
  public Resource transcode(Resource toTranscode, EncodeOptions options) {
    // A null input yields null rather than a drawable wrapping nothing.
    return toTranscode == null ? null : new DrawableResource(resources, toTranscode);
  }

  @Override
  public ModelLoader build(LoadRequest request) {
    // Asks the request for a loader from Uri to ParcelFileDescriptor and hands it, with these
    // resources, to the drawable loader.
    ModelLoader fdLoader = request.build(Uri.class, ParcelFileDescriptor.class);
    return new ResourceDrawableLoader(resources, fdLoader);
  }
}
