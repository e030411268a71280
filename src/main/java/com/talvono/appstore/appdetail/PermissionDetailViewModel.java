/*
 * View model that adds no members to BaseViewModel.
 */
package com.talvono.appstore.appdetail;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class PermissionDetailViewModel extends BaseViewModel {

}
