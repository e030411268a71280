/*
 * Adapter for search history words whose item count is fixed at zero; onCreateViewHolder inflates
 * item_searchhistorywords into a SearchHistoryWordsHolder with no further setup.
 */
package com.talvono.appstore.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;

public class SearchHistoryWordsAdapter extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(null).inflate(R.layout.item_searchhistorywords, parent, false);
        SearchHistoryWordsHolder wordsHolder = new SearchHistoryWordsHolder(inflate);
        TextView viewById = inflate.findViewById(R.id.searchhistoryword);

        return wordsHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistoryWordsHolder wordsHolder = (SearchHistoryWordsHolder) holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        // With a count of zero RecyclerView asks this adapter for no rows to create or bind.
        return 0;
    }

    public class SearchHistoryWordsHolder extends RecyclerView.ViewHolder{
        public SearchHistoryWordsHolder(View itemView) {
            super(itemView);
        }
    }
}
