/*
 * Comparator that picks one of seven static comparison helpers from media and crash-reporting
 * libraries by kind. Each kind expects arguments of a specific type: files for kinds 0 and 1,
 * slow-motion segments for 2, formats for 3, integers for 4 and 5, and cache spans otherwise.
 * Arguments of another type make the cast throw ClassCastException.
 */
package app.sorting;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // The ordering is only consistent if the same instance, and so the same kind, is used for
        // the whole sort.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both compare files but call different helpers.
                return CrashlyticsReportPersistence.d((File) o1, (File) o2);
            case 1:
                return CrashlyticsReportPersistence.c((File) o1, (File) o2);
            case 2:
                return SlowMotionData.Segment.a(
                        (SlowMotionData.Segment) o1,
                        (SlowMotionData.Segment) o2);
            case 3:
                return BaseTrackSelection.a((Format) o1, (Format) o2);
            case 4:
                // Kinds 4 and 5 both take boxed integers, so a null argument fails at the cast or
                // when the helper unboxes it.
                return DefaultTrackSelector.b((Integer) o1, (Integer) o2);
            case 5:
                return DefaultTrackSelector.a((Integer) o1, (Integer) o2);
            default:
                // Every kind above 5, and any negative kind, lands on the cache span comparison.
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) o1, (CacheSpan) o2);
        }
    }
}
