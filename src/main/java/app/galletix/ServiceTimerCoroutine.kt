/*
 * Suspending wrapper around getActiveTime; serviceStartCoroutine treats null or empty as no time.
 */
package app.galletix

import com.tallalix.statistic.service.ActiveService

suspend fun ActiveService.serviceTimerCoroutine(): String? {
    return getActiveTime()
}
