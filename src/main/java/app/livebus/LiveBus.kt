/*
 * Keeps one EventLiveData per channel name in a process-wide map and creates it on first use, so
 * posters and observers that use the same string share one stream. Each observer is wrapped in an
 * EventObserverWrapper together with its live data before it is registered, and posting goes
 * through postValue.
 */
package app.livebus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvono.appstore.corelib.livebus.core.EventLiveData
import com.talvono.appstore.corelib.livebus.core.EventObserverWrapper

object LiveBus {

    const val CHANNEL_DOWNLOAD_MOBILE_TIP = "mobile_download_tip"

    val liveDataMap = HashMap<String, EventLiveData<Any?>>()

    val globalLiveDataMap = HashMap<String, EventLiveData<Any?>>()

    fun observeForever(channel: String, observer: Observer<Any?>) {
        val liveData = getChannel(channel)
        // Passes false where observe passes the caller's skipPendingEvent.
        liveData.observeForever(EventObserverWrapper(liveData, false, observer))
    }

    fun observe(lifecycleOwner: LifecycleOwner, channel: String, skipPendingEvent: Boolean, observer: Observer<Any?>) {
        val liveData = getChannel(channel)
        liveData.observe(lifecycleOwner, EventObserverWrapper(liveData, skipPendingEvent, observer))
    }

    @JvmStatic
    fun post(value: Any?, channel: String) {
        // The value must be non-null: for null, the !! throws before postValue runs. Posting to an
        // unknown name still creates that channel.
        getChannel(channel).postValue(value!!)
    }

    /**
     * The check and the insert share the map's lock, so two threads that ask for a new name get
     * the same instance.
     */
    fun getChannel(channel: String) =
        synchronized(liveDataMap) {
            if (!liveDataMap.containsKey(channel)) {
                liveDataMap[channel] = EventLiveData()
            }
            liveDataMap[channel]!!
        }

    /**
     * Takes no name and always returns the CHANNEL_DOWNLOAD_MOBILE_TIP entry of globalLiveDataMap,
     * which is a different object from the one getChannel creates for that name.
     */
    fun getGlobalChannel() =
        synchronized(globalLiveDataMap) {
            if (!globalLiveDataMap.containsKey(CHANNEL_DOWNLOAD_MOBILE_TIP)) {
                globalLiveDataMap[CHANNEL_DOWNLOAD_MOBILE_TIP] = EventLiveData()
            }
            globalLiveDataMap[CHANNEL_DOWNLOAD_MOBILE_TIP]!!
        }


}
