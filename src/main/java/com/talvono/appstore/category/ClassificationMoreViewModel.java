/*
 * Declares a final view model that adds nothing to BaseViewModel.
 */
package com.talvono.appstore.category;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class ClassificationMoreViewModel extends BaseViewModel {
}
