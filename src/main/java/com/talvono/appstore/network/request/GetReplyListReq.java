/*
 * Paged request for the replies under one comment: an int commentId, fixed (10 by default), a
 * start offset and an int sort.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReplyListReq extends BaseReq {
    @SerializedName("start") @Expose private int start;
    @SerializedName("fixed") @Expose private int fixed = 10;
    /**
     * Held as an int, so a comment id obtained as a string must be converted before setCommentId.
     */
    @SerializedName("commentId") @Expose private int commentId;
    /**
     * Sent as given, 0 when unset. This class defines no sort values.
     */
    @SerializedName("sort") @Expose private int sort;

    public int getCommentId() {
        return commentId;
    }

    public int getFixed() {
        return fixed;
    }

    public int getSort() {
        return sort;
    }

    public int getStart() {
        return start;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
