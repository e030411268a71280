/*
 * Request body carrying the typed search text under the JSON key key.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GET ASSOCIATIVE WORD (搜索联想词)
 */
public class GetAssociativeWordReq extends BaseReq {
    /**
     * The accessors are named KeyWords, but they read and write this single field.
     */
    @SerializedName("key") @Expose private String key;

    public String getKeyWords() {
        return key;
    }

    public void setKeyWords(String key) {
        this.key = key;
    }
}
