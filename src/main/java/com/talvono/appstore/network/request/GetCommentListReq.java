/*
 * Paged comment-list request for one package. It sends pName, a page size (fixed, 10 by default),
 * a start offset, and the int values hot and star.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCommentListReq extends BaseReq {
    @SerializedName("pName") @Expose private String packageName;
    /**
     * All numeric fields are primitives, so each is written to the JSON even when left at its
     * default.
     */
    @SerializedName("fixed") @Expose private int fixed = 10;
    @SerializedName("start") @Expose private int start;
    @SerializedName("hot") @Expose private int hot;
    /**
     * hot and star are 0 when unset and are sent without any range check, so a star outside the
     * expected range still reaches the server.
     */
    @SerializedName("star") @Expose private int star;

    public int getFixed() {
        return fixed;
    }

    public int getHot() {
        return hot;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStar() {
        return star;
    }

    public int getStart() {
        return start;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
