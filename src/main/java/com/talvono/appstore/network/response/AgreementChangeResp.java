/*
 * Response envelope whose data is an AgreementChangeInfo, checked through the inherited code and
 * msg.
 */
package com.talvono.appstore.network.response;

public final class AgreementChangeResp extends CodeMsgResp<AgreementChangeInfo> {
}
