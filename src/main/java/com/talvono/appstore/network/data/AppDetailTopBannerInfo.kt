package com.talvono.appstore.network.data

/**
 * Top banner of the app detail page (JSON "bannerInfo"): the same image/style/video entry as a
 * screenshot of the page.
 */
typealias AppDetailTopBannerInfo = AppDetailShotInfo
