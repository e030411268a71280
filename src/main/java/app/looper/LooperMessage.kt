package app.looper

/**
 * A message handed to a looper-side [kotlinx.coroutines.l_2] (TaskRunnable kind 12).
 */
open class LooperMessage
