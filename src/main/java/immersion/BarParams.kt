package immersion

/**
 * The status and navigation bar settings of a screen (ImmersionBar's BarParams).
 */
typealias BarParams = com.gyf.immersionbar.BarParams
