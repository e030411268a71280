/*
 * Selects an auto-update mode from a click: action 0 sets mode 1, action 1 sets mode 2 and any
 * other action sets mode 3.
 */
package setting.listener

import android.view.View
import com.bumptech.glide.AppSettings
import com.talvono.appstore.setting.AutoUpdateSettingActivity

class AutoUpdateClickListener(
    activity: AutoUpdateSettingActivity, private val action: Int
) : (View) -> Unit {

    private val activity: AutoUpdateSettingActivity? = activity

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // Picking the current mode again does nothing; otherwise the field is set first so
                // updateOptionStates redraws with the new mode, and the choice is then persisted.
                if (activity!!.updateMode != 1) {
                    activity.updateMode = 1
                    activity.updateOptionStates()
                    AppSettings.storeAutoUpdateMode(activity, 1)
                }
            }
            1 -> {
                if (activity!!.updateMode != 2) {
                    activity.updateMode = 2
                    activity.updateOptionStates()
                    AppSettings.storeAutoUpdateMode(activity, 2)
                }
            }
            else -> {
                if (activity!!.updateMode != 3) {
                    activity.updateMode = 3
                    activity.updateOptionStates()
                    AppSettings.storeAutoUpdateMode(activity, 3)
                }
            }
        }
    }
}
