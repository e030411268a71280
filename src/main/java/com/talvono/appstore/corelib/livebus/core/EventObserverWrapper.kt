/*
 * Wraps an Observer so that, unless skipVersionCheck is set, the first change after construction
 * is dropped when the EventLiveData already carried a version above -1, and every later change
 * goes to the delegate. The decision is made once in init from a version read by reflection, and
 * onChanged consumes it.
 */
package com.talvono.appstore.corelib.livebus.core

import androidx.lifecycle.Observer
import livebus.LiveDataVersionHelper

class EventObserverWrapper<T>(
    liveData: EventLiveData<*>,
    skipVersionCheck: Boolean,
    private val observerDelegate: Observer<T>
) : Observer<T>{
    private var skipNextEvent = false

    init {
        if (!skipVersionCheck) {
            val liveDataVersionHelper = LiveDataVersionHelper()
            liveDataVersionHelper.liveData = liveData
            // 反射读取版本号，读取不到时按 -1 处理；已有数据时跳过首次回调
            val versionField = LiveDataVersionHelper.findVersionField(EventLiveData::class.java)
            val versionValue: Any? = if (versionField != null) {
                try {
                    versionField.get(liveDataVersionHelper.liveData)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val version = (versionValue as? Int) ?: -1
            skipNextEvent = version > -1
        }
    }

    override fun onChanged(t: T) {
        if (skipNextEvent) {
            // Cleared first, so only one event is ever swallowed.
            skipNextEvent = false
            return
        }
        observerDelegate.onChanged(t)
    }

}
