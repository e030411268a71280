package com.talvono.appstore.corelib

import androidx.recyclerview.widget.RecyclerView

/**
 * The passed list is copied, so later changes to it do not reach exposeList. A null list gives an empty
 * adapter.
 */
abstract class BaseExposeAdapter<T : RecyclerView.ViewHolder>(list: ArrayList<Any>? = ArrayList()) : RecyclerView.Adapter<T>() {
    @JvmField protected val exposeList: ArrayList<Any> = ArrayList()
    init {
        if (list != null) {
            exposeList.addAll(list)
        }
    }
    private val exposedSet = hashSetOf<Any>()
    private val tempExposedSet = hashSetOf<Any>()

    fun addTempExpose(exposeObject: Any) {
        tempExposedSet += exposeObject
    }

    fun addExpose(exposeObject: Any) {
        exposedSet += exposeObject
    }

    /**
     * True if the object is in either set. Both are hash sets, so this relies on the objects'
     * equals and hashCode.
     */
    fun isExposed(exposeObject: Any): Boolean {
        return exposeObject in exposedSet || exposeObject in tempExposedSet
    }

    fun isPermanentlyExposed(exposeObject: Any): Boolean {
        return exposeObject in exposedSet
    }
}
