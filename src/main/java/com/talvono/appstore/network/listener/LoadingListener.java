/*
 * Single-method callback, with no arguments, that signals loading is under way.
 */
package com.talvono.appstore.network.listener;

public interface LoadingListener {
    void onLoading();
}
