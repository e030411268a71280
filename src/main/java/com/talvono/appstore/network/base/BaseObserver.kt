/*
 * Turns a stream of BaseResult values into UI-side callbacks. handleResult builds a LiveData
 * Observer that sends Loading to the loading listener and Success, with its payload, to the
 * success listener. Error is split by exception type: ApiException goes to apiError, and any other
 * throwable goes to otherError. The loading and apiError listeners do nothing by default. The
 * default otherError only logs a message that showErrorMessage picks from the exception's class,
 * so callers pass only the listeners they need.
 */
package com.talvono.appstore.network.base

import androidx.lifecycle.Observer
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.listener.ApiExceptionListener
import com.talvono.appstore.network.listener.LoadingListener
import com.talvono.appstore.network.listener.OtherExceptionListener
import com.talvono.appstore.network.listener.SuccessListener
import com.google.gson.JsonSyntaxException
import logging.Logger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

open class BaseObserver {
    companion object {
        private val tag = BaseObserver::class.java.name

        fun <T> handleResult(
            loading: LoadingListener = LoadingListener { },
            apiError: ApiExceptionListener = ApiExceptionListener { },
            otherError: OtherExceptionListener = OtherExceptionListener { showErrorMessage(it) },
            success: SuccessListener<T>
        ): Observer<BaseResult<T>> {
            return Observer<BaseResult<T>> { result ->
                when (result) {
                    is BaseResult.Loading -> loading.onLoading()
                    is BaseResult.Error -> {
                        when (val exception = result.exception) {
                            is ApiException -> apiError.onError(exception)
                            else -> otherError.onError(exception)
                        }
                    }
                    is BaseResult.Success<T> -> success.onSuccess(result.data)
                }
            }
        }


        /**
         * Only logs, under the fixed tag "exception", with one message per exception class. The
         * else branch logs the throwable's message, which prints as "null" when it has none.
         */
        private fun showErrorMessage(e: Throwable) {
            when (e) {
                is UnknownHostException -> {
                    Logger.e("exception", "无法解析主机,请检查网络和地址")
                }
                is HttpException -> {
                    Logger.e("exception", "HttpException")
                }
                is SocketTimeoutException -> {
                    Logger.e("exception", "网络超时")
                }
                is JsonSyntaxException -> {
                    Logger.e("exception", "json解析异常")
                }
                is CancellationException -> {
                    Logger.e("exception", "协程取消:$e")
                }
                else -> {
                    Logger.e("exception", "${e.message}")
                }
            }
        }
    }
}
