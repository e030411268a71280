package callback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import load.LoadException;

/**
 * A Glide request listener that only wants the loaded image or the failure. Both return false, so
 * Glide still puts the image (or the error drawable) into the target.
 */
public interface ResourceCallback extends RequestListener<Drawable> {

    void onResourceReady(Object resource);

    void onLoadFailed(LoadException failure);

    @Override
    default boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                    @NonNull DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target,
                                 boolean isFirstResource) {
        onLoadFailed(e == null ? null : new LoadException(e.getMessage(), e));
        return false;
    }
}
