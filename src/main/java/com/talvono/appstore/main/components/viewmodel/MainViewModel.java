/*
 * Holds LiveData containers for the main screen: one public holder of any Object type, plus
 * private Integer and String holders.
 */
package com.talvono.appstore.main.components.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;

public final class MainViewModel extends BaseViewModel {

    /**
     * Typed as Object, so observers must cast whatever value is posted here.
     */
    public final MutableLiveData<Object> liveData = new MutableLiveData<>();

    private final MutableLiveData<Integer> devotePng = new MutableLiveData<>();

    private final MutableLiveData<String> code = new MutableLiveData<>();
}
