/*
 * Names of synchronization strategies for lazy values; the enum itself carries no behavior.
 */
package app.util;

public enum LazyThreadSafetyMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE
}
