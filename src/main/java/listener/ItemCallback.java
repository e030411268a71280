package listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.telriTo.TelriToActivity;

/**
 * Tap on a cell of the one-key-install grid: flips the app's check mark, redraws the cell and
 * recounts the selection. Apps already installed cannot be toggled (their checkbox is disabled).
 */
public final class ItemCallback implements OnItemChildClickListener {
    public final TelriToActivity activity;

    public ItemCallback(TelriToActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        AppInfoBto item = (AppInfoBto) adapter.getData().get(position);
        if (isInstalled(item.getPackageName())) {
            return;
        }
        item.setChecked(item.isChecked() == 1 ? 0 : 1);
        adapter.notifyItemChanged(position);
        activity.getViewModel().refreshSelection();
    }

    private boolean isInstalled(String packageName) {
        if (com.bumptech.glide.AppSettings.isEmpty(packageName)) {
            return false;
        }
        try {
            return activity.getPackageManager().getPackageInfo(packageName, 16384) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
