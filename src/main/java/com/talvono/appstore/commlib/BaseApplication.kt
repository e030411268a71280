/*
 * Gives the whole process one ViewModelStore, so ViewModels from appViewModelProvider are shared
 * across screens instead of being tied to one. attachBaseContext hands the instance to AppHelper
 * first. onCreate then creates the store and sets mContext, so neither the store nor the provider
 * may be used before onCreate.
 */
package com.talvono.appstore.commlib

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.AppHelper

open class BaseApplication : Application(), ViewModelStoreOwner {
    private lateinit var mAppViewModelStore: ViewModelStore
    private var appViewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null

    companion object{
        var mContext: Application? = null
            private set
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppHelper.application = this
    }

    override fun onCreate() {
        super.onCreate()
        mAppViewModelStore = ViewModelStore()
        mContext = this
    }


    //App内全局共享ViewModel
    val appViewModelProvider: ViewModelProvider
        get() {
            // The factory is made once and reused; each call builds a new provider, but over the
            // same store.
            if (appViewModelFactory == null) {
                appViewModelFactory =
                    ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            }
            return ViewModelProvider(this, appViewModelFactory!!)
        }

    override val viewModelStore: ViewModelStore
        get() {
        return mAppViewModelStore
    }
}
