/*
 * Handles a tap on one entry of the left category list. It marks that entry as selected, redraws
 * the list and scrolls to the entry. If the adapter holds a handler, whose target is a
 * ClassificationFragment, it then points that fragment at the tapped label and loads the matching
 * right-hand list.
 */
package app.category;

import android.view.View;

import com.talvono.appstore.category.ClassificationFragment;
import com.talvono.appstore.category.adapter.LeftAdapter;
import com.talvono.appstore.network.data.CategoryLabelBean;

public final class CategoryClickListener implements View.OnClickListener {
    public final LeftAdapter adapter;
    public final int position;

    public CategoryClickListener(LeftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedIndex = position;
        // Rebinds every row, so each row sees the new selectedIndex, not only the tapped one.
        adapter.notifyDataSetChanged();
        adapter.recyclerView.smoothScrollToPosition(adapter.selectedIndex);
        androidx.core.view.inputmethod.ListenerDispatcher handler = adapter.inputHelper;
        // With no handler only the left list changes and no content is loaded.
        if (handler != null) {
            ClassificationFragment fragment = (ClassificationFragment) handler.target;
            fragment.setPendingPosition(position);
            fragment.contentEmptyView.setVisibility(View.GONE);
            fragment.updateRefreshFlags(position);
            CategoryLabelBean bean = (CategoryLabelBean) fragment.labels.get(position);
            fragment.labelName = bean.getLabelName();
            fragment.labelId = ((CategoryLabelBean) fragment.labels.get(position)).getLabelId();
            // labelName and labelId are stored on the fragment before this call, so the load runs
            // with the new label. A position outside labels throws before any load starts.
            fragment.loadRightList(fragment.labelId);
        }
    }
}
