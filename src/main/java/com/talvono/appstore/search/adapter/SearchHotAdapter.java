/*
 * Adapter for the hot-search area, where the hotType field picks one holder kind for the whole
 * list: word chips for 0 and app cards for any other value. Holders are configured when created,
 * including searchActivity and the card width, and onBindViewHolder only passes each item to
 * setData and bindItem.
 */
package com.talvono.appstore.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.search.SearchActivity;
import com.talvono.appstore.search.holder.HotAppHolder;
import com.talvono.appstore.search.holder.HotWordHolder;

import java.util.ArrayList;

import callback.AppDownloadCallback;

public class SearchHotAdapter extends BaseRecyclerAdapter {
    /**
     * Total width in pixels that the app cards share; when it is zero or negative, cards size to
     * their content.
     */
    public int itemWidth;
    public SearchActivity searchActivity;
    /**
     * Holder choice for every row: 0 builds word chips, any other value builds app cards.
     */
    public int hotType;

    public SearchHotAdapter(FragmentActivity activity, AppDownloadCallback callback, ArrayList extraItems) {
        super(activity, callback, extraItems);
    }

    @Override
    public final int getItemType(int position) {
        // A single view type makes RecyclerView treat all holders as interchangeable, so hotType
        // must not change once holders exist.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.setData(dataList.get(position));
            viewHolder.bindItem(position);
    }

    @Override
    public final BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // searchActivity is copied into each holder when it is created, so it must be set before
        // the list is laid out.
        if (hotType == 0) {
            View v = View.inflate(activity, R.layout.item_search_hot_word, null);
            final HotWordHolder hotWordHolder = new HotWordHolder(activity, v, extraItems, this);
            hotWordHolder.clickTarget = v;
            hotWordHolder.textView = (TextView) v.findViewById(2131362814);
            hotWordHolder.searchActivity = searchActivity;
            return hotWordHolder;
        } else {
            View v = View.inflate(activity, R.layout.item_searchhot, null);
            if (itemWidth > 0) {
                // Lists of more than four items fit 4.7 cards across itemWidth and shorter lists
                // fit four; with itemWidth 1080, five items give (int)(1080 / 4.7) = 229 px per
                // card and four give 270.
                float ratio = dataList.size() > 4 ? 4.7f : 4.0f;
                v.setLayoutParams(new RecyclerView.LayoutParams((int) (itemWidth / ratio), ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            final HotAppHolder hotAppHolder = new HotAppHolder(activity, v, extraItems, this);
            hotAppHolder.cardView = v;
            hotAppHolder.nameView = (TextView) v.findViewById(2131362780);
            hotAppHolder.iconView = (ImageView) v.findViewById(2131362778);
            hotAppHolder.downloadButton = (DownLoadProgressButton) v.findViewById(2131362783);
            hotAppHolder.exposeLayout = (ExposeLayout) v.findViewById(2131362052);
            hotAppHolder.searchActivity = searchActivity;
            // The adapter's extra items are appended to the holder's own extras list.
            if (extraItems != null) {
                hotAppHolder.extras.addAll(extraItems);
            }
            return hotAppHolder;
        }
    }
}
