/*
 * Contract for drawing elements: apply a color filter with a property callback, and resolve a key
 * path at a depth into an accumulator list.
 */
package drawing;

import android.graphics.ColorFilter;

import java.util.ArrayList;

import property.PropertyCallback;

public interface ElementResolver {
    void applyColorFilter(ColorFilter colorFilter, PropertyCallback callback);

    void resolveKeyPath(DownloadDatabaseHolder keyPath, int depth, ArrayList accumulator, DownloadDatabaseHolder currentPartialKeyPath);
}
