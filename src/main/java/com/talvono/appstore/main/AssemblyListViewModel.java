/*
 * An empty view model subclass that adds nothing to BaseViewModel.
 */
package com.talvono.appstore.main;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class AssemblyListViewModel extends BaseViewModel {

}
