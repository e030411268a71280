/*
 * Declares a final view model that adds nothing to BaseViewModel.
 */
package com.talvono.appstore.appupdate;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class MarketUpdateViewModel extends BaseViewModel {
}
