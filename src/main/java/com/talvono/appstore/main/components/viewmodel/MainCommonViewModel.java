/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package com.talvono.appstore.main.components.viewmodel;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class MainCommonViewModel extends BaseViewModel {
}
