/*
 * A MutableLiveData subtype that adds no behavior and can be used wherever a MutableLiveData is
 * expected.
 */
package com.talvono.appstore.corelib.livebus.core;

import androidx.lifecycle.MutableLiveData;

public final class EventLiveData<T> extends MutableLiveData<T> {
}
