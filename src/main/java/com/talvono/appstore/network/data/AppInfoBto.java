package com.talvono.appstore.network.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.download3.AppDownloadTask;
import app.download3.AppSourceMapper;
import app.download3.DownloadTaskUtils;
import app.format.UnitFormatter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvono.appstore.corelib.base.api.IApp;
import com.talvono.appstore.download.service.DownloadInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One app of a list answer (assemblies, categories, search, updates, one-key install, wish list,
 * splash ad …). Gson fills it through the no-argument constructor, so the field defaults below
 * stay when the answer leaves a key out.
 */
public class AppInfoBto implements Parcelable, AppDownloadTask, CommonAssemblyItemBean {

    /**
     * The row kind in the search list: 0 an app row, 101 the "recommended" header row that the
     * client puts in front of recommended results; the server sends the other kinds.
     */
    @Expose
    @SerializedName("item_type")
    private int item_type;
    @Expose
    @SerializedName("refId")
    private int refId;
    /**
     * 1 app, 2 page, 3 or 2001 web page (the target of a splash ad).
     */
    @Expose
    @SerializedName("resType")
    private int resType;
    @Expose
    @SerializedName("packageName")
    private String packageName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("versionCode")
    private long versionCode;
    @Expose
    @SerializedName("versionName")
    private String versionName;
    /**
     * Size of the base APK.
     */
    @Expose
    @SerializedName("fileSize")
    private long fileSize;
    @Expose
    @SerializedName("md5")
    private String md5;
    @Expose
    @SerializedName("downUrl")
    private String downUrl;
    /**
     * Icon, or the picture of a splash ad.
     */
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Web page of a web target; the picture of a splash ad unless isForcedUp is 12.
     */
    @Expose
    @SerializedName("webUrl")
    private String webUrl;
    @Expose
    @SerializedName("briefDesc")
    private String briefDesc;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Labels, comma separated.
     */
    @Expose
    @SerializedName("newLabelName")
    private String newLabelName;
    @Expose
    @SerializedName("trackData")
    private String trackData;
    /**
     * The app source (IApp.AppSource id).
     */
    @Expose
    @SerializedName("companyType")
    private int companyType;
    /**
     * 1 keeps the app in a list even when it is installed.
     */
    @Expose
    @SerializedName("forceShow")
    private int forceShow;
    /**
     * 12 shows a splash ad from imgUrl, any other value from webUrl.
     */
    @Expose
    @SerializedName("isForcedUp")
    private Integer isForcedUp;
    /**
     * Download count.
     */
    @Expose
    @SerializedName("downTimes")
    private long downTimes;
    /**
     * 1 shows the rank column.
     */
    @Expose
    @SerializedName("riseVal")
    private int riseVal;
    @Expose
    @SerializedName("verUptDes")
    private String verUptDes;
    @Expose
    @SerializedName("verUptTime")
    private String verUptTime;
    @Expose
    @SerializedName("cornerMarkInfo")
    private CornerIconInfoBto cornerMarkInfo;
    @Expose
    @SerializedName("aab")
    private AabInfoBto aab;
    @Expose
    @SerializedName("obb")
    private ObbInfoBto obb;
    @Expose
    @SerializedName("obbPatch")
    private ObbInfoBto obbPatch;
    @Expose
    @SerializedName("expend")
    private ExpandAPPInfoBto expendAppInfo;
    /**
     * Display texts: sent by the server or made by initParamString.
     */
    @Expose
    @SerializedName("fileSizeString")
    private String fileSizeString;
    @Expose
    @SerializedName("downtimeString")
    private String downtimeString;

    /**
     * Selection in the one-key install list: 1 checked, 0 not. Items start checked. Local state:
     * not parcelled.
     */
    private int isChecked = 1;

    public AppInfoBto() {
    }

