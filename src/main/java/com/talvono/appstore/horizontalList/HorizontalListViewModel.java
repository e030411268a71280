/*
 * An empty view model subclass that adds nothing to BaseViewModel.
 */
package com.talvono.appstore.horizontalList;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class HorizontalListViewModel extends BaseViewModel {

}
