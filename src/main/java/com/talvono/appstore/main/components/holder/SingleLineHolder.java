/*
 * Declares a row holder for an AssInfoBean with fields for an icon, titles, tag, cover, rank,
 * badge, a download button and an exposure layout. Its constructor only passes its arguments to
 * the base holder and assigns none of these fields. bindItem and onLayoutChange have empty bodies,
 * so binding or relayout changes nothing. The nested adapter reports zero items.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;

import java.util.ArrayList;

import model.AssInfoBean;

/**
 * Registered as a layout-change listener type, but its callback body is empty.
 */
public class SingleLineHolder extends BaseViewHolder<AssInfoBean> implements
        View.OnLayoutChangeListener {

    public static final int TYPE = 0;

    public View footerView;


    public DownLoadProgressButton downloadButton;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView tagView;
    public ImageView coverView;
    public FrameLayout frameContainer;
    public RelativeLayout contentLayout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public TextView countView;
    public ImageView  badgeView;
    public TextView  rankView;
    public View dividerView;


    public ExposeLayout exposeLayout;

    public SingleLineHolder(FragmentActivity activity, View item, ArrayList extras, BaseRecyclerAdapter adapter) {
        super(activity, item, extras, adapter);
    }

    @Override
    public final void bindItem(int position) {

    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {

    }

    /**
     * Inner, not static, so each instance is tied to an enclosing SingleLineHolder.
     */
    public class ScrollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class AppHolder extends RecyclerView.ViewHolder {
            protected AppHolder() {
                super(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View.inflate(parent.getContext(), 2131558668, null);
            throw null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
            AppHolder appHolder = (AppHolder) itemHolder;
            throw null;
        }

        @Override
        public int getItemCount() {
            // With zero items, RecyclerView never asks this adapter to create or bind a holder.
            return 0;
        }

    }
}
