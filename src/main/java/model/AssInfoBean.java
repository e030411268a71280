package model;

import java.util.List;

import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;

/**
 * One row of an assembly (home-page module) list, built from an AssemblyInfoBto: the module's id
 * and name, its images or apps, and the item type that picks the row's view holder.
 *
 * The fields are the stored values; the accessors give the same values under the names other
 * callers use (itemType, assId, moduleId, assName, title, sceneType, imgList, imageList).
 */
public class AssInfoBean {
    /** Item (view) type of the row, e.g. 5 for a single app line. */
    public int type;

    /** Id of the assembly; also the scene id of its reports. */
    public int id;

    /** Name of the assembly; shown as the row title and used as the report scene. */
    public String scene;

    public String petName;

    public List<ImageAssInfoBto> images;

    public List<AppInfoBto> appList;

    /** The app of a single-app row. */
    public AppInfoBto appInfo;

    public int getItemType() {
        return type;
    }

    public void setItemType(int itemType) {
        type = itemType;
    }

    public int getAssId() {
        return id;
    }

    public void setAssId(int assId) {
        id = assId;
    }

    public int getModuleId() {
        return id;
    }

    public String getAssName() {
        return scene;
    }

    public void setAssName(String assName) {
        scene = assName;
    }

    public String getTitle() {
        return scene;
    }

    public String getSceneType() {
        return scene;
    }

    public List<ImageAssInfoBto> getImgList() {
        return images;
    }

    public void setImgList(List<ImageAssInfoBto> imgList) {
        images = imgList;
    }

    public List<ImageAssInfoBto> getImageList() {
        return images;
    }
}
