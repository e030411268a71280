/*
 * A LinearLayoutManager whose smooth scrolling goes through CenterSmoothScroller. Both
 * constructors pass straight to LinearLayoutManager. smoothScrollToPosition ignores the state
 * argument and builds a new scroller on each call, aimed at the requested position, then starts it
 * through the base class.
 */
package com.talvono.appstore.category;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ui.CenterSmoothScroller;

public class CenterLayoutManager extends LinearLayoutManager {
  public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override
  public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
    scroller.setTargetPosition(position);
    startSmoothScroll(scroller);
  }
}
