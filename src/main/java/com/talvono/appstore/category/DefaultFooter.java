/*
 * A SmartRefreshLayout footer that shows one row, an icon and a text from layout_classic_footer.
 * The row is hidden when the layout starts its animator and shown again when it finishes. getView
 * returns the footer itself, and the drag, state and color callbacks are empty.
 */
package com.talvono.appstore.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvono.appstore.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class DefaultFooter extends LinearLayout implements RefreshFooter {

  /**
   * The inflated row, the only child of this footer; onStartAnimator and onFinish toggle its
   * visibility.
   */
  public final View contentView;

  /**
   * Chains to the three-argument constructor with defStyleAttr 0.
   */
  public DefaultFooter(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DefaultFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Inflating with this as root but attachToRoot false gives the row its XML layout params and
    // returns the row itself, so it can be stored and then added explicitly.
    contentView = LayoutInflater.from(context).inflate(R.layout.layout_classic_footer, this, false);
    addView(contentView);
    ImageView iconImageView = contentView.findViewById(R.id.icon);
    TextView statusTextView = contentView.findViewById(R.id.text);
    iconImageView.setImageResource(R.drawable.zy_mr_ic_failed_54);
    statusTextView.setText(context.getResources().getText(R.string.zy_text_rtf));
  }

  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final SpinnerStyle getSpinnerStyle() {
    // Translate keeps it outside the list at rest, so it covers no row; it moves in with the pull.
    return SpinnerStyle.Translate;
  }

  /**
   * Returning false reports to the refresh layout that this footer does not support horizontal
   * drag.
   */
  @Override
  public final boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public final void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {
  }

  @Override
  public final void onStartAnimator(RefreshLayout kernel, int footerHeight, int maxDragHeight) {
    // onStartAnimator hides the content and onFinish shows it again.
    contentView.setVisibility(INVISIBLE);
  }

  @Override
  public final void onReleased(RefreshLayout kernel, int footerHeight, int maxDragHeight) {
  }

  @Override
  public final void setPrimaryColors(int... colors) {
  }

  @Override
  public final void onHorizontalDrag(float percent, int offset, int height) {
  }

  @Override
  public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
  }

  @Override
  public final void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

  }

  @Override
  public final int onFinish(RefreshLayout kernel, boolean success) {
    contentView.setVisibility(VISIBLE);
    return 0;
  }

  @Override
  public final boolean setNoMoreData(boolean noMoreData) {
    return false;
  }
}
