package app.callbacks

/**
 * How a screen places itself under the status bar. BaseVBActivity switches on the ordinal, so the
 * order is part of the contract: 0 content below the status bar, 1 content drawn under a
 * transparent status bar.
 */
enum class StatusBarStyle {
    STATUS_BAR_ABOVE,
    STATUS_BAR_FLOAT
}
