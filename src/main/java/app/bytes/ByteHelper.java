/*
 * Declares an empty final class with no fields or methods.
 */
package app.bytes;

public final class ByteHelper {
}
