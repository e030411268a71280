/*
 * Selects the install mode used on mobile data: action 0 stores mode 1, action 1 stores mode 3 and
 * any other action stores mode 2.
 */
package setting.listener

import android.view.View
import com.bumptech.glide.AppSettings
import com.talvono.appstore.setting.MobileInstallSettingActivity

class MobileInstallClickListener(
    activity: MobileInstallSettingActivity, private val action: Int
) : (View) -> Unit {

    private val activity: MobileInstallSettingActivity? = activity

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // Only a change of mode is acted on: the field is updated before
                // updateOptionStates so the views reflect it, then AppSettings stores it.
                if (activity!!.installMode != 1) {
                    activity.installMode = 1
                    activity.updateOptionStates()
                    AppSettings.storeFlowInstallMode(1)
                }
            }
            1 -> {
                if (activity!!.installMode != 3) {
                    activity.installMode = 3
                    activity.updateOptionStates()
                    AppSettings.storeFlowInstallMode(3)
                }
            }
            else -> {
                if (activity!!.installMode != 2) {
                    activity.installMode = 2
                    activity.updateOptionStates()
                    AppSettings.storeFlowInstallMode(2)
                }
            }
        }
    }
}
