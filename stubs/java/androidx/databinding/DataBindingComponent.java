// Stand-in of the data binding runtime (androidx.databinding), for building and running here: the
// runtime and its adapters are not served by any registry this project reaches.
package androidx.databinding;

/**
 * Holds the binding adapters that are instance methods. The app's layouts use only static
 * adapters, so it declares none.
 */
public interface DataBindingComponent {
}
