package com.talvono.appstore.network.data;

/**
 * 首页，分类，排行，运营位的预览条目接口
 */
public interface CommonAssemblyItemBean {
}
