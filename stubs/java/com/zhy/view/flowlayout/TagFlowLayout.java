// Stand-in of flowlayout (com.zhy.view.flowlayout), for building and running here: the library is
// not served by any registry this project reaches.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import app.widget2.CheckableFrameLayout;

/**
 * A FlowLayout of the tags a TagAdapter makes. Each tag is wrapped in a CheckableFrameLayout (the
 * app's tag container); a click toggles its checked state within the selection limit, then tells
 * the select and click listeners. The app reaches into selectedPositions, maxSelectCount (0 or
 * less: no limit), onSelectListener and setChildChecked/setChildUnChecked.
 */
public class TagFlowLayout extends FlowLayout {
    /** Read by the app's own copy of the tag click handler; the layout keeps nothing in it. */
    public static int o;

    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public int maxSelectCount = -1;
    public OnSelectListener onSelectListener;

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(int position);
    }

    public interface OnTagClickListener {
        void onItemClick(int position);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Replaces all tags with the adapter's; the selection is cleared. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selectedPositions.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, adapter.getItem(i));
            final CheckableFrameLayout container = new CheckableFrameLayout(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            container.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tagView.setClickable(false);
            final int position = i;
            container.setOnClickListener(v -> {
                toggle(position, container);
                if (onTagClickListener != null) {
                    onTagClickListener.onItemClick(position);
                }
            });
            addView(container);
        }
    }

    /**
     * A checked tag is unchecked. Otherwise, with a limit of 1 the selected tag gives way to this
     * one; under the limit (or with none) this one is checked; at the limit nothing changes.
     */
    private void toggle(int position, CheckableFrameLayout tag) {
        if (tag.isChecked()) {
            setChildUnChecked(position, tag);
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            Integer previous = selectedPositions.iterator().next();
            setChildUnChecked(previous, (CheckableFrameLayout) getChildAt(previous));
            setChildChecked(position, tag);
            selectedPositions.remove(previous);
            selectedPositions.add(position);
        } else if (maxSelectCount <= 0 || selectedPositions.size() < maxSelectCount) {
            setChildChecked(position, tag);
            selectedPositions.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(position);
        }
    }

    public void setChildChecked(int position, CheckableFrameLayout tag) {
        tag.setChecked(true);
    }

    public void setChildUnChecked(int position, CheckableFrameLayout tag) {
        tag.setChecked(false);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** The same listener as getOnTagClickListener, under the name the search history uses. */
    public OnTagClickListener getOnItemClickListener() {
        return onTagClickListener;
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }
}
