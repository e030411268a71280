/*
 * Callback that receives the ApiException of a failed request.
 */
package com.talvono.appstore.network.listener;

public interface ApiExceptionListener {
    void onError(ApiException e);
}
