/*
 * A RecyclerView view holder that also handles clicks; a click reads an Integer position from the
 * view's tag when a tag is set, and any cast failure is swallowed.
 */
package com.talvono.appstore.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图
 */
public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  protected BannerViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public final void onClick(View v) {
    if (v.getTag() != null) {
      try {
        int position = (Integer) v.getTag();
      } catch (Exception ignored) {
      }
    }
  }
}
