package app.viewmodel

import com.talvono.appstore.corelib.base.fragment.BaseVBFragment

/**
 * Supplies the hosting activity's view model store (type 0) or its default factory (any other type).
 */
internal class ActivityViewModelProvider(
    private val fragment: BaseVBFragment<*>,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke only while attached.
                fragment.requireActivity().viewModelStore
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
