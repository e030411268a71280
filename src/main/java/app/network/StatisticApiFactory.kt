package app.network

import com.talvono.appstore.network.ApiFactory

/**
 * Services of the statistics module: plain JSON (no encryption), 10 s read timeout.
 */
object StatisticApiFactory {
    /** Host of the statistics domain and server-time calls. Placeholder host. */
    const val STATISTIC_BASE_URL = "https://statistics.market.example/"

    private const val READ_TIMEOUT_SECONDS = 10L

    /** The report service on the domain fetched from the statistics host; baseUrl ends in "/". */
    fun createService(baseUrl: String): StatisticService =
        ApiFactory.create(baseUrl, true, READ_TIMEOUT_SECONDS)

    /** The statistics host itself, for the report domain. */
    fun createAdService(): StatisticService = createService(STATISTIC_BASE_URL)

    /** The statistics host itself, for the server time. */
    fun createAreaService(): StatisticService = createService(STATISTIC_BASE_URL)
}
