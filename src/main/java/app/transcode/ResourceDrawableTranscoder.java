/*
 * Uses one Resources instance in two roles. As a transcoder it wraps a bitmap resource in a
 * LazyBitmapDrawableResource. As a model loader factory it builds a ResourceLoader that resolves
 * resource ids through the Uri to ParcelFileDescriptor loader of the given factory.
 */
package app.transcode;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import model.ModelLoaderFactory;

/**
 * An {@link ResourceTranscoder} that wraps resources in {@link DrawableResource}s using the
 * given {@link Resources}.
 */
public final class ResourceDrawableTranscoder implements ResourceTranscoder, ModelLoaderFactory {

  public final Resources resources;

  public ResourceDrawableTranscoder(Resources resources) {
    this.resources = resources;
  }

  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    // A null input gives null instead of failing inside obtain.
    return toTranscode == null ? null : LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }

  @Override
  public ModelLoader build(MultiModelLoaderFactory request) {
    // ResourceLoader turns a resource id into a resource Uri and hands it to this loader.
    ModelLoader fdLoader = request.build(Uri.class, ParcelFileDescriptor.class);
    return new ResourceLoader(resources, fdLoader);
  }
}
