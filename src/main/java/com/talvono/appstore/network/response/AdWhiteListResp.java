/*
 * Response envelope whose data is an AdWhiteListBean, checked through the inherited code and msg.
 */
package com.talvono.appstore.network.response;

import com.talvono.appstore.network.data.AdWhiteListBean;

public final class AdWhiteListResp extends CodeMsgResp<AdWhiteListBean> {
}
