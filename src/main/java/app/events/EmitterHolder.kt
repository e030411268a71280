package app.events

/**
 * An observer and its subscription: items and errors go to [downstream]; [disposable] is released
 * once the stream ends with an error (TaskRunnable kinds 5 and 6).
 */
class EmitterHolder(
    @JvmField val downstream: x5.Observer<Any?>,
    @JvmField val disposable: y5.Disposable,
)
