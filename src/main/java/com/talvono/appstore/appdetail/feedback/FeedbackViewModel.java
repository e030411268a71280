/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.talvono.appstore.appdetail.feedback;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class FeedbackViewModel extends BaseViewModel {
}
