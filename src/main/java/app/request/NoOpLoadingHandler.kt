/*
 * Loading handler that discards the Loading state and returns null.
 */
package app.request

import com.talvono.appstore.network.base.BaseResult

val NoOpLoadingHandler: (BaseResult.Loading) -> Unit? = { null }
