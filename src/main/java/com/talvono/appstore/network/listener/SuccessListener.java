/*
 * Generic success callback whose data may be null, so implementations must check it.
 */
package com.talvono.appstore.network.listener;

import androidx.annotation.Nullable;

/**
 * 请求成功
 * 可空类型
 */
public interface SuccessListener<T> {
    void onSuccess(@Nullable T data);
}
