package app.telrito

import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.response.BlockListResp
import com.talvono.appstore.telriTo.TelriToViewModel
import logging.Logger

/**
 * Results of the one-key-install block request ("00"). The apps of every returned block become the
 * page list; an empty list or a failure gives an empty list, which the page answers by leaving.
 */
object OneKeyBlockCallback {

    class OnBlockLoaded(@JvmField val viewModel: TelriToViewModel) : (Any?) -> Unit {
        override fun invoke(data: Any?) {
            val resp = data as BlockListResp?
            val apps = ArrayList<AppInfoBto>()
            resp?.blockList?.forEach { block ->
                block.appList?.let { apps.addAll(it) }
            }
            viewModel.selectedHolder.value.value = false
            viewModel.appList.value = apps
            if (apps.isNotEmpty()) {
                viewModel.refreshSelection()
            }
        }
    }

    class OnBlockFailed(@JvmField val viewModel: TelriToViewModel) : (Int, String?) -> Unit {
        override fun invoke(code: Int, message: String?) {
            Logger.e("TelriToActivity", "block request failed: code=$code, message=$message")
            viewModel.selectedHolder.value.value = false
            viewModel.appList.value = emptyList()
        }
    }
}
