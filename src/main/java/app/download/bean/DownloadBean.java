/*
 * Mutable holder for one download task: its identity (task id, package, version), where the file
 * comes from and goes to, expected and downloaded size, checksum, state, ordering time, and
 * free-form strings for tracking data, scene info and split and OBB lists. Every field starts
 * non-null, and toString renders all of them for logging.
 */
package app.download.bean;

import app.network.NetworkState;

public final class DownloadBean {

    /**
     * Strings default to empty and most numbers to zero, but source and curSize start at -1, so a
     * value that was never set stays distinct from a real zero.
     */
    public DownloadBean() {
        taskId = "";
        appName = "";
        iconUrl = "";
        source = -1;
        pkgName = "";
        versionCode = 0L;
        fileUrl = "";
        state = 0;
        fileName = "";
        totalSize = 0L;
        md5 = "";
        // Takes whatever NetworkState.defaultFileDir holds at construction time; later changes to
        // that static field do not move beans already built.
        fileDir = NetworkState.defaultFileDir;
        curSize = -1L;
        sortTime = 0L;
        trackData = "";
        sceneInfo = "";
        installSessionId = 0;
        configSplits = "";
        obbList = "";
        dynamicSplits = "";
    }

    /**
     * All fields are public and boxed, so any of them can be set to null after construction;
     * toString then prints "null" for that field.
     */
    public String taskId;
    public String appName;
    public String pkgName;
    public Long versionCode;
    public String iconUrl;
    public String fileUrl;
    public Integer state;
    public String fileName;
    public Long totalSize;
    public String md5;
    public String fileDir;
    public Long curSize;
    public Long sortTime;
    public String trackData;
    public String sceneInfo;
    public Integer source;
    public Integer installSessionId;
    public String configSplits;
    public String dynamicSplits;
    public String obbList;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DownloadBean(");
        sb.append("taskId='");
        sb.append(this.taskId);
        sb.append("', ");
        sb.append("appName=");
        sb.append(this.appName);
        sb.append(", pkgName=");
        sb.append(this.pkgName);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", fileUrl=");
        sb.append(this.fileUrl);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", totalSize=");
        sb.append(this.totalSize);
        sb.append(", md5=");
        sb.append(this.md5);
        sb.append(", fileDir=");
        sb.append(this.fileDir);
        sb.append(", curSize=");
        sb.append(this.curSize);
        sb.append(", sortTime=");
        sb.append(this.sortTime);
        sb.append(", trackData=");
        sb.append(this.trackData);
        sb.append(", sceneInfo=");
        sb.append(this.sceneInfo);
        sb.append(", installSessionId=");
        sb.append(this.installSessionId);
        sb.append("),");
        sb.append("configSplits=");
        sb.append(this.configSplits);
        sb.append(",");
        sb.append("obbList=");
        sb.append(this.obbList);
        sb.append(",");
        sb.append("dynamicSplits=");
        sb.append(this.dynamicSplits);
        return sb.toString();
    }
}
