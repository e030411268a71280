/*
 * Shows feedback image slots in a RecyclerView, where each slot is either an add slot (an image
 * with a null uri) or a picked image with upload overlays. bindImage handles every bind: full
 * binds also load the bitmap through Glide into a RoundedBitmapTarget, while payload binds only
 * refresh overlays and listeners. Clicks leave through AddImageClickListener and
 * FeedbackImageClickListener, which both hold this adapter and the row's holder and reach the
 * owner through the shared callback. The images list is assigned from outside, and until then the
 * adapter shows no rows.
 */
package com.talvono.appstore.appdetail.feedback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity;

import java.util.List;

import app.feedback.callback.FeedbackImageClickListener;
import app.feedback.callback.ImageActionCallback;
import app.feedback.model.FeedbackImage;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {

    /**
     * Receives the pick-image request that AddImageClickListener sends from an add slot.
     */
    public final ImageActionCallback callback;

    public List<FeedbackImage> images;

    public final BaseTitleVBActivity activity;

    public AddImageAdapter(BaseTitleVBActivity activity, ImageActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Sets a row's overlays from the image's upload state. shouldLoadImage is false for payload
     * binds, so the bitmap is not fetched again.
     */
    public final void bindImage(ViewHolder holder, FeedbackImage image, boolean shouldLoadImage) {
        Uri imageUri = image.uri;
        // A null uri marks the add slot, so every overlay and the remove button are hidden.
        // Padding is reset to zero because RoundedBitmapTarget adds 16dp to loaded images and this
        // holder may be recycled from such a row.
        if (imageUri == null) {
            holder.removeButton.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.mipmap.zy_bg_feedback_image_add);
            holder.container.setPaddingRelative(0, 0, 0, 0);
            holder.container.setOnClickListener(new AddImageClickListener(this, holder));
            return;
        }
        try {
            holder.removeButton.setVisibility(View.VISIBLE);
            final ImageView container = holder.container;
            final View loadingView = holder.loadingView;
            final View errorView = holder.errorView;
            final ImageView retryButton = holder.retryButton;
            // The uploading check comes before state, so an uploading image shows the error and
            // loading views whatever its state is. States other than 1 and 2 change no overlay
            // visibility and leave what the recycled holder last showed.
            final boolean isUploading = image.isUploading();
            if (isUploading) {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
            } else {
                switch (image.state) {
                    case 1:
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        retryButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                        container.setBackgroundResource(R.drawable.zy_bg_feedback_image_failed);
                        break;
                }
            }
            // Retry and remove share one listener type, told apart only by the trailing argument.
            retryButton.setOnClickListener(new FeedbackImageClickListener(this, holder, 0));
            holder.removeButton.setOnClickListener(new FeedbackImageClickListener(this, holder, 1));
            // Images in state 2 keep the failed background and are not loaded. For other states
            // the background is cleared first, so an add or failed drawable left on a recycled
            // holder does not stay behind the new bitmap.
            if (shouldLoadImage && image.state != 2) {
                container.setBackground(null);
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().placeholder(R.drawable.zy_img_feedback_empty_preview).load(imageUri);
                request.into(new RoundedBitmapTarget(this, holder));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before images is set.
        return null == images ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind with image loading. Any payload only rebinds
        // overlays and listeners.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindImage(holder, images.get(position), false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.zy_item_app_feedback_image, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView container;
        public final View loadingView;
        public final ImageView retryButton;
        public final ImageView removeButton;
        public final View errorView;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.iv_feedback_image);
            loadingView = view.findViewById(R.id.loading_view);
            retryButton = view.findViewById(R.id.btn_retry);
            removeButton = view.findViewById(R.id.btn_remove);
            errorView = view.findViewById(R.id.error_view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindImage(holder, images.get(position), true);
    }
}
