/*
 * Renders a list of category labels and highlights the row at selectedIndex with the selected
 * color and background, while every other row gets the normal styling. The selection moves through
 * moveSelection, which steps one row up or down within bounds and then rebinds all rows. Each
 * bound row gets a CategoryClickListener that carries this adapter and the row position.
 * recyclerView must be set before any binding, because its context decides the tablet sizing.
 */
package com.talvono.appstore.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.inputmethod.ListenerDispatcher;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.network.data.CategoryLabelBean;

import app.category.CategoryClickListener;
import app.category.LabelViewHolder;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element is cast to CategoryLabelBean in onBindViewHolder, and getItemCount reads its
     * size, so the list must be set and hold only those beans.
     */
    public List items;
    public RecyclerView recyclerView;
    public ListenerDispatcher inputHelper;
    /**
     * Position of the highlighted row. moveSelection only changes it to a value inside 0 to
     * items.size() - 1.
     */
    public int selectedIndex;

    /**
     * With 5 items and selectedIndex 4, moving down gives 5, which fails the size check, so
     * nothing changes and nothing is rebound. notifyDataSetChanged rebinds every row, so the old
     * row loses its highlight as the new one gains it.
     */
    public final void moveSelection(boolean moveUp) {
        int newSelection = moveUp ? selectedIndex - 1 : selectedIndex + 1;
        if(newSelection < items.size() && newSelection >= 0) {
            selectedIndex = newSelection;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryLabelBean label = (CategoryLabelBean) items.get(position);
        LabelViewHolder holder2 = (LabelViewHolder) holder;
        holder2.title.setText(label.getLabelName());

        // On tablets the text size becomes 14 and the left, top and bottom padding become 16dp,
        // while the right padding is kept. Other devices keep the layout values.
        if (CommonUtils.isTablet(recyclerView.getContext())) {
            holder2.title.setTextSize(14);
            holder2.title.setPadding(CommonUtils.dpToPx(16), CommonUtils.dpToPx(16), holder2.title.getPaddingRight(), CommonUtils.dpToPx(16));
        }

        if(selectedIndex == position) {
            holder2.title.setTextColor(MarketApplication.getInstance().getResources().getColor(com.talvono.appstore.category.R.color.item_category_selectedcolor));
            holder2.title.setBackgroundResource(com.talvono.appstore.category.R.drawable.my_app_categories_list_item_bg_selected);
        } else {
            holder2.title.setTextColor(MarketApplication.getInstance().getResources().getColor(com.talvono.appstore.category.R.color.item_category_deselectedcolor));
            holder2.title.setBackgroundResource(com.talvono.appstore.category.R.drawable.my_app_categories_list_item_bg_normal);
        }

        // A new listener is attached on each bind, so the captured position matches the position
        // this holder was just bound to.
        holder2.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.talvono.appstore.category.R.layout.item_category_label, parent, false);
        return new LabelViewHolder(view);
    }
}
