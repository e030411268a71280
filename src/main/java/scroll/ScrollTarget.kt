package scroll

import android.view.View

/**
 * The view whose scroll edges are checked.
 */
open class ScrollTarget(@JvmField val view: View)
