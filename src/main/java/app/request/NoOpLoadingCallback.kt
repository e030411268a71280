/*
 * Loading callback that ignores its argument and returns null, doing nothing.
 */
package app.request

import com.talvono.appstore.network.base.BaseResult

val NoOpLoadingCallback: (BaseResult.Loading) -> Unit? = { null }
