/*
 * Suspends while the repository queries configuration with a default base request.
 */
package app.network.coroutine

import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.source.Injection

suspend fun configurationQuerier() = Injection.provideRepository().queryConfiguration(BaseReq())
