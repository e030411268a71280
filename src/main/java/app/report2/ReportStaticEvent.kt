package app.report2

import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.report.overseasStatic.OverseasStaticReportReq

/**
 * Fire-and-forget: every callback is ignored, and delay returns at once for -1.
 */
suspend fun reportStaticEvent(request: OverseasStaticReportReq) =
    reportWithTimeout(onLoading = IgnoreLoading, loadingTimeMillis = -1, onSuccess = IgnoreSuccess, onFailed = IgnoreFailed) {
        Injection.provideRepository().reportStaticEvent(request)
    }
