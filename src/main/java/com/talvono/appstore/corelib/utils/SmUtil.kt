package com.talvono.appstore.corelib.utils

/**
 * The SM crypto helper that DeviceUtils.getCryptoHelper() hands out once the Kona provider is
 * registered; the SM2/SM4 work itself is in [CryptoManager].
 */
class SmUtil {
    companion object {
        @JvmStatic
        var instance: SmUtil? = null
    }
}
