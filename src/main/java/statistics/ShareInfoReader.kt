package statistics

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.download.bean.DownloadDao
import com.bumptech.glide.AppHelper
import com.tallalix.statistic.provider.ShareContentProvider
import com.google.firebase.analytics.FirebaseAnalytics
import app.statistic.StatisticInfo

object ShareInfoReader {

    /**
     * Queries [context] for value of [key]. If not found then return an empty string.
     *
     * @param context A Context for Contentresolver
     * @param key Querying key.
     * @return [key] queried result.
     */
    fun queryShareValue(context: Context, key: String): String {
        // An empty string is returned when the provider is absent, returns no row, lacks the
        // column, or throws.
        var result = ""
        val uri = Uri.parse("content://com.talvono.provider.shareProvider/info")
        val cr = context.contentResolver
        var cursor: Cursor? = null
        try {
            cursor = cr.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToNext()) {
                // Only the first row is read.
                result = cursor.getString(cursor.getColumnIndexOrThrow(key))
            }
        } catch (ignore: Exception) {
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Gets "fid" from [context].
     *
     * @param context A Context for Contentresolver
     * @return [KEY_FID] queried result.
     */
    fun getFid(context: Context): String {
        return if (AppHelper.isDduLauncher(context)) {
            // When AppHelper.isDduLauncher(context) holds, the value comes from a delegated DownloadDao property,
            // which defaults to "".
            val sp_fid: String by DownloadDao(context, ShareContentProvider.KEY_FID, "")
            sp_fid
        } else {
            // Otherwise the value comes from the shared content provider, falling back to "" on
            // any failure.
            queryShareValue(context, "fid")
        }
    }

    /**
     * Gets "udid" from [context].
     *
     * @param context A Context for Contentresolver
     * @return [KEY_UDID] queried result.
     */
    @JvmStatic
    fun getUdid(context: Context): String {
        // This follows the same branch as getFid, with "udid" as the key.
        return if (AppHelper.isDduLauncher(context)) {
            val sp_udid: String by DownloadDao(context, ShareContentProvider.KEY_UDID, "")
            sp_udid
        } else {
            queryShareValue(context, "udid")
        }
    }

    /**
     * Sets user's properties for Firebase Analytics.
     *
     * @param context A Context for Firebase Analytics and the statistic info
     */
    fun reportUserProperties(context: Context) {
        StatisticInfo(context, StatisticInfo.TYPE_PROPERTY).dataMap.let { data ->
            if (data.isNotEmpty()) {
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    // A key absent from the map passes null as the value.
                    firebaseAnalytics.setUserProperty("imei", data["imei"])
                    firebaseAnalytics.setUserProperty("sn", data["sn"])
                    firebaseAnalytics.setUserProperty("fid", data["fid"])
                    firebaseAnalytics.setUserProperty("rofchno", data["rofchno"])
                    firebaseAnalytics.setUserProperty("rofcusno", data["rofcusno"])
                    firebaseAnalytics.setUserProperty("rofcusbr", data["rofcusbr"])
                    firebaseAnalytics.setUserProperty("utc_code", data["utc_code"])
                    firebaseAnalytics.setUserProperty("sdk_int", data["sdk_int"])
                    firebaseAnalytics.setUserProperty("aid", data["aid"])
                    Log.d("Statistics", "ccc setproperty finish")
                    val statisticsLog = "setUserProperty aid:${data["aid"]}, rofchno:${data["rofchno"]}, rofcusno:${data["rofcusno"]},rofcusbr:${data["rofcusbr"]},fid:${data["fid"]},"
                } catch (e: Exception) {
                    // Any exception from Firebase is logged and swallowed, so reporting never
                    // throws to the caller.
                    Log.e("Statistics", e.message.toString())
                }
            } else {
                Log.e("StatisticsIntentService", "ccc datamap is empty")
            }
        }
    }
}
