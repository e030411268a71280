/*
 * Builds encrypted, signed request envelopes. Each public builder fills an SMTypeApiReq with
 * device and app identifiers and passes it to getSignText. That method serializes the request to
 * JSON, SM4-encrypts it, Base64-encodes the ciphertext without line breaks, and SM2-signs that
 * Base64 text. The result is an SMReq, or null when signing returns null.
 */
package com.talvono.appstore.network.request

import android.util.Base64
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CryptoManager
import com.google.gson.Gson
import logging.Logger
import app.update.UpdateUtil

object SMTypeApiReqHelper {
    const val LOG_TAG = "AdConfigReq"

    /**
     * Synchronized on this object, so concurrent builds encrypt and sign one at a time.
     */
    @Synchronized
    private fun getSignText(req: SMTypeApiReq): SMReq? {
        val smReq = SMReq()
        val gson = Gson()
        val jsonText = gson.toJson(req)
        Logger.e(LOG_TAG, "req = $jsonText")
        val mKeyFactory = CryptoManager.getInstance()

        val data = CryptoManager.encryptBySm4(jsonText!!)
        val base64SM4Text = Base64.encodeToString(data, Base64.NO_WRAP)
        smReq.base64Sm4Text = base64SM4Text
        Logger.e(LOG_TAG, "base64Sm4Text = $base64SM4Text")

        // The signature covers the Base64 text, not the raw JSON. A null signature aborts the
        // whole request.
        val finalText = CryptoManager.signBySm2(mKeyFactory, base64SM4Text!!)
        if (finalText == null) {
            return null
        }
        Logger.e(LOG_TAG, "final text = $finalText")
        smReq.sign = finalText
        return smReq
    }

    fun getAdConfigReq(udid: String?): SMReq? {
        val req = SMTypeApiReq()
        // DDU is passed as the default for the customer-number property.
        val system = UpdateUtil.getSystemProperty("ro.build.partner.customer_no", "DDU")
        req.cusNo = system
        req.channelName = UpdateUtil.getPartnerChannel()
        req.projectName = UpdateUtil.getPartnerCustomer()
        req.packageName = MarketApplication.getInstance().packageName
        req.udid = udid
        return getSignText(req)
    }

    /**
     * Only the package name is set; the other fields go out as null.
     */
    fun getPkgAgreementInfoReq(): SMReq? {
        val req = SMTypeApiReq()
        req.packageName = MarketApplication.getInstance().packageName
        return getSignText(req)
    }
}
