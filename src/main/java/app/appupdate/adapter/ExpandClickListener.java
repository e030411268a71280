/*
 * Click handler for two adapters, picked by mode. Mode 0 casts the adapter to the update adapter
 * and data to an item holder: it stores auto-update mode 2 for the adapter's context, hides the
 * holder's container and shows a toast. Any other mode casts the adapter to the download adapter
 * and data to a row key. It then toggles that row's detail view and bar background, finding them
 * by the tags key plus "_hide" and key plus "_bar", and records the open row in selectedKey.
 */
package app.appupdate.adapter;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

import app.download5.DownloadExpandableAdapter;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.CommonUtils;

public final class ExpandClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseExpandableListAdapter adapter;
    public final Object data;

    public ExpandClickListener(BaseExpandableListAdapter adapter, Object data, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                UpdateExpandableAdapter updateExpandableAdapter = (UpdateExpandableAdapter) adapter;
                com.bumptech.glide.AppSettings.storeAutoUpdateMode(updateExpandableAdapter.context, 2);
                ((ItemViewHolder) data).container.setVisibility(View.GONE);
                CommonUtils.showToastRes(R.string.auto_update_wifi_close_tips);
                break;
            }
            default: {
                DownloadExpandableAdapter downloadExpandableAdapter = (DownloadExpandableAdapter) this.adapter;
                View view = downloadExpandableAdapter.listView;
                String key = (String) this.data;
                View hideView = view.findViewWithTag(key + "_hide");
                View barView = downloadExpandableAdapter.listView.findViewWithTag(key + "_bar");
                // Clicking the selected row toggles it: a visible detail collapses, its bar gets
                // bg01 and selectedKey becomes empty, while a hidden one reopens. If the detail
                // view is not found in the list, nothing changes at all.
                if (key.equals(downloadExpandableAdapter.selectedKey)) {
                    if (hideView != null) {
                        if (hideView.getVisibility() == View.VISIBLE) {
                            hideView.setVisibility(View.GONE);
                            if (barView != null) {
                                barView.setBackgroundResource(R.drawable.ic_news_title_bg01);
                            }
                            downloadExpandableAdapter.selectedKey = "";
                        } else {
                            hideView.setVisibility(View.VISIBLE);
                            if (barView != null) {
                                barView.setBackgroundResource(R.drawable.ic_news_title_bg02);
                            }
                            downloadExpandableAdapter.selectedKey = key;
                        }
                    }
                } else {
                    // For a different row the old selection is cleared first; then this row opens
                    // with bg02, and the key becomes the selection even when neither tagged view
                    // was found.
                    downloadExpandableAdapter.clearSelectedKey();
                    if (hideView != null && hideView.getVisibility() != View.VISIBLE) {
                        hideView.setVisibility(View.VISIBLE);
                    }
                    if (barView != null) {
                        barView.setBackgroundResource(R.drawable.ic_news_title_bg02);
                    }
                    downloadExpandableAdapter.selectedKey = key;
                }
                break;
            }
        }
    }
}
