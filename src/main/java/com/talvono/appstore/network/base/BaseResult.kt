/*
 * The three states a request reports: Success with data, Error with a throwable, or Loading.
 */
package com.talvono.appstore.network.base

sealed class BaseResult<out R> {
    data class Success<out T>(val data: T) : BaseResult<T>()
    data class Error(val exception: Throwable) : BaseResult<Nothing>()
    data class Loading(val time: Long) : BaseResult<Nothing>()
    /**
     * Gives only the state name, so logging a result never prints its payload.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success"
            is Error -> "Error"
            is Loading -> "Loading"
        }
    }
}
