/*
 * Retrofit definition of the statistics service. Fetching domain info returns a Call for the
 * caller to execute, while uploading records and reading server time are Kotlin suspend functions
 * whose Continuation parameter receives the result.
 */
package app.network;

import com.tallalix.statistic.model.DomainInfoResults;
import com.tallalix.statistic.model.Results;
import com.tallalix.statistic.model.SendResults;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface StatisticApi {
   @GET("/api/v1/getDomainInfo")
   Call<DomainInfoResults> fetchDomainInfo();

   @POST("/v1/send/arr")
   Object uploadRecords(@Query("file") String file, @Body String body, Continuation<? super SendResults> continuation);

   @GET("/api/v1/mcp/getServerNowTime/")
   Object fetchServerTime(@Query("udid") String udid, Continuation<? super Results> continuation);
}
