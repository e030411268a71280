package com.talvono.appstore.network.response

/**
 * The server's switches (queryConfiguration). It is also kept as JSON in the app settings
 * ("market_config_info") and read back at start. A missing value stays null, and the readers
 * choose the default.
 */
data class ConfigurationInfoResp(
    var osAppUpdate: Int? = null,
    var appSignType: Int? = null,
    var backMarket: Int? = null,
    var wifiConnect: Int? = null,
    var wakeUp: Int? = null,
    var homeZero: Int? = null,
    var homeConf: Int? = null,
    // Silent (zero-flow) update limits.
    var monitorTime: String? = null,
    var monitorCpu: Int? = null,
    var monitorElectric: Int? = null,
    var switchCpu: Int? = null,
    var switchBattery: Int? = null,
    var batteryIntervalTime: Int? = null,
    var totalIntervalTime: Long? = null
)
