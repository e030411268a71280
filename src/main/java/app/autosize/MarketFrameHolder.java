/*
 * Mutable holder for one GetCMSMarketFrameResp, null until assigned.
 */
package app.autosize;

import com.talvono.appstore.network.response.GetCMSMarketFrameResp;

public final class MarketFrameHolder {
    public GetCMSMarketFrameResp frame;
}
