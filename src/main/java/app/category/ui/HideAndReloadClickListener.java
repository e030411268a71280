/*
 * Retries loading from an error or empty screen. A click hides the error layout for type 0, or the
 * empty layout for any other type, then reloads. When getMarginAtStart is true, the label list is
 * loaded again; otherwise the apps of the label in labelId are reloaded.
 */
package app.category.ui;

import android.view.View;

import com.talvono.appstore.category.ClassificationFragment;

public final class HideAndReloadClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final ClassificationFragment fragment;
    
    public HideAndReloadClickListener(final ClassificationFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                this.fragment.errorLayout.setVisibility(View.GONE);
                if (this.fragment.getMarginAtStart()) {
                    this.fragment.loadLeftList();
                    return;
                }
                this.fragment.loadRightList(this.fragment.labelId);
                return;
            default:
                this.fragment.emptyLayout.setVisibility(View.GONE);
                if (this.fragment.getMarginAtStart()) {
                    this.fragment.loadLeftList();
                    return;
                }
                this.fragment.loadRightList(this.fragment.labelId);
                return;
        }
    }
}
