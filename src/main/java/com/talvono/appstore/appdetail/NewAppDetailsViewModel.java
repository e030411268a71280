/*
 * View model holding one repository field: a SynchronizedLazy around a ValueProvider built with 4.
 */
package com.talvono.appstore.appdetail;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

import provider.ValueProvider;
import app.util.SynchronizedLazy;

public final class NewAppDetailsViewModel extends BaseViewModel {

    public final SynchronizedLazy repository = new SynchronizedLazy(new ValueProvider(4));

}
