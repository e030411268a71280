package rx

/**
 * Anything an observer can subscribe to.
 */
interface ObservableSource<T> {
    fun subscribe(observer: Observer<in T>)
}
