/*
 * Search request body with a keyword, paging by start and pSize, an int isFlag, a source string
 * fr, and the strings qihuUrl and qihuBody. Numeric fields are primitives and always sent. String
 * fields left null are dropped under Gson's default settings.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索应用请求
 */
public class SearchAppReq extends BaseReq {
    /**
     * 起始位置
     * 式：{"pSize":20,"start":"0"}
     */
    @SerializedName("start") @Expose private int start;

    /**
     * A plain int sent as 0 when unset. This class gives it no meaning.
     */
    @SerializedName("isFlag") @Expose private int isFlag;

    /**
     * 每页大小
     * 式：{"pSize":20,"start":"0"}
     */
    @SerializedName("pSize") @Expose private int pageSize;

    /**
     * 搜索的关键字
     * 式：{"key":"开心消消乐"}
     */
    @SerializedName("key") @Expose private String keyword;

    /**
     * Both qihu strings are sent as given, without any encoding or checks here.
     */
    @SerializedName("qihuUrl") @Expose private String qihuUrl;

    @SerializedName("qihuBody") @Expose private String qihuBody;

    /**
     * 来源
     */
    @SerializedName("fr") @Expose private String fr;

    /**
     * The FrId accessors read and write the fr field, sent under the key fr.
     */
    public String getFrId() {
        return fr;
    }

    public int getIsFlag() {
        return isFlag;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStart() {
        return start;
    }

    public String getqihuBody() {
        return qihuBody;
    }

    public String getqihuUrl() {
        return qihuUrl;
    }

    public void setFrId(String fr) {
        this.fr = fr;
    }

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * No default, so an unset request sends pSize 0, not the 20 shown in the field's example.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * start is an int, so Gson writes it as a number, not the quoted string shown in the field's
     * example.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setqihuBody(String qihuBody) {
        this.qihuBody = qihuBody;
    }

    public void setqihuUrl(String qihuUrl) {
        this.qihuUrl = qihuUrl;
    }
}
