package app.callbacks

/**
 * Where BaseTitleVBActivity puts its title bar: ABOVE puts it above the content, FLOAT lays the
 * title bar over the content, BELOW puts the content under the title bar, NONE is a screen
 * without the title bar.
 */
enum class TopBarStyle {
    TITLE_STYLE_ABOVE,
    TITLE_STYLE_FLOAT,
    TITLE_STYLE_BELOW,
    TITLE_STYLE_NONE
}
