/*
 * Holds the constant defaultValue of 0; the static block only reads File.separator.
 */
package app.download;

import java.io.File;

public abstract class DownloadConstants {
    public static final int defaultValue = 0;

    static {
        String separator = File.separator;
    }
}