    public AppInfoBto(int itemType) {
        this.item_type = itemType;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AppInfoBto(Parcel in) {
        item_type = in.readInt();
        refId = in.readInt();
        resType = in.readInt();
        packageName = in.readString();
        name = in.readString();
        versionCode = in.readLong();
        versionName = in.readString();
        fileSize = in.readLong();
        md5 = in.readString();
        downUrl = in.readString();
        imgUrl = in.readString();
        webUrl = in.readString();
        briefDesc = in.readString();
        description = in.readString();
        newLabelName = in.readString();
        trackData = in.readString();
        companyType = in.readInt();
        forceShow = in.readInt();
        isForcedUp = (Integer) in.readValue(Integer.class.getClassLoader());
        downTimes = in.readLong();
        riseVal = in.readInt();
        verUptDes = in.readString();
        verUptTime = in.readString();
        cornerMarkInfo = in.readParcelable(CornerIconInfoBto.class.getClassLoader());
        aab = in.readParcelable(AabInfoBto.class.getClassLoader());
        obb = in.readParcelable(ObbInfoBto.class.getClassLoader());
        obbPatch = in.readParcelable(ObbInfoBto.class.getClassLoader());
        expendAppInfo = in.readParcelable(ExpandAPPInfoBto.class.getClassLoader());
        fileSizeString = in.readString();
        downtimeString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(item_type);
        dest.writeInt(refId);
        dest.writeInt(resType);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeLong(fileSize);
        dest.writeString(md5);
        dest.writeString(downUrl);
        dest.writeString(imgUrl);
        dest.writeString(webUrl);
        dest.writeString(briefDesc);
        dest.writeString(description);
        dest.writeString(newLabelName);
        dest.writeString(trackData);
        dest.writeInt(companyType);
        dest.writeInt(forceShow);
        dest.writeValue(isForcedUp);
        dest.writeLong(downTimes);
        dest.writeInt(riseVal);
        dest.writeString(verUptDes);
        dest.writeString(verUptTime);
        dest.writeParcelable(cornerMarkInfo, flags);
        dest.writeParcelable(aab, flags);
        dest.writeParcelable(obb, flags);
        dest.writeParcelable(obbPatch, flags);
        dest.writeParcelable(expendAppInfo, flags);
        dest.writeString(fileSizeString);
        dest.writeString(downtimeString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfoBto> CREATOR = new Creator<AppInfoBto>() {
        @Override
        public AppInfoBto createFromParcel(Parcel in) {
            return new AppInfoBto(in);
        }

        @Override
        public AppInfoBto[] newArray(int size) {
            return new AppInfoBto[size];
        }
    };

    /**
     * Fills the display texts from the numbers: the size of all files (base APK, splits and OBBs)
     * and the download count in the style of the current language.
     */
    public void initParamString() {
        fileSizeString = UnitFormatter.formatSize(getTotalSize());
        downtimeString = UnitFormatter.formatCount(downTimes >= 0L ? downTimes : 0L);
    }

    /**
     * Base APK plus everything else (splits, dynamic splits, OBBs).
     */
    public long getTotalSize() {
        return getIAppFileSize() + getOtherSize();
    }

    public int getItem_type() {
        return item_type;
    }

    public int getRefId() {
        return refId;
    }

    public int getResType() {
        return resType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getNewLabelName() {
        return newLabelName;
    }

    public String getTrackData() {
        return trackData;
    }

    public int getCompanyType() {
        return companyType;
    }

    public int getForceShow() {
        return forceShow;
    }

    public Integer getIsForcedUp() {
        return isForcedUp;
    }

    public long getDownTimes() {
        return downTimes;
    }

    public int getRiseVal() {
        return riseVal;
    }

    public String getVerUptDes() {
        return verUptDes;
    }

    public String getVerUptTime() {
        return verUptTime;
    }

    public CornerIconInfoBto getCornerMarkInfo() {
        return cornerMarkInfo;
    }

    public String getFileSizeString() {
        return fileSizeString;
    }

    public String getDowntimeString() {
        return downtimeString;
    }

    public int isChecked() {
        return isChecked;
    }

    public void setChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    // ================================================================================
    //  AppDownloadTask
    // ================================================================================

    @Override
    public String getTaskId() {
        return DownloadTaskUtils.INSTANCE.getTaskKey(this);
    }

    @Override
    public String getDownloadDir() {
        return DownloadTaskUtils.INSTANCE.getSavePath(this);
    }

    @Override
    public File getBaseApkTempFile() {
        return DownloadTaskUtils.INSTANCE.getBaseApkTempFile(this);
    }

    @Override
    public File getBaseApkFullFile() {
        return DownloadTaskUtils.INSTANCE.getBaseApkFile(this);
    }

    @Override
    public boolean isOwnSource() {
        return DownloadTaskUtils.INSTANCE.isOwnSource(this);
    }

    /**
     * Null texts become "" for the download side; trackData stays as it is.
     */
    @Override
    public String getIAppLabel() {
        return name != null ? name : "";
    }

    @Override
    public String getIAppPackageName() {
        return packageName != null ? packageName : "";
    }

    @Override
    public long getIAppVersionCode() {
        return versionCode;
    }

    @Override
    public String getIAppIconUrl() {
        return imgUrl != null ? imgUrl : "";
    }

    @Override
    public long getIAppFileSize() {
        return fileSize;
    }

    @Override
    public String getIAppFileUrl() {
        return downUrl != null ? downUrl : "";
    }

    @Override
    public String getIAppFileMd5() {
        return md5 != null ? md5 : "";
    }

    @Override
    public IApp.AppSource getIAppSource() {
        return AppSourceMapper.fromValue(companyType);
    }

    @Override
    public String getIAppTrackData() {
        return trackData;
    }

    @Override
    public AabInfoBto getAabInfo() {
        return aab;
    }

    /**
     * Size of everything but the base APK.
     */
    @Override
    public long getOtherSize() {
        return DownloadTaskUtils.INSTANCE.getTotalSize(this);
    }

    /**
     * The OBB list is made again on every call from obb and obbPatch: the main file first, then
     * the patch, and one without a path is left out.
     */
    @Override
    public ExpandAPPInfoBto getExpandAppInfo() {
        if (expendAppInfo == null) {
            expendAppInfo = new ExpandAPPInfoBto();
        }
        List<ObbInfoBto> obbList = new ArrayList<>();
        if (obb != null && !TextUtils.isEmpty(obb.getPath())) {
            obbList.add(obb);
        }
        if (obbPatch != null && !TextUtils.isEmpty(obbPatch.getPath())) {
            obbList.add(obbPatch);
        }
        expendAppInfo.setObbList(obbList);
        return expendAppInfo;
    }

    @Override
    public DownloadInfoBean toDownloadInfoBean(String sceneInfo) {
        return DownloadTaskUtils.INSTANCE.createDownloadInfo(sceneInfo, this);
    }
}
