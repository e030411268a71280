/*
 * Abstract base joining Closeable and Flushable, so subclasses must supply close and flush.
 */
package app.http;

import java.io.Closeable;
import java.io.Flushable;

public abstract class FlushableCloser implements Closeable, Flushable {
}
