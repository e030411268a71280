package com.talvono.appstore.appdetail

import app.callbacks2.DispatchLambda
import app.detail.AppDetailClickHandler

/**
 * Click targets of the detail page and of the description screen. The page's header opens the
 * description, the rating row the privacy policy and the info row the permission list; the
 * developer row of the description screen opens the feedback screen for the app.
 */
fun onDetailHeaderClick(fragment: AppDetailFragment) {
    AppDetailClickHandler(fragment, 0).invoke(fragment.binding.root)
}

fun onDetailRatingClick(fragment: AppDetailFragment) {
    AppDetailClickHandler(fragment, 1).invoke(fragment.binding.root)
}

fun onDetailInfoClick(fragment: AppDetailFragment) {
    AppDetailClickHandler(fragment, 2).invoke(fragment.binding.root)
}

fun onDevelopContentClick(activity: AppDescVBActivity) {
    DispatchLambda(activity, 15).invoke(null)
}
