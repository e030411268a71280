package app.startup

/**
 * Supported locale folder names (for example "de-rDE") mapped to their display names. The map is
 * shared, so entries put by one caller are seen by every later one.
 */
object LanguageNames {

    private val languageNames: MutableMap<String, String> = HashMap()

    @JvmStatic
    fun getLanguageNames(): MutableMap<String, String> = languageNames
}
