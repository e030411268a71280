package app.assembly

/**
 * Base of the views that render a page of assemblies (CMS blocks) or search results: holds the
 * hosting activity, cleared when the view is released, and the page's shared data list (the
 * report scenes or the preloaded page entries) that the view hands on to its adapter.
 */
abstract class BasePageView(context: Any?) {

    /** The hosting activity; null once the view is released. */
    @JvmField
    var mContext: Any? = context

    @JvmField
    var data: ArrayList<Any?> = ArrayList()
}
