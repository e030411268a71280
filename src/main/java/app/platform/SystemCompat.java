/*
 * Gathers static one-call wrappers over JobScheduler work items, Configuration.colorMode and
 * TextView auto-size and font-variation setters. None of them keeps state.
 */
package app.platform;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

public abstract class SystemCompat {

    public static JobWorkItem newWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes colorMode directly, replacing all of its previous bits.
        configuration.colorMode = i;
    }

    public static void setUniformAutoSize(TextView textView, int i, int i2, int i3) {
        // The trailing 0 is TypedValue.COMPLEX_UNIT_PX, so the minimum size, maximum size and step
        // granularity are in pixels.
        textView.setAutoSizeTextTypeUniformWithConfiguration(i, i2, i3, 0);
    }

    public static void setFontVariation(TextView textView, String str) {
        textView.setFontVariationSettings(str);
    }

    public static void setUniformPresetSizes(TextView textView, int[] iArr) {
        // The preset sizes are taken in pixels, as the unit argument is 0, COMPLEX_UNIT_PX.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(iArr, 0);
    }
}
