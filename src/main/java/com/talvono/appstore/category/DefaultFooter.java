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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import k5.b;
import k5.d_2;

import l5.c_2;

/**
 * Refresh footer that shows a fixed icon and text; most callbacks do nothing.
 */
public class DefaultFooter extends LinearLayout implements b {

  public final View contentView;

  public DefaultFooter(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DefaultFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Passing this as parent with attachToRoot false gives the root fitting layout params before
    // addView.
    contentView = LayoutInflater.from(context).inflate(R.layout.layout_classic_footer, this, false);
    addView(contentView);
    ImageView iconImageView = contentView.findViewById(R.id.icon);
    TextView statusTextView = contentView.findViewById(R.id.text);
    iconImageView.setImageResource(R.drawable.zy_mr_ic_failed_54);
    statusTextView.setText(context.getResources().getText(R.string.zy_text_rtf));
  }

  @Override
  public final View k() {
    // The footer is its own view.
    return this;
  }

  @Override
  public final c_2 c() {
    // Always reports c_2.d.
    return c_2.d;
  }

  @Override
  public final boolean d() {
    return false;
  }

  @Override
  public final void e(f3.b kernel, int headerHeight, int extendHeight) {
  }

  @Override
  public final void f(d_2 kernel, int footerHeight, int maxDragHeight) {
    // f hides the content and l shows it again.
    contentView.setVisibility(INVISIBLE);
  }

  @Override
  public final void h(d_2 kernel, int footerHeight, int maxDragHeight) {
  }

  @Override
  public final void g(int... colors) {
  }

  @Override
  public final void b(float percent, int offset, int height) {
  }

  @Override
  public final void j(SmartRefreshLayout refreshLayout, l5.b oldState, l5.b newState) {
  }

  @Override
  public final void i(boolean isDragging, int percent, int offset, int footerHeight, float maxDragHeight) {

  }

  @Override
  public final int l(d_2 kernel, boolean success) {
    contentView.setVisibility(VISIBLE);
    // Always returns 0.
    return 0;
  }

  @Override
  public final boolean a(boolean noMoreData) {
    // Always returns false, whatever noMoreData is.
    return false;
  }
}
