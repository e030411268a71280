package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target for a bitmap: the loaded bitmap is handed to onResourceLoaded. Nothing is shown
 * when the load is cleared unless a subclass says so.
 */
public abstract class ImageTarget extends CustomTarget<Bitmap> {

    public abstract void onResourceLoaded(@NonNull Object resource);

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        onResourceLoaded(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
