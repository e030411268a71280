package app.network

import com.tallalix.statistic.model.DomainInfoResults
import com.tallalix.statistic.model.Results
import com.tallalix.statistic.model.SendResults
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The statistics endpoints of StatisticApi as Kotlin callers use them: suspend calls with
 * their own argument names.
 */
interface StatisticService {
    /** Returns a Retrofit Call, so nothing is sent until it is executed or enqueued. */
    @GET("/api/v1/getDomainInfo")
    fun fetchDomainInfo(): Call<DomainInfoResults?>

    /** appId goes in the query string as "file"; records is sent as the raw request body. */
    @POST("/v1/send/arr")
    suspend fun uploadRecords(@Query("file") appId: String, @Body records: String): SendResults

    @GET("/api/v1/mcp/getServerNowTime/")
    suspend fun fetchServerTime(@Query("udid") udid: String): Results
}
