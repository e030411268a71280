/*
 * Holds the header values of a request (message code, area id and access token) and renders them
 * as a JSON string through toString. The message code is written under the key mcd. The setter
 * accepts only positive codes.
 */
package com.talvono.appstore.network;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    private int messageCode;
    private String areaId;
    private String acToken;

    public String getAcToken() {
        return acToken;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setAcToken(String acToken) {
        this.acToken = acToken;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setMessageCode(int messageCode) {
        // Zero or negative codes throw. A header whose code is never set keeps the default 0.
        if (messageCode > 0) {
            this.messageCode = messageCode;
        } else {
            throw new RuntimeException("invalid message code.");
        }
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null areaId or acToken is
            // absent from the output rather than written as null.
            jsonObject.put("mcd", messageCode);
            jsonObject.put("areaId", areaId);
            jsonObject.put("acToken", acToken);
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error the header becomes an empty string instead of throwing, so callers
            // see no exception.
            return "";
        }
    }
}
