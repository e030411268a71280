/*
 * Click handler whose target type depends on mode: mode 0 expects an ItemViewHolder, sets the
 * updateAutoUserClose flag in the app-update preferences and hides the row; any other mode expects
 * the detail activity and makes it request its data again.
 */
package app.appupdate.adapter;

import android.view.View;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.corelib.utils.PreferenceStore;

public final class UpdateClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public UpdateClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                PreferenceStore.getInstance("sp_name_app_update").putBoolean2("updateAutoUserClose", true, true);
                ((ItemViewHolder) target).container.setVisibility(View.GONE);
                break;
            default:
                ((NewAppDetailVBActivity) target).requestData();
                break;
        }
    }
}
