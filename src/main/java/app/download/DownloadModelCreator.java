package app.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvono.appstore.downloader.DDUError;
import com.talvono.appstore.downloader.DownloadError;
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo;
import com.talvono.appstore.downloader.model.DownloadApkFileInfo;
import com.talvono.appstore.downloader.model.DownloadTransferModel;
import com.talvono.appstore.externalapi.transfer.DeeplinkBean;

/**
 * Shared Parcelable.Creator of the downloader models, chosen by kind: 0 DDUError, 1 DownloadError,
 * 2 AbstractDownloadFileInfo, 3 DownloadTransferModel, 4 DeeplinkBean. Each kind reads the fields
 * in the order its class writes them.
 */
public final class DownloadModelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    public DownloadModelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Code, then message.
                int code = parcel.readInt();
                return (T) new DDUError(code, parcel.readString());
            case 1:
                int errorCode = parcel.readInt();
                return (T) new DownloadError(errorCode, parcel.readString());
            case 2:
                // The subclass writes its class name ahead of the base fields; only
                // DownloadApkFileInfo is known, any other name gives null.
                String className = parcel.readString();
                if (DownloadApkFileInfo.class.getName().equals(className)) {
                    return (T) new DownloadApkFileInfo(parcel);
                }
                return null;
            case 3:
                return (T) new DownloadTransferModel(parcel);
            default:
                return (T) new DeeplinkBean(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return (T[]) new DDUError[size];
            case 1:
                return (T[]) new DownloadError[size];
            case 2:
                return (T[]) new AbstractDownloadFileInfo[size];
            case 3:
                return (T[]) new DownloadTransferModel[size];
            default:
                return (T[]) new DeeplinkBean[size];
        }
    }
}
