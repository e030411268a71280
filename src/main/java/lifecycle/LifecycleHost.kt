package lifecycle

/**
 * Marks an object that stands for a lifecycle of its own, for the whole process.
 */
interface LifecycleHost
