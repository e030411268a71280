/*
 * File name filter whose accept delegates to one of two static helpers of the crash report
 * persistence class. Kind 0 uses one helper, and every other kind uses the other.
 */
package app.sorting;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public final int kind;

    public FileNameFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (kind) {
            case 0:
                // The result of the helper is returned as is.
                return CrashlyticsReportPersistence.a(dir, name);
            default:
                return CrashlyticsReportPersistence.b(dir, name);
        }
    }
}
