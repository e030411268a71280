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
 * the select and click listeners. The app reaches into it by the shrunk names: m is the set of
 * selected positions, k the selection limit (0 or less: no limit), n the select listener, c/d
 * check/uncheck one tag.
 */
public class TagFlowLayout extends FlowLayout {
    /** Read by the app's own copy of the tag click handler; the layout keeps nothing in it. */
    public static int o;

    public final HashSet<Integer> m = new HashSet<>();
    public int k = -1;
    public OnSelectListener n;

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
        m.clear();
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
            d(position, tag);
            m.remove(position);
        } else if (k == 1 && m.size() == 1) {
            Integer previous = m.iterator().next();
            d(previous, (CheckableFrameLayout) getChildAt(previous));
            c(position, tag);
            m.remove(previous);
            m.add(position);
        } else if (k <= 0 || m.size() < k) {
            c(position, tag);
            m.add(position);
        }
        if (n != null) {
            n.onSelected(position);
        }
    }

    public void c(int position, CheckableFrameLayout tag) {
        tag.setChecked(true);
    }

    public void d(int position, CheckableFrameLayout tag) {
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
