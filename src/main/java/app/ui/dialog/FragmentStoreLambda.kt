/*
 * Gives a dialog fragment's host activity's ViewModelStore when kind is 0, and that activity's
 * default ViewModel factory for any other kind.
 */
package app.ui.dialog

import app.callback.ExposeTask
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment

class FragmentStoreLambda(@JvmField val fragment: BaseDialogFragment, @JvmField val kind: Int) : ExposeTask {


    override fun invoke() = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }

}
