/*
 * Shows a description text that toggles between a short and a full form, with an arrow icon and a
 * "more" row that follow the state. onFinishInflate looks up the child views and icons, so every
 * other method needs it to have run first. setText stores the text and calls refreshDescription,
 * which raises needsMeasure; the next onMeasure then counts the laid-out lines once and caps them
 * when the text runs past collapsedLines. onClick flips expanded, and applyExpandState rewrites
 * the height cap, the more row and the arrow from it.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.talvono.appstore.R;

public class UpdateExpandLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Limit of one, used as a line count in onMeasure and as the value given to setMaxHeight in
     * applyExpandState.
     */
    public final int collapsedLines = 1;
    public boolean expanded = true;
    /**
     * Set by refreshDescription and cleared by onMeasure, so the line count is checked once per
     * text change.
     */
    public boolean needsMeasure = true;
    /**
     * Read in onFinishInflate before the more-row views are looked up; if false, mRLMore stays
     * null and no method touches it, because every use is behind this flag.
     */
    public boolean expandable = true;
    public Drawable collapseIcon;
    public Drawable expandIcon;
    public TextView descView;
    public TextView titleTextView;
    public TextView updateTimeTextView;
    public ImageView arrowView;
    public RelativeLayout mRLMore;
    public String text;
    public final Context context;
    public boolean pendingFlag = false;
    /** The uninstall button of the row. */
    public View titleView;
    /** The ignore button of the row. */
    public View footerView;

    public UpdateExpandLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
    }

    /**
     * 应用展开/折叠状态
     */
    public final void applyExpandState() {
        if (expanded) {
            this.descView.setMaxHeight(collapsedLines);
            if (this.expandable) this.mRLMore.setVisibility(View.GONE);
        }else {
            descView.setMaxHeight(Integer.MAX_VALUE);
            if (expandable) this.mRLMore.setVisibility(View.VISIBLE);
        }
        refreshDescription();
        this.arrowView.setImageDrawable(expanded ? this.expandIcon : this.collapseIcon);
    }

    public final void refreshDescription() {
        this.needsMeasure = true;
        this.descView.setVisibility(View.GONE);
        // "null" 字符串也视为没有内容
        if (text == null || TextUtils.isEmpty(text.trim()) || text.equals("null")) {
            this.descView.setVisibility(View.GONE);
        }else {
            this.descView.setVisibility(View.VISIBLE);
            if (this.expandable) this.arrowView.setVisibility(View.VISIBLE);
        }
        this.descView.setText(text);
    }

    public final void setText(String update) {
        // update must not be null, since equals is called on it; unchanged text returns early, so
        // no remeasure is queued.
        if (update.equals(this.text)) {
            return;
        }
        this.text = update;
        refreshDescription();
        // Queues a RemeasureTask on this view's message queue, so it runs after the current call
        // returns.
        post(new androidx.core.content.res.RemeasureTask(this, update, 12));
    }

    @Override
    public final void onClick(View view) {
        if (this.expandable) {
            this.expanded = !this.expanded;
            applyExpandState();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.descView = findViewById(R.id.descriptionTextView);
        this.arrowView = findViewById(R.id.descriptionArrowView);
        this.titleView = findViewById(R.id.zy_update_expand_uninstall);
        this.footerView = findViewById(R.id.zy_update_expand_ignore);
        if (this.expandable) {
            mRLMore = findViewById(R.id.rl_more);
            titleTextView = findViewById(R.id.tv_more);
            updateTimeTextView = findViewById(R.id.updateTimeTextView);
        }

        if (this.expandIcon == null) this.expandIcon = AppCompatResources.getDrawable(this.context, R.drawable.ic_more_expand);
        if (this.collapseIcon == null) this.collapseIcon = AppCompatResources.getDrawable(this.context, R.drawable.ic_more_collapse);
        this.arrowView.setImageDrawable(this.expanded ? this.expandIcon : this.collapseIcon);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // A GONE layout keeps needsMeasure set, so the count runs once the layout becomes visible.
        if ((this.needsMeasure) && (getVisibility() != GONE)) {
            this.needsMeasure = false;
            super.onMeasure(i, i2);
            // The line cap is lifted before the count is read. With 3 counted lines and expanded
            // true, the else branch cuts the text back to 1 line, hides the more row and measures
            // again; with 1 line, no second measure runs.
            this.descView.setMaxLines(Integer.MAX_VALUE);
            if (this.descView.getLineCount() <= this.collapsedLines) {//小于collapseLines 折叠
                this.descView.setMaxLines(this.collapsedLines);
                if (!this.expandable) this.arrowView.setVisibility(GONE);
            }else {//大于collapseLines
                if (this.expanded){
                    this.descView.setMaxLines(collapsedLines);
                    if (this.expandable) this.mRLMore.setVisibility(View.GONE);
                }
                super.onMeasure(i, i2);
            }
        }else {
            super.onMeasure(i, i2);
        }
    }
}
