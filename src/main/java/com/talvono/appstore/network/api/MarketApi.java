package com.talvono.appstore.network.api;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 市场接口
 */
public interface MarketApi {

    /**
     * 上传图片
     */
    @Multipart
    @POST("/common/upload")
    Call<String> uploadImage(@Part List<MultipartBody.Part> params);
}
