package app.promotion.report

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.report.promotion.PromotionReportReq

/**
 * The request of a promotion report alone, as the block a report coroutine runs; the second
 * argument is the completion of the decompiled lambda and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ReportPromotionContinuation(request: PromotionReportReq, completion: Any?): suspend () -> BaseResp<*> =
    { Injection.provideRepository().reportPromotionEvent(request) }
