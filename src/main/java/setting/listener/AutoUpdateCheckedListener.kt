package setting.listener

import android.widget.CompoundButton
import com.bumptech.glide.d_2
import com.talvono.appstore.corelib.utils.PreferenceStore

/**
 * Keeps d_2.b_2 and the stored "have_notify" flag in step with the switch.
 */
class AutoUpdateCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        d_2.b_2 = isChecked
        PreferenceStore.getInstance("sp_name_app_update").putBoolean("have_notify", isChecked, true)
    }
}
