package fragment

/**
 * The app's own light fragment record, shown by name in log lines.
 */
open class Fragment
