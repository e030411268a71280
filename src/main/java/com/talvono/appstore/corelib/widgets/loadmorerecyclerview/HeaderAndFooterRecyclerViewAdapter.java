package com.talvono.appstore.corelib.widgets.loadmorerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.widget.HeaderFooterDataObserver;

import java.util.ArrayList;

/**
 * Adapter that keeps lists of header and footer views.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Base view type of the header views.
	 */
	private static final int HEADER_POSITION_OFFSET = Integer.MIN_VALUE;

	/**
	 * Base view type of the footer views.
	 */
	private static final int FOOTER_POSITION_OFFSET = Integer.MIN_VALUE + 1;

	/**
	 * List of header views.
	 */
	public final ArrayList<View> headerViews = new ArrayList<>();

	/**
	 * List of footer views.
	 */
	public final ArrayList<View> footerViews = new ArrayList<>();



	/**
	 * Creates a data observer bound to this adapter.
	 */
	public HeaderAndFooterRecyclerViewAdapter() {
		super();
		new HeaderFooterDataObserver(this);
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		throw null;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		// Header view types count up from Integer.MIN_VALUE, so type MIN_VALUE + i selects
		// headerViews[i]; e.g. MIN_VALUE + 2 is the third header.
		if (viewType < HEADER_POSITION_OFFSET + headerViews.size()) {
			final View view = headerViews.get(viewType - HEADER_POSITION_OFFSET);
			return new ViewHolder(view);
		}
		if (viewType < FOOTER_POSITION_OFFSET || viewType >= Integer.MAX_VALUE / 2) {
			throw null;
		}
		// Footer index is the distance from FOOTER_POSITION_OFFSET, e.g. type MIN_VALUE + 1 gives
		// footerViews[0].
		final View view = footerViews.get(viewType - FOOTER_POSITION_OFFSET);
		return new ViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position >= headerViews.size()) {
			throw null;
		}else {
			final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
			// Header rows span every column of a staggered grid instead of taking one column slot.
			if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
				final StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
				lp.setFullSpan(true);
			}
		}
	}

	@Override
	public final int getItemCount() {
		headerViews.size();
		footerViews.size();
		throw null;
	}

	@Override
	public final int getItemViewType(int position) {
		throw null;
	}

	/**
	 * Custom {@link RecyclerView.ViewHolder} that holds a reference to the header/footer view added.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Constructor for the {@link ViewHolder} that initializes the header/footer view reference.
		 * @param view The header/footer view reference.
		 */
		public ViewHolder(View view) {
			super(view);
		}
	}
}
