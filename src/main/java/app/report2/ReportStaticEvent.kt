package app.report2

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.report.overseasStatic.OverseasStaticReportReq

/**
 * Fire-and-forget: every callback is ignored, and delay returns at once for -1.
 */
suspend fun reportStaticEvent(request: OverseasStaticReportReq) =
    reportWithTimeout(onLoading = IgnoreLoading, loadingTimeMillis = -1, onSuccess = IgnoreSuccess, onFailed = IgnoreFailed) {
        Injection.provideRepository().reportStaticEvent(request)
    }

/**
 * The request of a static report alone, as the block a report coroutine runs; the second
 * argument is the completion of the decompiled lambda and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ReportStaticEvent(request: OverseasStaticReportReq, completion: Any?): suspend () -> BaseResp<*> =
    { Injection.provideRepository().reportStaticEvent(request) }
