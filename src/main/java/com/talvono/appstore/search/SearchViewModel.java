/*
 * View model for the search screen that adds nothing to its base class.
 */
package com.talvono.appstore.search;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class SearchViewModel extends BaseViewModel {
}
