/*
 * Holds one row of the appUpdate table as public, mutable fields that AppUpdateInsertionAdapter
 * reads when inserting. The constructor gives every field a non-null default, so a freshly built
 * entity binds no SQL NULLs.
 */
package app.db.entity;

public final class AppUpdateEntity {

    public Integer appId;
    public String appName;

    public String appLabels;

    public Integer ignored;
    public String trackData;

    public String fileMD5;

    public Integer ageLimit;

    public String iconUrl;
    public String updateDesc;
    public String updateTime;
    public String configApks;
    public String pkgName;
    public Integer sourceId;
    public String verName;
    public Long fileSize;
    public Long verCode;
    public String fileUrl;
    public String sceneInfo;

    public AppUpdateEntity() {
        // One boxed zero is shared by appId, sourceId and ignored.
        Integer valueOf = Integer.valueOf(0);
        this.appId = valueOf;
        this.appName = "";
        this.iconUrl = "";
        this.sourceId = valueOf;
        this.trackData = "";
        this.pkgName = "";
        this.verCode = 0L;
        this.verName = "";
        this.fileSize = 0L;
        this.fileMD5 = "";
        this.fileUrl = "";
        this.configApks = "";
        this.appLabels = "";
        this.updateDesc = "";
        this.updateTime = "";
        // Only ageLimit starts at a nonzero number, 18; every other numeric field starts at 0.
        this.ageLimit = 18;
        this.sceneInfo = "";
        this.ignored = valueOf;
    }
}
