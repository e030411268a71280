/*
 * Answers a content query with one row of four values (activation time, udid, host and fid), read
 * from DownloadDao-backed keys or, for host, from secure settings. Missing values are filled in
 * along the way. An empty host is fetched through HostManager. An empty fid is rebuilt by hashing
 * the IMEI, serial number, partner customer and partner channel, and is then stored back under its
 * key. A query also has side effects: it hands any non-empty host to CallbackHandler(3) and
 * records the fid in AppConfig.cachedTag.
 */
package com.tallalix.statistic.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import app.download.bean.DownloadDao
import app.main.data.CallbackHandler
import app.startup.AppConfig
import statistics.report.HostManager
import app.update.UpdateUtil

class ShareContentProvider : ContentProvider() {
    init {
        Uri.parse("content://com.talvono.provider.shareProvider/info")
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Empty defaults mean that a key missing from storage and a read that threw are handled
        // the same way by the fallbacks below.
        var activeTime = ""
        var eid = ""
        var host = ""
        var fid = ""
        // values that fail to load stay empty
        kotlin.runCatching {
            val at by DownloadDao(context!!, KEY_ACTIVE_TIME, "")
            activeTime = at
            val ei by DownloadDao(context!!, KEY_UDID, "")
            eid = ei
            // The host that HostManager caches after fetching it.
            host = Settings.Secure.getString(context!!.contentResolver, "host_key") ?: ""
            val spFid by DownloadDao(context!!, KEY_FID, "")
            fid = spFid
        }

        val columns = arrayOf(
            KEY_ACTIVE_TIME,
            KEY_UDID,
            KEY_HOST,
            KEY_FID,
        )
        // The cursor gets only the single row added below, with values in the same order as these
        // columns.
        val matrixCursor = MatrixCursor(columns, 1)
        if (TextUtils.isEmpty(host)) {
            host = HostManager.fetchDomain(context!!)
        }
        // The fid is recomputed only when storage had none or the read failed, and
        // hashConcatenated is not guarded, so a throw there propagates out of query.
        if (TextUtils.isEmpty(fid)) {
            val imeiL = UpdateUtil.getImei(context!!)
            val sn = UpdateUtil.getSerialNumber()

            val pch = UpdateUtil.getPartnerChannel()
            fid = UpdateUtil.hashConcatenated(imeiL, sn, UpdateUtil.getPartnerCustomer(), pch)
            var sp_fid by DownloadDao(context!!, KEY_FID, "")
            // Both branches leave the stored fid equal to the freshly computed one; the comparison
            // only skips a write when the value is unchanged.
            val idEmpty = sp_fid.isNullOrEmpty()
            if (idEmpty) {
                sp_fid = fid
            }else {
                val oldFid = sp_fid
                if (oldFid != fid) {
                    sp_fid = fid
                }
            }

        }
        matrixCursor.addRow(arrayOf(activeTime, eid, host, fid))
        // The app's static event reports go to this host, under this fid.
        if (!TextUtils.isEmpty(host)) {
            CallbackHandler(3).invoke(host)
        }
        // Overwritten on every query with the fid that this query returns.
        AppConfig.cachedTag = fid
        return matrixCursor
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        return null
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 1
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 1
    }

    companion object {
        const val KEY_ACTIVE_TIME = "activeTime"
        const val KEY_UDID = "udid"
        const val KEY_HOST = "host"
        const val KEY_FID = "fid"
    }
}
