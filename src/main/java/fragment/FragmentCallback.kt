package fragment

/**
 * Marks an object that works for a [Fragment].
 */
interface FragmentCallback
