/*
 * Callback for failures delivered as a plain Throwable rather than an ApiException.
 */
package com.talvono.appstore.network.listener;

/**
 * 其他失败
 */
public interface OtherExceptionListener {
    void onError(Throwable t);
}
