/*
 * Collects device and app identification into an ordered params map when constructed for a
 * statistics service. Values come from system properties, Build, the package manager and
 * ShareInfoReader, and only non-null values are added. Package lookups that throw fall back to
 * defaults. Any other Throwable stops collection and is only logged, leaving params with whatever
 * was added before it.
 */
package app.statistic;

import android.os.Build;
import android.util.Log;

import com.tallalix.statistic.service.StatisticsIntentService;

import java.io.Serializable;
import java.util.LinkedHashMap;


import statistics.ShareInfoReader;

import app.update.UpdateUtil;

import app.util.Failure;
import app.util.ResultUtils;
import app.util.Unit;

public final class StatisticBaseInfo implements Serializable {

    public final StatisticsIntentService service;

    public String channel;
    public String customer;
    public String model;
    public String versionName;
    public String region;

    /**
     * Insertion-ordered, so keys keep the order in which they are put below.
     */
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public StatisticBaseInfo(StatisticsIntentService sis) {
        service = sis;
        // Holds Unit on full success, null when region is missing, or a Failure wrapping the
        // caught Throwable.
        Object result;
        try {
            channel = UpdateUtil.getPartnerChannel();
            customer = UpdateUtil.getSystemProperty("ro.build.partner.customer_no", "ACME");
            model = Build.MODEL;
            region = UpdateUtil.getPartnerCustomer();
            try {
                versionName = service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionName;
            } catch (Exception e2) {
                e2.printStackTrace();
                // Fallback version name when the package info lookup throws.
                versionName = "20.1.1";
            }
            // -1 marks an unknown version code and is still sent, as the string "-1".
            int code = -1;
            try {
                code = service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionCode;
            } catch (Exception e2) {
                e2.printStackTrace();
                code = -1;
            }
            // String.valueOf never returns null here, so this key is always added once this line
            // is reached.
            String securityVersionCode = String.valueOf(code);

            String s = ShareInfoReader.getUdid(service);
            String imei = s;

            // A key is added only for a non-null value, so a missing property leaves its key out
            // instead of storing null.
            if (channel != null) params.put("channel", channel);
            if (customer != null) params.put("custorm", customer);
            if (model != null) params.put("model", model);
            if (versionName != null) params.put("securityVersionName", versionName);
            if (securityVersionCode != null)
                params.put("securityVersionCode", securityVersionCode);
            if (imei != null) params.put("imei", imei);
            // A null region still counts as success for logging, since a null result is not a
            // Failure.
            if (region != null) {
                params.put("rofcusbr", region);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // Only a Failure yields a throwable; Unit and null both give null.
        Throwable failure = ResultUtils.exceptionOrNull(result);
        if (failure != null) {
            Log.e("BaseInfo", "onFailure " + failure.getMessage());
        }
        // The map is logged both when region was found and when it was null.
        if (!(result instanceof Failure)) {
            Log.d("BaseInfo", "onSuccess   datamap:" + params);
        }
    }
}
