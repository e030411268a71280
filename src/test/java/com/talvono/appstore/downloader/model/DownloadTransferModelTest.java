/*
 * Checks that two parcelable types from the download side come back from a Parcel with their
 * values unchanged. Each test fills an object and writes it with writeToParcel. It then rewinds
 * the parcel to position 0, rebuilds a copy through the type's CREATOR and recycles the parcel
 * before comparing the copy field by field. The first test covers a transfer model with progress,
 * speed and an error, and the second a download bean whose app source is UNKNOWN.
 */
package com.talvono.appstore.downloader.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.talvono.appstore.corelib.base.api.IApp;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.downloader.DDUError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The download service hands its progress to the screens as parcels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTransferModelTest {

    @Test
    public void progressAndErrorSurviveTheParcel() {
        // The second argument is the status, which the copy's getStatus must return as 3.
        DownloadTransferModel model = new DownloadTransferModel("com.example.app_7", 3);
        model.setLength(45_000_000L);
        model.setFinished(1_500_000L);
        model.setSpeed(2.5f);
        DDUError error = new DDUError(DDUError.DOWNLOADED_FILE_INFO_MISMATCH, "md5 differs");
        error.markVerifyFailed();
        model.setError(error);

        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the data position at the end of the written fields, so without this
        // rewind createFromParcel would start reading after them.
        parcel.setDataPosition(0);
        DownloadTransferModel read = DownloadTransferModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("com.example.app_7", read.getTaskId());
        assertEquals(45_000_000L, read.getLength());
        assertEquals(1_500_000L, read.getFinished());
        assertEquals(3, read.getStatus());
        // A delta of 0 requires the float speed back exactly; 2.5 is exactly representable, so
        // this holds.
        assertEquals(2.5f, read.getSpeed(), 0f);
        // The error is built with DOWNLOADED_FILE_INFO_MISMATCH, and the copy must carry that
        // constant as code 3000 along with its message.
        assertEquals(3000, read.getError().getErrorCode());
        assertEquals("md5 differs", read.getError().getErrorMessage());
    }

    @Test
    public void aDownloadOfUnknownSourceSurvivesTheParcel() {
        // Most arguments are null, so both the write and the read go through null fields; only the
        // source and the package name are compared.
        DownloadInfoBean bean = new DownloadInfoBean("com.example.app_7", IApp.AppSource.UNKNOWN, "App", null,
                "com.example.app", 7L, null, null, 10L, null, null, null, null);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DownloadInfoBean read = DownloadInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(IApp.AppSource.UNKNOWN, read.getIAppSource());
        assertEquals("com.example.app", read.getPackageName());
    }
}
