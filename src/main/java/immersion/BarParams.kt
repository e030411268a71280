package immersion

/**
 * The status and navigation bar settings of a screen (the app's own ImmersionConfig).
 */
typealias BarParams = app.immersion.ImmersionConfig
